/*
 * Lists GiveMoneyBean coupons in a RecyclerView, each row showing the amount, the validity range
 * and a status label. refreshData replaces the list and redraws every row. Status 1 shows as
 * usable, or as about to expire when expiry is less than seven days away. Statuses 2 and 3 show as
 * used and expired in grey. Any other status leaves the label text and colour from whatever row
 * was last bound into the recycled view.
 */
package britenex.buddha.ticket.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.GiveMoneyBean;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class FlowerTickerAdapter extends RecyclerView.Adapter<FlowerTickerAdapter.MyViewHolder> {
    private Context context;
    private ItemClickListener itemClickListener;
    private List<GiveMoneyBean> giveMoneyBeans = new ArrayList<>();
    public FlowerTickerAdapter(ItemClickListener itemClickListener, Context context){
        this.itemClickListener = itemClickListener;
        this.context = context;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final GiveMoneyBean bean = giveMoneyBeans.get(position);
        // Displays the stored total divided by 100.
        holder.moneyText.setText("香花券：" + bean.getTotalMoney()/100 + "券" );
        holder.expireTimeText.setText("有效期：" + TimeUtil.toDotDate(bean.getCreateTime()) + "- " +
                TimeUtil.toDotDate(bean.getExpireTime()));
        switch (bean.getStatus()){
            case 1:
                holder.statusText.setText("可使用");
                holder.statusText.setTextColor(Color.parseColor("#ccad52"));
                // The window is 7*24*60*60*1000 = 604,800,000 ms, which fits in an int and is
                // compared against the long difference. An expiry time already in the past fails
                // nowTime < endTime, so the row keeps the plain usable label.
                long nowTime = TimeUtil.getCurrentMillis();
                long endTime = TimeUtil.parseDateTimeMillis(bean.getExpireTime());
                // Less than seven days left before expiry
                if(nowTime < endTime && (endTime - nowTime) < 7*24*60*60*1000){
                    holder.statusText.setText("即将过期");
                    holder.statusText.setTextColor(Color.parseColor("#d0021b"));
                }
                break;
            case 2:
                holder.statusText.setText("已使用");
                holder.statusText.setTextColor(Color.parseColor("#c8c8c8"));
                break;
            case 3:
                holder.statusText.setText("已过期");
                holder.statusText.setTextColor(Color.parseColor("#c8c8c8"));
                break;
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_give_money, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return giveMoneyBeans.size();
    }

    /**
     * Copies the elements into the adapter's own list, so later changes to the caller's list are
     * not seen until the next refresh.
     */
    public void refreshData(List<GiveMoneyBean> giveMoneyBeans) {
        this.giveMoneyBeans.clear();
        this.giveMoneyBeans.addAll(giveMoneyBeans);
        notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView moneyText;
        TextView expireTimeText;
        TextView statusText;

        public MyViewHolder(View view) {
            super(view);
            // Looks up the three label views once per holder, so onBindViewHolder only has to set
            // their text and colour.
            moneyText = view.findViewById(R.id.give_money);
            expireTimeText = view.findViewById(R.id.expire_time);
            statusText = view.findViewById(R.id.status);
        }
    }
}
