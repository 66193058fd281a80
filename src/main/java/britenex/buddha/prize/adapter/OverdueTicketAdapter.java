/*
 * Shows LotteryTicketBean items in item_raffle_ticket rows with their validity span and a fixed
 * 已过期 label. Rows are drawn from a private list that refreshData clears, refills and redraws in
 * one step.
 */
package britenex.buddha.prize.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.LotteryTicketBean;
import britenex.buddha.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class OverdueTicketAdapter extends RecyclerView.Adapter<OverdueTicketAdapter.MyViewHolder> {

    private Context context;
    private List<LotteryTicketBean> tickets = new ArrayList<>();

    public OverdueTicketAdapter(Context context) {
        this.context = context;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(OverdueTicketAdapter.MyViewHolder holder, int position) {
        holder.expireTimeView.setText("有效期：" + TimeUtil.toDotDate(tickets.get(position).getCreateTime())          //有效期
                + "- " + TimeUtil.toDotDate(tickets.get(position).getExpireTime()));
        // Set without reading the ticket's status field, so every row reads expired whatever
        // status the list holds.
        holder.statusView.setText("已过期");
    }

    /**
     * Inflates with the adapter's stored context. The parent is passed only for layout params,
     * with attachToRoot false, because RecyclerView adds the view to itself.
     */
    @Override
    public OverdueTicketAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_raffle_ticket, parent, false);
        return new OverdueTicketAdapter.MyViewHolder(itemView);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView expireTimeView;
        TextView statusView;

        public MyViewHolder(View itemView) {
            super(itemView);
            expireTimeView = (TextView) itemView.findViewById(R.id.expire_time);
            statusView = (TextView) itemView.findViewById(R.id.status);
        }
    }

    @Override
    public int getItemCount() {
        return tickets.size();
    }

    /**
     * A null argument throws from addAll after the existing rows have already been cleared.
     */
    public void refreshData(List<LotteryTicketBean> tickets) {
        this.tickets.clear();
        this.tickets.addAll(tickets);
        notifyDataSetChanged();
    }
}
