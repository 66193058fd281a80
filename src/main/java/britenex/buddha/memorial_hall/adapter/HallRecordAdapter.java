/*
 * Lists memorial hall offering records, each with a time text, a circular avatar, the giver's name
 * and the tribute name. onBindViewHolder formats times through TimeUtil.toMonthDayTime and uses
 * the tribute id to choose between a single time and a start-end range. Binding errors are caught
 * and reported, so one bad record leaves its row partly filled instead of ending the list.
 * refreshData copies new data in and redraws.
 */
package britenex.buddha.memorial_hall.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.DtoMemorialLogBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gongxiu.sendgift.view.GlideCircleTransform;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class HallRecordAdapter extends RecyclerView.Adapter<HallRecordAdapter.MyViewHolder> {
    private Context context;
    private List<DtoMemorialLogBean> logs = new ArrayList<>();

    public HallRecordAdapter(Context context) {
        this.context = context;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        try {
            DtoMemorialLogBean bean = logs.get(position);
            // For tribute ids 60, 61, 62, 67 and 68 only the creation time is shown. Every other
            // id shows the creation time and the end time joined by a hyphen.
            if (bean.getTributeId() == 60 || bean.getTributeId() == 61 || bean.getTributeId() == 62 || bean.getTributeId() == 67 || bean.getTributeId() == 68) {
                holder.createTime.setText(TimeUtil.toMonthDayTime(bean.getCreateTime()));
            } else {
                // Both ends go through TimeUtil.toMonthDayTime. Any exception thrown while
                // formatting either one lands in the catch below.
                holder.createTime.setText(TimeUtil.toMonthDayTime(bean.getCreateTime()) + "-" + TimeUtil.toMonthDayTime(bean.getEndTime()));
            }
            if (bean.getFaceImageCode() != null && !"".equals(bean.getFaceImageCode())) {
                ImageLoadingManage.loadCenterCrop(context, bean.getFaceImageCode(), holder.faceImage, new GlideCircleTransform(context));
            } else {
                ImageLoadingManage.loadResourceWithTransform(context, R.drawable.default_face_image, holder.faceImage, new GlideCircleTransform(context));
            }
            // The content view carries the person's name, and the tributeName view carries the
            // offering's name.
            holder.content.setText(bean.getName());
            holder.tributeName.setText(bean.getTributeName());
        } catch (Exception e) {
            // Reported through ExCatch.catchUpLoad. Views set before the failure keep the values
            // just written.
            ExCatch.catchUpLoad(e);
        }

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_hall_record, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return logs.size();
    }

    public void refreshData(List<DtoMemorialLogBean> data) {
        logs.clear();
        logs.addAll(data);
        notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView faceImage;
        TextView content;
        TextView createTime;
        TextView tributeName;

        public MyViewHolder(View view) {
            super(view);
            this.faceImage = view.findViewById(R.id.face_image);
            this.content = view.findViewById(R.id.content);
            this.createTime = view.findViewById(R.id.create_time);
            this.tributeName = view.findViewById(R.id.tribute_name);
        }
    }
}
