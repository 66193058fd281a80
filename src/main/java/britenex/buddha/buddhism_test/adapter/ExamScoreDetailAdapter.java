/*
 * Shows a finished exam question by question, each row titled with its 1-based number and carrying
 * a nested option list from WrongQuestionOptionsAdapter, which is given the user's selected
 * answer. Under the options, the row marks the question as correct (+5分), wrong (+0分) or
 * unanswered (+0分) by comparing the selected answer with the correct one. It also names the title
 * of the correct option. Option taps inside a row reach the constructor's listener as the question
 * position and the option position.
 */
package britenex.buddha.buddhism_test.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.DtoExamItemBean;
import britenex.buddha.entity.DtoExamSubItemBean;
import britenex.buddha.interf.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class ExamScoreDetailAdapter extends RecyclerView.Adapter<ExamScoreDetailAdapter.MyViewHolder> {
    public ExamScoreDetailAdapter(Context context, ItemClickListener itemClickListener) {
        this.context = context;
        this.itemClickListener = itemClickListener;
    }

    private Context context;
    private ItemClickListener itemClickListener;
    /**
     * Replaced on every bind, so it refers only to the most recently bound row's options adapter.
     */
    private WrongQuestionOptionsAdapter optionsAdapter;
    private List<DtoExamItemBean> items = new ArrayList<>();

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final DtoExamItemBean item = items.get(position);
        // Numbering starts at 1: position 0 with title "X" shows "1.X".
        holder.titleText.setText((position + 1) + "." + item.getItemTitle());

        // Each bind builds a new options adapter; its listener passes the outer question position
        // and the option position, boxed as the data argument, to the outer listener.
        optionsAdapter = new WrongQuestionOptionsAdapter(context, item.getSelectAnswer(), new ItemClickListener() {
            @Override
            public void onItemClick(int optionPosition, Object data) {
                itemClickListener.onItemClick(position, optionPosition);
            }
        });
        holder.optionsRecycler.setLayoutManager(new LinearLayoutManager(context));
        holder.optionsRecycler.setAdapter(optionsAdapter);
        optionsAdapter.refreshData(item.getListSubItem());

        // Visibility is reset before the branches because a recycled holder may carry the previous
        // question's state.
        holder.correctText.setVisibility(View.VISIBLE);
        holder.questionErrLayout.setVisibility(View.VISIBLE);
        holder.addScoreText.setVisibility(View.VISIBLE);

        // An empty selected answer means the question was not answered.
        if (!"".equals(item.getSelectAnswer())) {
            // Exact string match: a selected "B" against answer "B" is correct, and against "A" it
            // is wrong.
            if (item.getAnswer().equals(item.getSelectAnswer())) {
                holder.deleteImage.setBackgroundResource(R.drawable.correct_icon);
                holder.addScoreText.setText("+5分");
                holder.addScoreText.setTextColor(Color.parseColor("#CCAD51"));
                holder.tipText.setTextColor(Color.parseColor("#5A962D"));
                // Only a correct answer hides the correct-answer line; the wrong and unanswered
                // cases keep it visible.
                holder.correctText.setVisibility(View.GONE);
                holder.tipText.setText(context.getString(R.string.question_correct));
            } else {
                holder.deleteImage.setBackgroundResource(R.drawable.delete_red_icon);
                holder.addScoreText.setText("+0分");
                holder.addScoreText.setTextColor(Color.parseColor("#D9001B"));
                holder.tipText.setTextColor(Color.parseColor("#D9001B"));
                holder.correctText.setVisibility(View.VISIBLE);
                holder.tipText.setText(context.getString(R.string.question_err));
            }
        } else {
            holder.deleteImage.setBackgroundResource(R.drawable.delete_red_icon);
            holder.addScoreText.setText("+0分");
            holder.addScoreText.setTextColor(Color.parseColor("#D9001B"));
            // Unanswered differs from wrong only in its own tip color and the no_question text.
            holder.tipText.setTextColor(Color.parseColor("#8E8E8E"));
            holder.correctText.setVisibility(View.VISIBLE);
            holder.tipText.setText(context.getString(R.string.no_question));
        }

        // Finds the option whose value equals the correct answer and shows its title; if several
        // match, the last one wins, and if none match, this loop sets no text.
        for (DtoExamSubItemBean subItem : item.getListSubItem()) {
            if (item.getAnswer().equals(subItem.getOptionValues())) {
                holder.correctText.setText("正确答案：" + subItem.getOptionTitle());
            }
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View titleView = LayoutInflater.from(context).inflate(R.layout.item_exam_title, parent, false);
        return new MyViewHolder(titleView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Copies the items and rebinds every row, which rebuilds each visible row's options adapter.
     */
    public void refreshData(List<DtoExamItemBean> itemBeans) {
        items.clear();
        items.addAll(itemBeans);
        notifyDataSetChanged();
    }

    /**
     * Caches the question row's views; deleteImage gets the correct or wrong icon as its
     * background.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView titleText;
        ImageView deleteImage;
        RecyclerView optionsRecycler;
        RelativeLayout questionErrLayout;
        TextView correctText;
        TextView addScoreText;
        TextView tipText;

        public MyViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.exam_title);
            optionsRecycler = itemView.findViewById(R.id.recycler_view);
            questionErrLayout = itemView.findViewById(R.id.question_err_layout);
            correctText = itemView.findViewById(R.id.question_correct);
            addScoreText = itemView.findViewById(R.id.add_score);
            tipText = itemView.findViewById(R.id.question_tip);
            deleteImage = itemView.findViewById(R.id.delete_img);
        }
    }
}
