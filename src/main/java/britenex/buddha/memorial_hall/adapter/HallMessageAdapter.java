/*
 * Shows memorial hall messages as rows with a rounded avatar, author name, time and message text.
 * refreshData copies in a new list and redraws. onCreateViewHolder inflates item_hall_message, and
 * MyViewHolder caches its four views. onBindViewHolder fills those views from the bean at each
 * position. No click handling is attached.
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
import britenex.buddha.gongxiu.sendgift.view.GlideRoundTransform;
import britenex.buddha.manage.ImageLoadingManage;

import java.util.ArrayList;
import java.util.List;

public class HallMessageAdapter extends RecyclerView.Adapter<HallMessageAdapter.MyViewHolder> {
    private Context context;
    /**
     * Starts empty and is filled only by refreshData, which copies the caller's list rather than
     * keeping it.
     */
    private List<DtoMemorialNoteLogBean> notes = new ArrayList<>();

    public HallMessageAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        DtoMemorialNoteLogBean bean = notes.get(position);
        // A missing or empty face code uses the bundled default_face_image. Both paths round the
        // corners by passing a radius argument of 4 to GlideRoundTransform.
        if (bean.getFaceImageCode() != null && !TextUtils.isEmpty(bean.getFaceImageCode())) {
            ImageLoadingManage.loadCenterCrop(context, bean.getFaceImageCode(), holder.faceImage,new GlideRoundTransform(context,4));
        } else {

            ImageLoadingManage.loadResourceWithTransform(context, R.drawable.default_face_image, holder.faceImage,new GlideRoundTransform(context,4));
        }
        // Name, time and contents are shown exactly as the bean returns them, with no formatting
        // in this adapter.
        holder.userName.setText(bean.getName());
        holder.createTime.setText(bean.getCreateTime());
        holder.messageContent.setText(bean.getContents());
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_hall_message, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return notes.size();
    }

    public void refreshData(List<DtoMemorialNoteLogBean> data) {
        notes.clear();
        notes.addAll(data);
        notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView faceImage;
        TextView userName;
        TextView createTime;
        TextView messageContent;

        public MyViewHolder(View view) {
            super(view);
            this.faceImage = view.findViewById(R.id.face_image);
            this.userName = view.findViewById(R.id.user_name);
            this.createTime = view.findViewById(R.id.create_time);
            this.messageContent = view.findViewById(R.id.message_content);
        }
    }
}
