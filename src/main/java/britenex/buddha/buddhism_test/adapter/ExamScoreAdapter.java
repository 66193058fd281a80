/*
 * Shows exam reports as rows of the same item_examination layout used for papers, each with a
 * rounded paper image, a "考试时间" line from the report's creation time, the title, a report-type
 * label and the score. refreshData replaces the list and triggers a full rebind. onBindViewHolder
 * fills each row from the report at that position. Row taps go through onItemClicked to the
 * constructor's ItemClickListener with the position and the report.
 */
package britenex.buddha.buddhism_test.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.DtoExamReportBean;
import britenex.buddha.gongxiu.sendgift.view.GlideRoundTransform;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class ExamScoreAdapter extends RecyclerView.Adapter<ExamScoreAdapter.MyViewHolder> {

    public ExamScoreAdapter(Context context, ItemClickListener itemClickListener) {
        this.context = context;
        this.itemClickListener = itemClickListener;
    }

    private Context context;
    private ItemClickListener itemClickListener;
    /**
     * Filled only by refreshData, which copies the given elements into this adapter-owned list.
     */
    private List<DtoExamReportBean> reports = new ArrayList<>();

    /**
     * Hands the row position and its report to the listener given to the constructor.
     */
    private void onItemClicked(int position, DtoExamReportBean report, View view) {
        itemClickListener.onItemClick(position, report);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final DtoExamReportBean report = reports.get(position);
        ImageLoadingManage.loadResourceWithTransform(context, R.drawable.examination_paper, holder.examImage, new GlideRoundTransform(context, 5));

        holder.timeText.setText("考试时间：" + TimeUtil.formatDate(report.getCreateTime()));
        holder.nameText.setText(report.getTitle());
        // The label is always shown here, unlike the paper list where a status value can hide it.
        holder.statusText.setVisibility(View.VISIBLE);
        // Type id 1 gets the preliminary-test text and background; every other id, including
        // unknown values, gets the secondary-exam text and the other background.
        if (report.getExamReportTypeId() == 1) {
            holder.statusText.setBackgroundResource(R.drawable.shape_bf7435);
            holder.statusText.setText(context.getString(R.string.preliminary_test));
        } else {
            holder.statusText.setBackgroundResource(R.drawable.shape_b7b5b5_2);
            holder.statusText.setText(context.getString(R.string.secondary_examination));
        }
        holder.scoreText.setVisibility(View.VISIBLE);
        // Score is shown as the number plus "分", e.g. 92 becomes "92分".
        holder.scoreText.setText(report.getScore() + "分");

        // The lambda captures position and report at bind time, so a tap reports the row as last
        // bound.
        holder.layout.setOnClickListener((view) -> {
            onItemClicked(position, report, view);
        });

        // Only the last row hides its divider, so a single report shows no divider at all.
        if (position == reports.size() - 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View typeView = LayoutInflater.from(context).inflate(R.layout.item_examination, parent, false);
        return new MyViewHolder(typeView);
    }

    @Override
    public int getItemCount() {
        return reports.size();
    }

    /**
     * Clears and refills, then notifyDataSetChanged rebinds every visible row; an empty list shows
     * nothing.
     */
    public void refreshData(List<DtoExamReportBean> typeMainBeans) {
        reports.clear();
        reports.addAll(typeMainBeans);
        notifyDataSetChanged();
    }

    /**
     * Caches child views for one inflated row; the ids match ExamLevelAdapter's because both
     * inflate item_examination.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout layout;
        ImageView examImage;
        TextView nameText;
        TextView timeText;
        TextView statusText;
        TextView scoreText;
        View divider;

        public MyViewHolder(View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.layout);
            examImage = itemView.findViewById(R.id.exam_img);
            nameText = itemView.findViewById(R.id.exam_name);
            statusText = itemView.findViewById(R.id.exam_status);
            timeText = itemView.findViewById(R.id.update_time);
            divider = itemView.findViewById(R.id.divider_view);
            scoreText = itemView.findViewById(R.id.score);
        }
    }
}
