/*
 * Shows a list of exam papers as rows of the item_examination layout, each with a rounded paper
 * image, a "考试时间" line built from the update time, the title, an optional status label and the
 * score. A caller fills the adapter through refreshData, which replaces the whole list and asks
 * the RecyclerView to rebind. onBindViewHolder then reads each row's bean by position. Row taps go
 * back to the constructor's ItemClickListener with the position and the bean.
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
import britenex.buddha.entity.DtoExamPaperBean;
import britenex.buddha.gongxiu.sendgift.view.GlideRoundTransform;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class ExamLevelAdapter extends RecyclerView.Adapter<ExamLevelAdapter.MyViewHolder> {

    public ExamLevelAdapter(Context context, ItemClickListener itemClickListener) {
        this.context = context;
        this.itemClickListener = itemClickListener;
    }

    private Context context;
    private ItemClickListener itemClickListener;
    /**
     * Owned by the adapter; refreshData copies the caller's elements in, so later edits to the
     * caller's list show only after another refreshData call.
     */
    private List<DtoExamPaperBean> examPapers = new ArrayList<>();

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final DtoExamPaperBean examPaper = examPapers.get(position);
        ImageLoadingManage.loadResourceWithTransform(context, R.drawable.examination_paper, holder.examImage, new GlideRoundTransform(context, 5));

        holder.timeText.setText("考试时间：" + TimeUtil.formatDate(examPaper.getUpdateTime()));
        holder.nameText.setText(examPaper.getTitle());
        // Status 0 shows the label and any other value hides it; both branches set visibility
        // because a recycled holder keeps whatever the previous row left.
        if (examPaper.getStatus() == 0) {
            holder.statusText.setVisibility(View.VISIBLE);
        } else {
            holder.statusText.setVisibility(View.GONE);
        }

        holder.scoreText.setVisibility(View.VISIBLE);
        holder.scoreText.setText(examPaper.getScore() + "分");

        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position and bean are captured at bind time, so the listener reports the row as
                // it was when it was last bound.
                itemClickListener.onItemClick(position, examPaper);
            }
        });

        // Only the last row hides its divider: with three papers, positions 0 and 1 show it and
        // position 2 hides it.
        if (position == examPapers.size() - 1) {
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
        return examPapers.size();
    }

    /**
     * notifyDataSetChanged rebinds every visible row, which also moves the hidden divider when the
     * count changes; an empty list leaves no rows.
     */
    public void refreshData(List<DtoExamPaperBean> typeMainBeans) {
        examPapers.clear();
        examPapers.addAll(typeMainBeans);
        notifyDataSetChanged();
    }

    /**
     * Looks up the row's child views once per inflated layout so each bind only sets values.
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
