/*
 * Lists exchangeable items, each with an image, name, participant count, fruit cost and a per-row
 * quantity stepper. The chosen quantity is stored on each item bean itself. The add and subtract
 * buttons change the bean, report the new quantity to the OnItemClickListen callback, and then
 * rebind every row so the stepper's visibility and number match. refreshData replaces the list, so
 * the quantities shown become those held by the new beans.
 */
package britenex.buddha.peifu.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.DtoPeifuExchangeItemBean;
import britenex.buddha.gongxiu.sendgift.view.GlideRoundTransform;
import britenex.buddha.interf.OnItemClickListen;
import britenex.buddha.manage.ImageLoadingManage;

import java.util.ArrayList;
import java.util.List;

public class PeifuExchangeAdapter extends RecyclerView.Adapter<PeifuExchangeAdapter.MyViewHolder> {

    private Context context;
    private OnItemClickListen listener;
    private List<DtoPeifuExchangeItemBean> items = new ArrayList<>();

    public PeifuExchangeAdapter(Context context, OnItemClickListen listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Increments the bean's count and reports the position and new total through onItemSelected;
     * going from 0 to 1 makes the subtract button and number appear after the rebind.
     */
    private void increaseNumber(DtoPeifuExchangeItemBean item, int position, View view) {
        item.setExchangeNumber(item.getExchangeNumber() + 1);
        listener.onItemSelected(position, item.getExchangeNumber());
        notifyDataSetChanged();
    }

    /**
     * Works like increaseNumber but reports through onItemChildClicked, so the listener can tell
     * removals from additions by which method fires.
     */
    private void decreaseNumber(DtoPeifuExchangeItemBean item, int position, View view) {
        item.setExchangeNumber(item.getExchangeNumber() - 1);
        listener.onItemChildClicked(position, item.getExchangeNumber());
        notifyDataSetChanged();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        DtoPeifuExchangeItemBean item = items.get(position);

        // At zero, the subtract button and count are made INVISIBLE rather than GONE, so they keep
        // their space and the row's spacing stays the same as the quantity changes.
        if(item.getExchangeNumber()>0){
            holder.subtract.setVisibility(View.VISIBLE);
            holder.number.setVisibility(View.VISIBLE);
        }else {
            holder.subtract.setVisibility(View.INVISIBLE);
            holder.number.setVisibility(View.INVISIBLE);
        }
        ImageLoadingManage.loadCenterCrop(context, item.getPicUrl(), holder.image, new GlideRoundTransform(context, 5));

        holder.name.setText(item.getItemName());
        // The participant count and fruit cost are shown as numbers with fixed Chinese suffixes
        // appended.
        holder.time.setText(item.getExchangeTimes() + "人参与");
        holder.count.setText(item.getRequireFruitNums() + "福果");
        holder.number.setText(item.getExchangeNumber()+"");

        // Click listeners are reset on each bind because holders are recycled, and the lambdas
        // capture this bind's bean and position.
        holder.add.setOnClickListener(view -> increaseNumber(item, position, view));
        holder.subtract.setOnClickListener(view -> decreaseNumber(item, position, view));
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_peifu_exchange, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void refreshData(List<DtoPeifuExchangeItemBean> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView image, subtract, add;
        TextView name, time, count, number;

        public MyViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.exchange_img);
            name = view.findViewById(R.id.exchange_name);
            time = view.findViewById(R.id.exchange_time);
            count = view.findViewById(R.id.exchange_count);
            subtract = view.findViewById(R.id.subtract);
            number = view.findViewById(R.id.exchange_number);
            add = view.findViewById(R.id.add);
        }
    }
}
