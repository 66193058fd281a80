/*
 * Shows the user's courses as compact cards with a cover, an episode count and listening progress,
 * but without a title or price. refreshData replaces the list and requests a full redraw.
 * onBindViewHolder fills each item_my_course row, and a tap passes the bound position and course
 * to the ItemClickListener.
 */
package britenex.buddha.classRoom.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.DtoCoursesInfoBean;
import britenex.buddha.gongxiu.sendgift.view.GlideRoundTransform;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.manage.ImageLoadingManage;

import java.util.ArrayList;
import java.util.List;

/**
 * 精进之路- 我的课程
 */

public class MyCourseAdapter extends RecyclerView.Adapter<MyCourseAdapter.MyViewHolder> {

    private Context context;
    private List<DtoCoursesInfoBean> courses=new ArrayList<>();
    private ItemClickListener listener;

    public MyCourseAdapter(Context context, ItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int i) {
        final DtoCoursesInfoBean courseInfo = courses.get(i);
        // A null or empty logo URL starts no image load.
        if (courseInfo.getLogoUrl() != null && !"".equals(courseInfo.getLogoUrl())) {
            ImageLoadingManage.loadCenterCrop(context,courseInfo.getLogoUrl(), holder.imgBg,
                    new GlideRoundTransform(context, 4));
        }
        // When every episode is published, for example 8 of 8, the label reads "8课全". Otherwise
        // the course_count format shows the published count.
        if (courseInfo.getUpdateCourseNums() == courseInfo.getCourseNums()) {
            holder.count.setText(courseInfo.getCourseNums() + "课全");
        } else {
            holder.count.setText(String.format(context.getString(R.string.course_count), courseInfo.getUpdateCourseNums()));
        }
        // The bar runs from 0 to the total episode count. The label is the listened share times
        // 100, cut to an int, so 5 of 20 shows "25%" and 2 of 3 shows "66%".
        holder.progressBar.setMax(courseInfo.getCourseNums());
        holder.progressBar.setProgress(courseInfo.getListenedNums());
        holder.percentage.setText((int) (courseInfo.getListenedNums()/(double) courseInfo.getCourseNums() *100) + "%");
        holder.layout.setOnClickListener((view)->{
            onCourseClick(i, courseInfo, view);
        });
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_my_course,viewGroup,false);
        return new MyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return courses.size();
    }

    /**
     * Holds only the cover, count, progress and clickable layout of one item_my_course row.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView imgBg;
        TextView count, percentage;
        ProgressBar progressBar;
        LinearLayout layout;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            imgBg = itemView.findViewById(R.id.img_bg);
            count = itemView.findViewById(R.id.count);
            progressBar = itemView.findViewById(R.id.progress_bar);
            layout = itemView.findViewById(R.id.layout);
            percentage = itemView.findViewById(R.id.percentage);
        }
    }

    /**
     * Passes the position captured at bind time together with the course to the listener.
     */
    private void onCourseClick(int i, DtoCoursesInfoBean courseInfo, View view) {
        listener.onItemClick(i,courseInfo);
    }

    /**
     * 刷新数据
     * @param courseInfoList
     */
    public void refreshData(List<DtoCoursesInfoBean> courseInfoList){
        // Clearing first makes the list exactly the new items before every row is rebound.
        courses.clear();
        courses.addAll(courseInfoList);
        notifyDataSetChanged();
    }
}
