/*
 * Binds a list of strings to single-text grid cells and sends each tap to its listener as the cell
 * index and text. The mode chosen by the parent controls the look: mode 0 marks the first three
 * cells with one background and the others with a second, all in the accent text colour, while any
 * other mode makes every cell plain with a darker text colour.
 */
package britenex.buddha.lifo.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.interf.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class CalendarJiTypeAdapter extends RecyclerView.Adapter<CalendarJiTypeAdapter.MyViewHolder> {

    private List<String> items = new ArrayList<>();

    private ItemClickListener listener;
    /**
     * Mode 0 is the highlighted style; the value is read in onBindViewHolder, so set it before the
     * items bind.
     */
    private int mode = 0;
    private Context context;


    public CalendarJiTypeAdapter(Context context, ItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * The listener receives only the index and the string; the view is ignored.
     */
    private void dispatchItemClick(int position, String bean, View view) {
        listener.onItemClick(position, bean);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        String bean = items.get(position);
        holder.nameView.setText(bean);

        // Both branches set the background and the colour, because recycled holders may keep the
        // other style. In mode 0, for example, position 1 gets calendar_hot_bg and position 4 gets
        // shape_fbede0.
        if (mode == 0) {
            if (position == 0 || position == 1 || position == 2) {
                holder.nameView.setBackgroundResource(R.drawable.calendar_hot_bg);
            } else {
                holder.nameView.setBackgroundResource(R.drawable.shape_fbede0);
            }
            holder.nameView.setTextColor(Color.parseColor("#B7641E"));
        } else {
            holder.nameView.setBackgroundResource(R.drawable.shape_eeeff0_6);
            holder.nameView.setTextColor(Color.parseColor("#333333"));
        }
        // Captures this bind's position and string, and the click reports them until the cell is
        // rebound.
        holder.nameView.setOnClickListener(v -> dispatchItemClick(position, bean, v));
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_calendar_type
                , parent, false));
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;

        public MyViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.type_name);
        }
    }


    /**
     * Swaps in a copy of the given strings and redraws every cell.
     */
    public void refreshData(List<String> beans) {
        items.clear();
        items.addAll(beans);
        notifyDataSetChanged();
    }

}
