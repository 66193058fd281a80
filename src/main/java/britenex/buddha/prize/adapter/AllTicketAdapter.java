/*
 * Binds LotteryTicketBean items to item_raffle_ticket rows. Each row shows the ticket's validity
 * span and a status label whose text and color follow the ticket's status code. The owning
 * fragment pushes whole result lists through refreshData, which replaces the adapter's private
 * copy and redraws. onBindViewHolder then reads that copy by position.
 */
package britenex.buddha.prize.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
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

public class AllTicketAdapter extends RecyclerView.Adapter<AllTicketAdapter.MyViewHolder> {

    private Context context;
    /**
     * The adapter owns this list. refreshData copies into it, so later changes to the caller's
     * list do not reach the rows.
     */
    private List<LotteryTicketBean> tickets = new ArrayList<>();

    public AllTicketAdapter(Context context) {
        this.context = context;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(AllTicketAdapter.MyViewHolder holder, int position) {
        holder.expireTimeView.setText("有效期：" + TimeUtil.toDotDate(tickets.get(position).getCreateTime())          //有效期
                + "- " + TimeUtil.toDotDate(tickets.get(position).getExpireTime()));
        // Status 1, 2 and 3 each set both text and color. Any other code leaves the recycled
        // holder showing whatever the previous bind set.
        switch (tickets.get(position).getStatus()) {
            case 1:
                holder.statusView.setText("可使用");
                holder.statusView.setTextColor(Color.parseColor("#ccad52"));
                long m = TimeUtil.getCurrentMillis();
                // n is the expiry and m is now, both in milliseconds. The window below is
                // 7*24*60*60*1000 = 604,800,000 ms, which fits in an int. A ticket expiring 3 days
                // from now gives n - m = 259,200,000, so it turns red. One already past its expiry
                // (m >= n) keeps the gold label.
                long n = TimeUtil.parseDateTimeMillis(tickets.get(position).getExpireTime());
                //7天内将要过期时提示
                if (m < n && n - m < 7 * 24 * 60 * 60 * 1000) {
                    holder.statusView.setText("即将过期");
                    holder.statusView.setTextColor(Color.parseColor("#d0021b"));
                }
                break;
            case 2:
                holder.statusView.setText("已使用");
                holder.statusView.setTextColor(Color.parseColor("#c8c8c8"));
                break;
            case 3:
                holder.statusView.setText("已过期");
                holder.statusView.setTextColor(Color.parseColor("#c8c8c8"));
                break;
        }
    }

    @Override
    public AllTicketAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_raffle_ticket, parent, false);
        return new AllTicketAdapter.MyViewHolder(itemView);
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
     * Clears, then adds all, so rows from earlier calls never pile up. A null argument throws from
     * addAll after the old rows are already gone.
     */
    public void refreshData(List<LotteryTicketBean> tickets) {
        this.tickets.clear();
        this.tickets.addAll(tickets);
        notifyDataSetChanged();
    }
}
