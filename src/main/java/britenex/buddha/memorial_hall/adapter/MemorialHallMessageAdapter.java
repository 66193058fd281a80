/*
 * Binds DtoMemorialNoteLogBean records to item_memorial_hall_message rows showing the writer's
 * face image, name, a short creation time and the message text. refreshData replaces the adapter's
 * list and redraws, onCreateViewHolder inflates each row, and onBindViewHolder fills it by
 * position.
 */
package britenex.buddha.memorial_hall.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.DtoMemorialNoteLogBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gongxiu.sendgift.view.GlideRoundTransform;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 纪念堂留言适配器
 */
public class MemorialHallMessageAdapter extends RecyclerView.Adapter<MemorialHallMessageAdapter.MyViewHolder> {

    private Context context;
    private List<DtoMemorialNoteLogBean> items=new ArrayList<>();
    private ItemClickListener itemClickListener;
    /**
     * Holds the row's four views, looked up once when the row is inflated.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView faceImage;
        TextView userName;// 用户名
        TextView createTime;// 时间
        TextView message;// 留言内容

        public MyViewHolder(View itemView) {
            super(itemView);
            faceImage =  itemView.findViewById(R.id.face_image);
            userName =  itemView.findViewById(R.id.user_name);
            createTime =  itemView.findViewById(R.id.create_time);
            message =  itemView.findViewById(R.id.message);
        }
    }

    public MemorialHallMessageAdapter(Context context, ItemClickListener itemClickListener){
        this.context=context;
        this.itemClickListener=itemClickListener;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Any exception while binding goes to ExCatch.catchUpLoad, leaving the rest of the
        // recycled row's views as they were.
        try {
            final DtoMemorialNoteLogBean item = items.get(position);
            // A null or empty face code loads the bundled default_face_image; otherwise the code
            // is loaded with center crop. Both paths apply a GlideRoundTransform built with 4.
            if (item.getFaceImageCode()==null||TextUtils.isEmpty(item.getFaceImageCode())){
                ImageLoadingManage.loadResourceWithTransform(context,R.drawable.default_face_image,holder.faceImage,new GlideRoundTransform(context,4));
            }
            else {
                ImageLoadingManage.loadCenterCrop(context,item.getFaceImageCode(),holder.faceImage,new GlideRoundTransform(context,4));
            }
            holder.userName.setText(item.getName());
            // The raw creation time is shown through TimeUtil.toShortDateTime.
            holder.createTime.setText(TimeUtil.toShortDateTime(item.getCreateTime()));
            holder.message.setText(item.getContents());
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_memorial_hall_message,parent,false);
        return new MyViewHolder(inflate);
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Copies the given beans into the adapter's own list and redraws every row; a null list throws
     * after the list is already emptied.
     */
    public void refreshData(List<DtoMemorialNoteLogBean> data){
        items.clear();
        items.addAll(data);
        notifyDataSetChanged();
    }

}
