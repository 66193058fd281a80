/*
 * Lists excess records with a selection mark per row. Each bind draws the row from its
 * ExcessItemBean, where isSelect 0 means unselected and any other value means selected. Tapping a
 * row flips both the selector image and the bean's flag, reports the row to the ItemClickListener,
 * then rebinds the whole list. The adapter keeps its own list, replaced through refreshData, but
 * that list holds the caller's bean objects, so the flags it writes are seen by anyone else
 * holding those beans.
 */
package britenex.buddha.fotang.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.ExcessItemBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.utils.RelativeDateFormat;

import java.util.ArrayList;
import java.util.List;

public class EditExcessListAdapter extends RecyclerView.Adapter<EditExcessListAdapter.MyViewHolder> {

    private Context context;

    private List<ExcessItemBean> excessItems = new ArrayList<>();

    private ItemClickListener itemClickListener;

    public EditExcessListAdapter(Context context, ItemClickListener itemClickListener) {
        this.context = context;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(MyViewHolder viewHolder, final int position) {
        try {
            final ExcessItemBean bean = excessItems.get(position);

            // Any nonzero value counts as selected; a bean arriving with 2 shows as selected and,
            // after two taps, holds 1.
            if (bean.getIsSelect() == 0) {
                viewHolder.selectorImg.setSelected(false);
            } else {
                viewHolder.selectorImg.setSelected(true);
            }

            viewHolder.personNameText.setText(bean.getToUserName());
            viewHolder.excesserNameText.setText(bean.getFromUserName());
            String timeText = "";
            // A null or empty time shows a blank text instead of calling the formatter.
            if (!TextUtils.isEmpty(bean.getCreateTime())) {
                timeText = RelativeDateFormat.formatRelativeTime(context, bean.getCreateTime());
            }
            viewHolder.contentTimeText.setText(timeText);

            // The listener is set again on each bind so it captures this row's bean and position.
            // The position is the one at bind time, and the full rebind after every tap keeps it
            // current.
            viewHolder.itemLayout.setOnClickListener(view -> {
                // 切换选中状态
                if (viewHolder.selectorImg.isSelected()) {
                    viewHolder.selectorImg.setSelected(false);
                    bean.setIsSelect(0);
                } else {
                    viewHolder.selectorImg.setSelected(true);
                    bean.setIsSelect(1);
                }
                // The listener runs after the bean's flag is written, so it sees the new value.
                itemClickListener.onItemClick(position, bean);
                // Rebinds every row, which redraws all selector images from their beans.
                notifyDataSetChanged();
            });
        } catch (Exception e) {
            // A failure is reported, and the row keeps whatever it was bound with before.
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    public EditExcessListAdapter.MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflating against the parent without attaching keeps the row root's layout parameters;
        // RecyclerView adds the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_edit_excess_list, viewGroup, false);

        return new MyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return excessItems.size();
    }

    /**
     * Replaces rather than appends: the old items are dropped before the new ones are added.
     */
    public void refreshData(List<ExcessItemBean> dataList) {
        excessItems.clear();
        excessItems.addAll(dataList);
        notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView selectorImg;
        LinearLayout linearLayout;
        TextView personNameText;
        TextView excesserNameText;
        TextView contentTimeText;
        LinearLayout itemLayout;

        public MyViewHolder(View itemView) {
            super(itemView);
            selectorImg = (ImageView) itemView.findViewById(R.id.selector_img);
            linearLayout = (LinearLayout) itemView.findViewById(R.id.linear_layout);
            personNameText = (TextView) itemView.findViewById(R.id.item_excess_person_name);
            excesserNameText = (TextView) itemView.findViewById(R.id.item_excesser_name);
            contentTimeText = (TextView) itemView.findViewById(R.id.item_content_time);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.layout);
        }
    }
}
