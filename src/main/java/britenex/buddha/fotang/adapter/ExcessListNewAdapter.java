/*
 * Shows the same excess rows as ExcessListAdapter, but on a plain RecyclerView adapter so that
 * each row can report interaction. A tap goes to the listener's onItemSelected and a long press
 * goes to onItemChildClicked, both with the row position and its bean. The adapter owns its list,
 * and refreshData replaces the contents and redraws every row. The row layout is the same
 * item_excess_list that ExcessListAdapter uses, so both show identical rows.
 */
package britenex.buddha.fotang.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.ExcessItemBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.interf.OnItemClickListen;
import britenex.buddha.utils.RelativeDateFormat;

import java.util.ArrayList;
import java.util.List;

public class ExcessListNewAdapter extends RecyclerView.Adapter<ExcessListNewAdapter.MyViewHolder> {

    private Context context;

    private List<ExcessItemBean> excessItems = new ArrayList<>();

    private OnItemClickListen itemListener;

    public ExcessListNewAdapter(Context context, OnItemClickListen itemListener) {
        this.context = context;
        this.itemListener = itemListener;
    }


    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, final int position) {
        try {
            // Binding fills three texts from the bean, leaving the time blank when createTime is
            // null or empty, then sets both listeners.
            final ExcessItemBean bean = excessItems.get(position);
            myViewHolder.personNameText.setText(bean.getToUserName());
            myViewHolder.excesserNameText.setText(bean.getFromUserName());

            String timeText = "";
            if (!TextUtils.isEmpty(bean.getCreateTime())) {
                timeText = RelativeDateFormat.formatRelativeTime(context, bean.getCreateTime());
            }
            myViewHolder.contentTimeText.setText(timeText);

            // Both listeners are set again on each bind, so the captured position and bean belong
            // to the row currently shown in this recycled view.
            myViewHolder.itemLayout.setOnClickListener(view -> onItemClick(position, bean, view));
            myViewHolder.itemLayout.setOnLongClickListener(view -> onItemLongClick(position, bean, view));
        } catch (Exception e) {
            // A failure is reported through ExCatch and leaves the row with its earlier texts and
            // listeners.
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    public ExcessListNewAdapter.MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated against the parent without attaching, so the row root keeps its layout
        // parameters.
        View view = LayoutInflater.from(context).inflate(R.layout.item_excess_list, viewGroup, false);

        return new MyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return excessItems.size();
    }

    /**
     * Forwards the tap to onItemSelected with the bind-time position and bean.
     */
    private void onItemClick(int position, ExcessItemBean bean, View view) {
        itemListener.onItemSelected(position, bean);
    }

    /**
     * Returning true means the long press is consumed, so the normal click does not run
     * after the long-press callback.
     */
    private boolean onItemLongClick(int position, ExcessItemBean bean, View view) {
        itemListener.onItemChildClicked(position, bean);
        return true;
    }

    /**
     * Replaces all items; positions handed to the listener afterwards refer to this new list once
     * it is redrawn.
     */
    public void refreshData(List<ExcessItemBean> dataList) {
        excessItems.clear();
        excessItems.addAll(dataList);
        notifyDataSetChanged();
    }

    /**
     * Looks up eight child views once per row; onBindViewHolder writes to personNameText,
     * excesserNameText, contentTimeText and itemLayout.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView excessPersonText;
        TextView personNameText;
        LinearLayout gotoExcessingLayout;
        TextView goExcessText;
        TextView excesserText;
        TextView excesserNameText;
        TextView contentTimeText;
        LinearLayout itemLayout;

        public MyViewHolder(View itemView) {
            super(itemView);
            excessPersonText = (TextView) itemView.findViewById(R.id.excess_person);
            personNameText = (TextView) itemView.findViewById(R.id.item_excess_person_name);
            gotoExcessingLayout = (LinearLayout) itemView.findViewById(R.id.item_goto_excesseing);
            goExcessText = (TextView) itemView.findViewById(R.id.go_excess);
            excesserText = (TextView) itemView.findViewById(R.id.excesser);
            excesserNameText = (TextView) itemView.findViewById(R.id.item_excesser_name);
            contentTimeText = (TextView) itemView.findViewById(R.id.item_content_time);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.layout);
        }
    }
}
