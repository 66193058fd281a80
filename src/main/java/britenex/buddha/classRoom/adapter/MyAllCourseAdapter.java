/*
 * Shows the user's own courses with listening progress, purchase state and a delete icon.
 * refreshData replaces the list. onBindViewHolder fills each item_my_all_course row with the
 * episode count label, the title with its subtitle, a progress bar and the percentage of episodes
 * listened. Bought courses show a purchase badge. Other courses show a delete icon whose tap posts
 * an EventBusMessage instead of calling the listener, so an EventBus subscriber handles deletion.
 * Row taps go to the ItemClickListener.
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
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.gongxiu.sendgift.view.GlideRoundTransform;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.manage.ImageLoadingManage;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 精进之路- 我的全部课程
 */

public class MyAllCourseAdapter extends RecyclerView.Adapter<MyAllCourseAdapter.MyViewHolder> {

    private Context context;
    private List<DtoCoursesInfoBean> courses = new ArrayList<>();
    private ItemClickListener listener;

    public MyAllCourseAdapter(Context context, ItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int i) {
        final DtoCoursesInfoBean courseInfo = courses.get(i);
        if (courseInfo.getLogoUrl() != null && !"".equals(courseInfo.getLogoUrl())) {
            ImageLoadingManage.loadCenterCrop(context, courseInfo.getLogoUrl(), holder.imgBg,
                    new GlideRoundTransform(context, 4));
        }
        // Equal published and total counts produce the "课全" label, for example "12课全". Otherwise
        // the course_count format gets the published count.
        if (courseInfo.getUpdateCourseNums() == courseInfo.getCourseNums()) {
            holder.count.setText(courseInfo.getCourseNums() + "课全");
        } else {
            holder.count.setText(String.format(context.getString(R.string.course_count), courseInfo.getUpdateCourseNums()));
        }
        holder.title.setText(courseInfo.getTitle() + "（" + courseInfo.getSubTitle() + "）");
        // The bar's maximum is the total episode count and its progress is the listened count. The
        // percentage is cut toward zero: 1 of 3 gives 33.33 and shows "33%". With 0 of 0 the
        // division yields NaN, which the int cast turns into 0%.
        holder.progressBar.setMax(courseInfo.getCourseNums());
        holder.progressBar.setProgress(courseInfo.getListenedNums());
        holder.percentage.setText((int) (courseInfo.getListenedNums() / (double) courseInfo.getCourseNums() * 100) + "%");
        // A course counts as bought when any sub-item was bought or the course itself was bought.
        // In that case the badge replaces the delete icon, so bought courses cannot be deleted
        // from this row.
        if (courseInfo.getSubBuyNums() > 0 || courseInfo.getIsBuy() == 1) {
            holder.buyStatus.setVisibility(View.VISIBLE);
            holder.deleteImage.setVisibility(View.GONE);
        } else {
            holder.buyStatus.setVisibility(View.GONE);
            holder.deleteImage.setVisibility(View.VISIBLE);
        }
        // Posts code 409 with this course on the default EventBus. The ItemClickListener is not
        // involved.
        holder.deleteImage.setOnClickListener((view -> {
            EventBus.getDefault().post(new EventBusMessage(409,courseInfo));
        }));
        holder.layout.setOnClickListener((view) -> {
            onCourseClick(i, courseInfo, view);
        });
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_my_all_course, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return courses.size();
    }

    /**
     * Holds the views of one item_my_all_course row, including the delete icon and purchase badge
     * that onBindViewHolder switches between.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView imgBg, deleteImage;
        TextView count;
        TextView title;
        TextView percentage;
        ProgressBar progressBar;
        TextView buyStatus;
        LinearLayout layout;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            imgBg = itemView.findViewById(R.id.img_bg);
            count = itemView.findViewById(R.id.count);
            title = itemView.findViewById(R.id.title);
            progressBar = itemView.findViewById(R.id.progress_bar);
            buyStatus = itemView.findViewById(R.id.buy_status);
            deleteImage = itemView.findViewById(R.id.delete_img);
            layout = itemView.findViewById(R.id.layout);
            percentage = itemView.findViewById(R.id.percentage);
        }
    }

    private void onCourseClick(int i, DtoCoursesInfoBean courseInfo, View view) {
        listener.onItemClick(i, courseInfo);
    }

    /**
     * 刷新数据
     *
     * @param courseInfoList
     */
    public void refreshData(List<DtoCoursesInfoBean> courseInfoList) {
        // Replaces the whole list and rebinds every visible row.
        courses.clear();
        courses.addAll(courseInfoList);
        notifyDataSetChanged();
    }
}
