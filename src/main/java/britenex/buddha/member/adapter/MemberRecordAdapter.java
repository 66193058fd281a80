/*
 * Displays a member's renewal log as a RecyclerView list, each row showing one entry's end time as
 * the valid-until date and its begin time as the renewal time. The adapter keeps its own list, and
 * refreshData replaces that list wholesale before the RecyclerView rebinds every row.
 */
package britenex.buddha.member.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.DtoMemberRenewLogBean;
import britenex.buddha.interf.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class MemberRecordAdapter extends RecyclerView.Adapter<MemberRecordAdapter.MyViewHolder> {
    private Context context;
    /**
     * Owned by the adapter and never null. refreshData copies elements into it, so later edits to
     * the caller's list are not seen until the next refresh.
     */
    private List<DtoMemberRenewLogBean> beans = new ArrayList<>();
    private ItemClickListener itemClickListener;

    public MemberRecordAdapter(Context context, ItemClickListener itemClickListener) {
        this.context = context;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // RecyclerView only passes positions below getItemCount, so the index always falls within
        // beans.
        DtoMemberRenewLogBean bean = beans.get(position);
        holder.validTimeView.setText("有效期至:  " + bean.getEndTime());
        holder.renewalTimeView.setText("续费时间:  " + bean.getBeginTime());
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_member_record, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView validTimeView;
        TextView renewalTimeView;

        public MyViewHolder(View itemView) {
            super(itemView);
            validTimeView = (TextView) itemView.findViewById(R.id.valid_time);
            renewalTimeView = (TextView) itemView.findViewById(R.id.renewal_time);
        }
    }

    /**
     * Clears and then copies, and notifyDataSetChanged redraws every row instead of animating
     * per-item changes. An empty argument leaves the RecyclerView with zero rows.
     */
    public void refreshData(List<DtoMemberRenewLogBean> beans) {
        this.beans.clear();
        this.beans.addAll(beans);
        notifyDataSetChanged();
    }
}
