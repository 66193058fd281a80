/*
 * Lists donor entries, each showing a rounded face image (or a default drawable), a display name,
 * the wish text and a creation time relative to now. The adapter holds its own list, fills it
 * through refreshData and binds rows by position.
 */
package britenex.buddha.donate.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.DonateDetailListBean;
import britenex.buddha.gongxiu.sendgift.view.GlideRoundTransform;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.utils.RelativeDateFormat;

import java.util.ArrayList;
import java.util.List;

public class MeritsAdapter extends RecyclerView.Adapter<MeritsAdapter.MyViewHolder> {

    private Context context;
    private ItemClickListener itemClickListener;
    private List<DonateDetailListBean> beans = new ArrayList<>();

    public MeritsAdapter(Context context, ItemClickListener itemClickListener) {
        super();
        this.context = context;
        this.itemClickListener = itemClickListener;

    }
    public class MyViewHolder extends RecyclerView.ViewHolder{
        ImageView faceImage;
        TextView userNameText;
        TextView wishText;
        TextView timeText;
        public MyViewHolder(View view) {
            super(view);
            faceImage = view.findViewById(R.id.face_img);
            userNameText = view.findViewById(R.id.user_name);
            wishText = view.findViewById(R.id.wish);
            timeText = view.findViewById(R.id.time);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_merits, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        DonateDetailListBean bean = beans.get(position);
        // A null or empty face image code falls back to the default drawable. Loading it on every
        // such bind replaces any face left on a recycled holder.
        if(bean.getFaceImageCode()!=null&&!"".equals(bean.getFaceImageCode())){
            ImageLoadingManage.loadCenterCrop(context,bean.getFaceImageCode(),holder.faceImage,new GlideRoundTransform(context,5));
        }else {
            ImageLoadingManage.loadResourceWithTransform(context, R.drawable.default_face_image,holder.faceImage, new GlideRoundTransform(context,5));
        }
        holder.wishText.setText(bean.getWishContent());
        // An IsAnonymous value of exactly 1 shows the fixed ni_min string in place of the name.
        // Any other value, including 0, shows the record's name.
        if(bean.getIsAnonymous()==1) {
            holder.userNameText.setText(context.getString(R.string.ni_min));
        }else {
            holder.userNameText.setText(bean.getName());
        }
        // The relative label is fixed at bind time and only changes when the row is bound again.
        holder.timeText.setText(RelativeDateFormat.formatRelativeTime(context,bean.getCreateTime()));
    }


    @Override
    public int getItemCount() {
        return beans.size();
    }

    /**
     * The list must not be null. An empty list empties the adapter.
     */
    public void refreshData(List<DonateDetailListBean> list){
        beans.clear();
        beans.addAll(list);
        notifyDataSetChanged();
    }
}
