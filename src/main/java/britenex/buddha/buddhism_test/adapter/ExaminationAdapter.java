/*
 * Shows exam papers as rows of item_examination: up to five per refreshData call, or all of them
 * through replaceData. Each row has a rounded paper image, the publish time followed by "更新", the
 * title, a count line and a tested marker. ExaminationTypeAdapter nests this adapter inside each
 * category row. Row taps go through onItemClicked to the constructor's listener with the position
 * and the paper.
 */
package britenex.buddha.buddhism_test.adapter;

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

public class ExaminationAdapter extends RecyclerView.Adapter<ExaminationAdapter.MyViewHolder> {
    public ExaminationAdapter(Context context, ItemClickListener itemClickListener) {
        this.context = context;
        this.itemClickListener = itemClickListener;
    }

    private Context context;
    private ItemClickListener itemClickListener;
    private List<DtoExamPaperBean> papers = new ArrayList<>();

    /**
     * Sends the row position and its paper to the listener given to the constructor.
     */
    private void onItemClicked(int position, DtoExamPaperBean paper, View view) {
        itemClickListener.onItemClick(position, paper);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final DtoExamPaperBean paper = papers.get(position);
        ImageLoadingManage.loadResourceWithTransform(context, R.drawable.examination_paper, holder.examImage, new GlideRoundTransform(context, 5));

        // Uses the publish time, whereas ExamLevelAdapter shows the update time.
        holder.timeText.setText(TimeUtil.formatDate(paper.getPubTime()) + "更新");
        holder.nameText.setText(paper.getTitle());
        // The count always reads "0" followed by the gx_ci string, whatever the paper holds.
        holder.countText.setText("0" + context.getString(R.string.gx_ci));

        // isTested 0 hides the marker; any other value shows it.
        if (paper.getIsTested() == 0) {
            holder.statusText.setVisibility(View.GONE);
        } else {
            holder.statusText.setVisibility(View.VISIBLE);
        }

        holder.layout.setOnClickListener((view) -> {
            onItemClicked(position, paper, view);
        });

        // The divider is hidden only on the last row; after refreshData with eight papers, that is
        // position 4.
        if (position == papers.size() - 1) {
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

    /**
     * Keeps every given paper, unlike refreshData, which caps at five; both clear first and rebind
     * all rows.
     */
    public void replaceData(List<DtoExamPaperBean> typeMainBeans) {
        papers.clear();
        papers.addAll(typeMainBeans);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return papers.size();
    }

    // Shows at most the first five papers.
    public void refreshData(List<DtoExamPaperBean> typeMainBeans) {
        papers.clear();
        // With eight papers, indices 0 to 4 are copied and 5 to 7 are dropped; with five or fewer,
        // all are kept.
        if (typeMainBeans.size() > 5) {
            for (int i = 0; i < 5; i++) {
                papers.add(typeMainBeans.get(i));
            }
        } else {
            papers.addAll(typeMainBeans);
        }
        notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout layout;
        ImageView examImage;
        TextView nameText;
        TextView timeText;
        TextView statusText;
        TextView countText;
        View divider;

        public MyViewHolder(View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.layout);
            examImage = itemView.findViewById(R.id.exam_img);
            nameText = itemView.findViewById(R.id.exam_name);
            statusText = itemView.findViewById(R.id.exam_status);
            timeText = itemView.findViewById(R.id.update_time);
            divider = itemView.findViewById(R.id.divider_view);
            countText = itemView.findViewById(R.id.exam_count);
        }
    }
}
