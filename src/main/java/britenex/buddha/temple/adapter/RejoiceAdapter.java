/*
 * Shows a list of money amounts as tappable tiles and highlights exactly one position at a time.
 * refreshData replaces the backing list. A tap goes through onItemSelected, which records the
 * position, rebinds every row so that only the selected row gets the orange background and white
 * text, and then reports the position and bean to the listener. setSelectedPosition moves the
 * highlight without calling the listener.
 */
package britenex.buddha.temple.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.MoneyBean;
import britenex.buddha.interf.OnItemClickListen;

import java.util.ArrayList;
import java.util.List;

public class RejoiceAdapter extends RecyclerView.Adapter<RejoiceAdapter.MyViewHolder> {
    private Context context;
    private OnItemClickListen itemClickListener;
    private List<MoneyBean> moneyBeans = new ArrayList<>();
    /**
     * Starts at 1, so the second tile is highlighted before any tap; with fewer than two items no
     * tile is highlighted.
     */
    private int selectedPosition = 1;

    public RejoiceAdapter(Context context, OnItemClickListen itemClickListener){
        this.context = context;
        this.itemClickListener = itemClickListener;
    }

    private void onItemSelected(int position, MoneyBean money, View view) {
        selectedPosition = position;
        // Rebinding the whole set is what clears the old tile's highlight, because each row's
        // colours are set only in onBindViewHolder.
        notifyDataSetChanged();
        itemClickListener.onItemSelected(position, money);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final MoneyBean bean = moneyBeans.get(position);
        if(selectedPosition == position){
            holder.moneyLayout.setBackgroundResource(R.drawable.shape_ff8c00_4);
            holder.numberText.setTextColor(Color.parseColor("#FFFFFF"));
            holder.quanText.setTextColor(Color.parseColor("#FFFFFF"));
        }else {
            holder.moneyLayout.setBackgroundResource(R.drawable.shape_f4f5f6);
            holder.numberText.setTextColor(Color.parseColor("#333333"));
            holder.quanText.setTextColor(Color.parseColor("#333333"));
        }
        // Captures the bound position. Every selection and data change rebinds all rows, so the
        // captured value is refreshed before it can go stale.
        holder.moneyLayout.setOnClickListener(view -> onItemSelected(position,bean,view));
        holder.numberText.setText(bean.getMoney() + "");
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_rejoice, parent,
                false);
        return new MyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return moneyBeans.size();
    }

    public void refreshData(List<MoneyBean> moneyBeans) {
        // Copies the elements into the adapter's own list, so later changes to the caller's list
        // do not show until the next refresh. The selected position is not reset and may point
        // past a shorter list.
        this.moneyBeans.clear();
        this.moneyBeans.addAll(moneyBeans);
        notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        FrameLayout moneyLayout;
        TextView numberText;
        TextView quanText;

        public MyViewHolder(View view) {
            super(view);
            moneyLayout = view.findViewById(R.id.money_tv);
            numberText = view.findViewById(R.id.number_tv);
            quanText = view.findViewById(R.id.quan_tv);
        }
    }
}
