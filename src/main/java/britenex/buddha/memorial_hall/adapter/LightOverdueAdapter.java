/*
 * Lists memorial log entries as single text rows built from the light_overdue format string.
 * refreshData copies in a new list and redraws, and onBindViewHolder formats each entry. No click
 * handling is attached.
 */
package britenex.buddha.memorial_hall.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.DtoMemorialLogBean;

import java.util.ArrayList;
import java.util.List;

public class LightOverdueAdapter extends RecyclerView.Adapter<LightOverdueAdapter.MyViewHolder> {
    private Context context;
    /**
     * Empty until refreshData runs; the caller's list is copied, not kept.
     */
    private List<DtoMemorialLogBean> logs = new ArrayList<>();

    public LightOverdueAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        DtoMemorialLogBean bean = logs.get(position);
        // light_overdue takes the tribute name first and the end time second. The end time is
        // inserted as the bean returns it, without TimeUtil formatting.
        holder.content.setText(String.format(context.getString(R.string.light_overdue), bean.getTributeName(), bean.getEndTime()));
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_light_overdue, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return logs.size();
    }

    public void refreshData(List<DtoMemorialLogBean> data) {
        this.logs.clear();
        this.logs.addAll(data);
        notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView content;

        public MyViewHolder(View view) {
            super(view);
            this.content = view.findViewById(R.id.content);
        }
    }
}
