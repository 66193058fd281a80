/*
 * Shows a list of groups: each row has an icon loaded through Glide, a group name and a nested
 * three-column grid of text entries. Each bind builds a fresh CalendarBirthTypeAdapter for the
 * row, gives it the row position as its mode, fills it with the group's strings and relays its
 * clicks to the listener passed in. Data arrives only through refreshData, which replaces the
 * whole list and redraws every row.
 */
package britenex.buddha.lifo.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.CalendarTypeBean;
import britenex.buddha.interf.ItemClickListener;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class CalendarBirthSelectAdapter extends RecyclerView.Adapter<CalendarBirthSelectAdapter.MyViewHolder> {

    /**
     * Internal copy filled by refreshData; the caller's list itself is never kept.
     */
    private List<CalendarTypeBean> beans = new ArrayList<>();


    private ItemClickListener listener;
    private Context context;
    /**
     * Points at the inner adapter made by the latest bind; each row's grid keeps its own adapter
     * through setAdapter.
     */
    private CalendarBirthTypeAdapter typeAdapter;

    public CalendarBirthSelectAdapter(Context context, ItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        CalendarTypeBean b = beans.get(position);
        Glide.with(context)
                .load(b.getDrawable())
                .into(holder.imageView);
        holder.typeNameView.setText(b.getTypeName());
        //代表适配当前的模式
        typeAdapter = new CalendarBirthTypeAdapter(context, new ItemClickListener() {
            @Override
            public void onItemClick(int p, Object o) {
                String s = (String) o;
                listener.onItemClick(p, s);
            }
        });
        // Three columns, so a group of seven entries lays out as rows of 3, 3 and 1.
        holder.recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        holder.recyclerView.setAdapter(typeAdapter);
        // The row position becomes the mode: only the row at position 0 gets mode 0 and its
        // highlighted styling, and every other row gets the plain style.
        typeAdapter.setMode(position);
        typeAdapter.refreshData(b.getList());

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_calendar_select
                , parent, false));
    }


    @Override
    public int getItemCount() {
        return beans.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        TextView typeNameView;
        RecyclerView recyclerView;

        public MyViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.image_view);
            typeNameView = (TextView) itemView.findViewById(R.id.calendar_type);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.recycler_view);
        }
    }


    /**
     * Clears first and then copies, so a null argument leaves the list empty before addAll throws;
     * notifyDataSetChanged rebinds every row.
     */
    public void refreshData(List<CalendarTypeBean> beans) {
        this.beans.clear();
        this.beans.addAll(beans);
        notifyDataSetChanged();
    }

}
