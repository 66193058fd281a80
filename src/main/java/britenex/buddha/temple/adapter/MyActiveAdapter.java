/*
 * Lists the user's booked activities, one row each, showing the date range, amount spent, title,
 * master name, order time and cover image. refreshData replaces the list and rebinds all rows. A
 * tap passes the row index and its bean to the listener.
 */
package britenex.buddha.temple.adapter;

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
import britenex.buddha.entity.MyActiveBean;
import britenex.buddha.gongxiu.sendgift.view.GlideRoundTransform;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class MyActiveAdapter extends RecyclerView.Adapter<MyActiveAdapter.MyViewHolder> {
    private Context context;
    private List<MyActiveBean> activeBeans = new ArrayList<>();
    private ItemClickListener itemClickListener;

    /**
     * Takes the listener before the context, the reverse of the other adapters in this package.
     */
    public MyActiveAdapter( ItemClickListener itemClickListener,Context context) {
        this.itemClickListener = itemClickListener;
        this.context = context;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(MyViewHolder holder, final int i) {
        final MyActiveBean bean = activeBeans.get(i);
        // Both ends are formatted by TimeUtil.toChineseMonthDay and then joined with a hyphen.
        String beginTime = TimeUtil.toChineseMonthDay(bean.getBeginTime());
        String endTime = TimeUtil.toChineseMonthDay(bean.getEndTime());
        holder.time.setText(beginTime + "-" + endTime);
        // consumeMoney is in hundredths, and integer division keeps whole units, so 5099 shows as
        // 50券.
        holder.money.setText(bean.getConsumeMoney() / 100 + "券");
        holder.title.setText(bean.getTitle());
        // Both string resources are format patterns, filled with the master's name and the order
        // time.
        holder.masterName.setText(String.format(context.getString(R.string.merit_master), bean.getToUserName()));
        holder.orderTime.setText(String.format(context.getString(R.string.order_time), bean.getOrderTime()));
        // The cover loads only for a non-null, non-empty URL.
        if (bean.getPicUrl() != null && !bean.getPicUrl().equals("")) {
            ImageLoadingManage.loadCenterCrop(context, bean.getPicUrl(), holder.image,new GlideRoundTransform(context,5));
        }
        holder.itemLayout.setOnClickListener(view -> onActiveClick(i,view));
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_my_active, viewGroup, false);
        return new MyViewHolder(view);
    }


    @Override
    public int getItemCount() {
        return activeBeans.size();
    }

    public void refreshData(List<MyActiveBean> list) {
        activeBeans.clear();
        activeBeans.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Reads the bean by index at tap time, so it comes from the list as it stands when tapped.
     */
    private void onActiveClick(int i, View view) {
        itemClickListener.onItemClick(i, activeBeans.get(i));
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView title, time, money,masterName,orderTime;
        LinearLayout itemLayout;

        public MyViewHolder(View v) {
            super(v);
            image = v.findViewById(R.id.image);
            title = v.findViewById(R.id.active_title);
            time = v.findViewById(R.id.active_time);
            money = v.findViewById(R.id.consumeMoney);
            itemLayout=v.findViewById(R.id.linear);
            masterName=v.findViewById(R.id.merit_master);
            orderTime=v.findViewById(R.id.order_time);
        }
    }
}
