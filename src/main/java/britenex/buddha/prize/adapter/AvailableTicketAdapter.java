/*
 * Shows LotteryTicketBean items in item_raffle_ticket rows with their validity span and a fixed
 * 可使用 label. Every row reads available whatever its status field holds. Data arrives whole through
 * refreshData, which replaces a private copy and triggers a full redraw.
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

public class AvailableTicketAdapter extends RecyclerView.Adapter<AvailableTicketAdapter.MyViewHolder> {

    private Context context;
    private List<LotteryTicketBean> tickets = new ArrayList<>();

    public AvailableTicketAdapter(Context context) {
        this.context = context;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(AvailableTicketAdapter.MyViewHolder holder, int position) {
        holder.expireTimeView.setText("有效期：" + TimeUtil.toDotDate(tickets.get(position).getCreateTime())          //有效期
                + "- " + TimeUtil.toDotDate(tickets.get(position).getExpireTime()));
        // Only the text is set. No code here changes the color, so it stays as the item layout
        // defines it.
        holder.statusView.setText("可使用");
    }

    @Override
    public AvailableTicketAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_raffle_ticket, parent, false);
        return new AvailableTicketAdapter.MyViewHolder(itemView);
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
     * Replaces rather than appends. The fragments that call this re-request from offset 0 with a
     * growing size, so each call carries the full list.
     */
    public void refreshData(List<LotteryTicketBean> tickets) {
        this.tickets.clear();
        this.tickets.addAll(tickets);
        notifyDataSetChanged();
    }
}
