package britenex.buddha.answeringQuestions.adapter;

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
import britenex.buddha.interf.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of preset amounts to give a master, one highlighted; the selection is kept by position and
 * starts on the second amount.
 */
public class MasterRejoiceAdapter extends RecyclerView.Adapter<MasterRejoiceAdapter.MyViewHolder> {
    private Context context;
    private ItemClickListener itemClickListener;
    private List<MoneyBean> moneyBeans = new ArrayList<>();
    private int selectedPosition = 1;

    public MasterRejoiceAdapter(Context context, ItemClickListener itemClickListener) {
        this.context = context;
        this.itemClickListener = itemClickListener;
    }

    private void onItemSelected(int position, MoneyBean money) {
        selectedPosition = position;
        notifyDataSetChanged();
        itemClickListener.onItemClick(position, money);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final MoneyBean bean = moneyBeans.get(position);
        if (selectedPosition == position) {
            holder.moneyLayout.setBackgroundResource(R.drawable.shape_ff8c00_4);
            holder.numberText.setTextColor(Color.parseColor("#FFFFFF"));
            holder.quanText.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            holder.moneyLayout.setBackgroundResource(R.drawable.shape_f4f5f6);
            holder.numberText.setTextColor(Color.parseColor("#333333"));
            holder.quanText.setTextColor(Color.parseColor("#333333"));
        }
        holder.moneyLayout.setOnClickListener(view -> onItemSelected(position, bean));
        holder.numberText.setText(bean.getMoney() + "");
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_rejoice, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return moneyBeans.size();
    }

    public void refreshData(List<MoneyBean> moneyBeans) {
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
