/*
 * Shows the full course catalog as a list of course cards. refreshData replaces the backing list
 * and requests a full redraw. RecyclerView then calls onCreateViewHolder to inflate
 * item_all_course and onBindViewHolder to fill each row. Binding derives the episode count label,
 * discount block, learner count and price labels from each DtoCoursesInfoBean. A tap on a row
 * passes the bound position and course to the ItemClickListener, and the adapter keeps no other
 * state.
 */
package britenex.buddha.classRoom.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.DtoCoursesInfoBean;
import britenex.buddha.gongxiu.sendgift.view.GlideRoundTransform;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.manage.ImageLoadingManage;

import java.util.ArrayList;
import java.util.List;

/**
 * 精进之路- 全部课程
 */

public class AllCourseAdapter extends RecyclerView.Adapter<AllCourseAdapter.MyViewHolder> {

    private Context context;
    /**
     * Backing list owned by the adapter. refreshData adds the caller's elements into it and does
     * not keep the caller's list, so later changes to that list only show after another
     * refreshData call.
     */
    private List<DtoCoursesInfoBean> courses = new ArrayList<>();
    private ItemClickListener listener;

    public AllCourseAdapter(Context context, ItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int i) {
        final DtoCoursesInfoBean courseInfo = courses.get(i);
        // The discount block is shown only when getPriceDiscount is below 100. At 100 or above it
        // is set to GONE, so it takes no room in the row.
        if (courseInfo.getPriceDiscount() < 100) {
            holder.discountPriceLayout.setVisibility(View.VISIBLE);
        } else {
            holder.discountPriceLayout.setVisibility(View.GONE);
        }
        // No image load is started when the logo URL is null or empty.
        if (courseInfo.getLogoUrl() != null && !"".equals(courseInfo.getLogoUrl())) {
            ImageLoadingManage.loadCenterCrop(context, courseInfo.getLogoUrl(), holder.imgBg,
                    new GlideRoundTransform(context, 4));
        }
        // When the published count equals the total, for example 20 of 20, the label reads "20课全".
        // Otherwise the course_count format string is filled with the number published so far.
        if (courseInfo.getUpdateCourseNums() == courseInfo.getCourseNums()) {
            holder.count.setText(courseInfo.getCourseNums() + "课全");
        } else {
            holder.count.setText(String.format(context.getString(R.string.course_count), courseInfo.getUpdateCourseNums()));
        }
        holder.title.setText(courseInfo.getTitle() + "（" + courseInfo.getSubTitle() + "）");
        holder.studyCount.setText(courseInfo.getTotalClick() + "人学习");
        holder.discountPrice.setText(courseInfo.getPrice() / 100 + "券");
        holder.memberPrice.setText(String.format(context.getString(R.string.course_member_price), courseInfo.getMemberPrice() / 100));

        // A best price whose division by 100 gives zero counts as free: the free label replaces
        // the price in small gray text and the member price is hidden. Otherwise the member price
        // is shown only when it differs from the best price, and the best price appears in larger
        // orange text.
        if (courseInfo.getBestPrice() / 100 == 0) {
            holder.price.setText(context.getString(R.string.mianfei));
            holder.price.setTextSize(12);
            holder.memberPrice.setVisibility(View.GONE);
            holder.price.setTextColor(Color.parseColor("#333333"));
        } else {
            if (courseInfo.getBestPrice() == courseInfo.getMemberPrice()) {
                holder.memberPrice.setVisibility(View.GONE);
            } else {
                holder.memberPrice.setVisibility(View.VISIBLE);
            }
            holder.price.setText((courseInfo.getBestPrice() / 100) + "券");
            holder.price.setTextSize(16);
            holder.price.setTextColor(Color.parseColor("#F13D02"));
        }
        // The listener receives the position captured when this row was bound, together with its
        // course object.
        holder.layout.setOnClickListener((view) -> {
            onCourseClick(i, courseInfo, view);
        });
        // Only the last row hides its divider, so the list ends without a trailing line. The
        // divider is set visible in every other case because holders are reused across positions.
        if (courses.size() - 1 == i) {
            holder.separator.setVisibility(View.GONE);
        } else {
            holder.separator.setVisibility(View.VISIBLE);
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_all_course, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return courses.size();
    }

    /**
     * Holds the child views of one item_all_course row so binding does not repeat the lookups. The
     * separator is the view with id view.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView imgBg;
        TextView count;
        TextView title;
        TextView studyCount;
        TextView price;
        TextView discountPrice, memberPrice;
        View separator;
        LinearLayout layout;
        RelativeLayout discountPriceLayout;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            imgBg = itemView.findViewById(R.id.img_bg);
            count = itemView.findViewById(R.id.count);
            title = itemView.findViewById(R.id.title);
            studyCount = itemView.findViewById(R.id.study_count);
            price = itemView.findViewById(R.id.price);
            discountPrice = itemView.findViewById(R.id.discount_price);
            layout = itemView.findViewById(R.id.layout);
            discountPriceLayout = itemView.findViewById(R.id.discount_price_layout);
            separator = itemView.findViewById(R.id.view);
            memberPrice = itemView.findViewById(R.id.member_price);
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
        // Clearing before adding makes the list exactly the new items, and notifyDataSetChanged
        // then rebinds every visible row.
        courses.clear();
        courses.addAll(courseInfoList);
        notifyDataSetChanged();
    }
}
