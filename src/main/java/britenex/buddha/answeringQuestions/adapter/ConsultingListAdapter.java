package britenex.buddha.answeringQuestions.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.DtoAnswerLogBean;
import britenex.buddha.gongxiu.sendgift.view.GlideCircleTransform;
import britenex.buddha.manage.ImageLoadingManage;

import java.util.ArrayList;
import java.util.List;

/**
 * A master's consulting record: who asked, when, and the score they gave.
 */
public class ConsultingListAdapter extends RecyclerView.Adapter<ConsultingListAdapter.MyViewHolder> {
    private Context context;
    private List<DtoAnswerLogBean> logs = new ArrayList<>();

    public ConsultingListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        DtoAnswerLogBean bean = logs.get(position);
        if (bean.getFromUserFaceImageCode() != null && !"".equals(bean.getFromUserFaceImageCode())) {
            ImageLoadingManage.loadCenterCrop(context, bean.getFromUserFaceImageCode(), holder.faceImage,
                    new GlideCircleTransform(context));
        } else {
            ImageLoadingManage.loadResourceWithTransform(context, R.drawable.default_face_image, holder.faceImage,
                    new GlideCircleTransform(context));
        }
        holder.nameText.setText(bean.getFromUserName());
        holder.timeText.setText(bean.getCreateTime());
        holder.scoreText.setText(bean.getScoreDesc());
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_consulting_list, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return logs.size();
    }

    public void refreshData(List<DtoAnswerLogBean> list) {
        logs.clear();
        logs.addAll(list);
        notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView faceImage;
        TextView nameText;
        TextView timeText;
        TextView scoreText;

        public MyViewHolder(View view) {
            super(view);
            faceImage = view.findViewById(R.id.face_image);
            nameText = view.findViewById(R.id.name);
            timeText = view.findViewById(R.id.time);
            scoreText = view.findViewById(R.id.score);
        }
    }
}
