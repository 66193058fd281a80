/*
 * Lists day options as text chips with one chip highlighted by its background and white text.
 * selectedDay starts at 2, so the third entry is highlighted before any click, and with fewer than
 * three days none is. A click reports the position and day string to the listener, then stores the
 * position and redraws all chips.
 */
package britenex.buddha.memorial_hall.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.interf.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class SelectHallLightDayAdapter extends RecyclerView.Adapter<SelectHallLightDayAdapter.MyViewHolder> {

    private Context                 context;
    private List<String> days     = new ArrayList<>();
    /**
     * Index of the highlighted chip; refreshData does not reset it.
     */
    private int                     selectedDay = 2;

    private ItemClickListener itemClickListener;

    public SelectHallLightDayAdapter(Context context,ItemClickListener itemClickListener) {
        this.context = context;
        this.itemClickListener=itemClickListener;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.lightDay.setText(days.get(position));

        // Both branches set background and text colour, because holders are recycled and would
        // otherwise keep another chip's look.
        if(selectedDay==position){
            holder.layout.setBackground(context.getResources().getDrawable(R.drawable.shape_ccad51));
            holder.lightDay.setTextColor(Color.parseColor("#FFFFFF"));
        }else{
            holder.layout.setBackground(context.getResources().getDrawable(R.drawable.shape_hall_light_time));
            holder.lightDay.setTextColor(Color.parseColor("#8E8E8E"));
        }

        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before selectedDay changes, so during the callback the adapter
                // still holds the previous selection.
                itemClickListener.onItemClick(position, days.get(position));
                selectedDay=position;
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_select_hall_light_day, parent, false);
        return new MyViewHolder(view);
    }



    @Override
    public int getItemCount() {
        return days.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView lightDay;                          //点灯时间
        LinearLayout layout;

        public MyViewHolder(View itemView) {
            super(itemView);
           lightDay=itemView.findViewById(R.id.light_day);
           layout=itemView.findViewById(R.id.layout);
        }
    }

    /**
     * The list is replaced but the highlight index is kept, so the same position stays highlighted
     * after a reload.
     */
    public void refreshData( List<String> list) {
        this.days.clear();
        this.days.addAll(list);
        notifyDataSetChanged();
    }
}
