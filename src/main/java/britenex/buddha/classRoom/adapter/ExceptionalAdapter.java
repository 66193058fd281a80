/*
 * Shows reward amounts as selectable chips, one per MoneyBean, with one highlighted selection.
 * selectedPosition decides which chip gets the selected background and white text. Tapping a chip
 * stores its position, passes it to the ItemClickListener and redraws all chips. refreshData
 * replaces the amounts but keeps the current selection index.
 */
package britenex.buddha.classRoom.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.MoneyBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.interf.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 打赏
 */

public class ExceptionalAdapter extends RecyclerView.Adapter<ExceptionalAdapter.MyViewHolder> {

    private Context context;
    private List<MoneyBean> items = new ArrayList<>();
    /**
     * Starts at 1, so the second amount is highlighted before any tap or setSelectedPosition call.
     * A position outside the list highlights no chip.
     */
    private int selectedPosition = 1;
    private ItemClickListener listener;

    public ExceptionalAdapter(Context context, ItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, @SuppressLint("RecyclerView") final int i) {
        // Binding errors are reported through ExCatch.catchUpLoad and swallowed, so one bad item
        // does not stop the list.
        try{
            final MoneyBean moneyBean = items.get(i);
            if(selectedPosition==i){
                holder.moneyText.setBackgroundResource(R.drawable.exception_money_select_bg);
                holder.moneyText.setTextColor(Color.parseColor("#FFFFFF"));
            }else {
                holder.moneyText.setBackgroundResource(R.drawable.exception_money_no_select_bg);
                holder.moneyText.setTextColor(Color.parseColor("#F13D02"));
            }
            holder.moneyText.setText(moneyBean.getMoney() + "券");
            holder.moneyText.setOnClickListener((view -> {
                onItemSelected(i, moneyBean, view);
            }));
        }catch (Exception ex){
            ExCatch.catchUpLoad(ex);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_exceptional, viewGroup, false);
        return new MyViewHolder(view);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView moneyText;
        ImageView imageView;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            moneyText = itemView.findViewById(R.id.money_tv);
            imageView = itemView.findViewById(R.id.image_view);
        }
    }

    /**
     * The listener is told before the redraw. notifyDataSetChanged then rebinds every chip, so the
     * previously selected chip loses its highlight.
     */
    private void onItemSelected(int i, MoneyBean moneyBean, View view) {
        selectedPosition = i;
        listener.onItemClick(i, moneyBean);
        notifyDataSetChanged();
    }

    /**
     * 设置默认选择
     * @param position
     */
    public void setSelectedPosition(int position){
        // Lets the caller choose the default chip, and all chips are rebound so the new highlight
        // shows at once.
        selectedPosition=position;
        notifyDataSetChanged();
    }

    /**
     * 刷新数据
     *
     * @param moneyList
     */
    public void refreshData(List<MoneyBean> moneyList) {
        items.clear();
        items.addAll(moneyList);
        notifyDataSetChanged();
    }
}
