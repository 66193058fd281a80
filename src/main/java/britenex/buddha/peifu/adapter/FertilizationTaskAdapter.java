/*
 * Lists daily tasks as RecyclerView rows, each showing the task type name, a logo, a formatted
 * count and a finished or unfinished status badge. refreshData replaces the held list and triggers
 * a full rebind. onBindViewHolder fills each row and wires a click on the row's container back to
 * the ItemClickListener given at construction, passing the row position and its task entry. Any
 * exception thrown while binding a row is caught and handed to ExCatch.catchUpLoad, so a bad entry
 * does not propagate out of the bind call.
 */
package britenex.buddha.peifu.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.DtoPeifuDayTaskBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.manage.RefererManage;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class FertilizationTaskAdapter extends RecyclerView.Adapter<FertilizationTaskAdapter.MyViewHolder> {

    private Context context;
    private List<DtoPeifuDayTaskBean> items = new ArrayList<>();
    /**
     * Receives row clicks and is called with no null check, so the constructor must be given a
     * listener.
     */
    private ItemClickListener listener;

    public FertilizationTaskAdapter(Context context, ItemClickListener listener){
        this.context = context;
        this.listener = listener;
    }

    /**
     * The clicked view is accepted but not passed on; only the position and the entry reach the
     * listener.
     */
    private void dispatchItemClick(int position, DtoPeifuDayTaskBean item, View view) {
        listener.onItemClick(position, item);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        try {
            final DtoPeifuDayTaskBean item = items.get(position);

            holder.name.setText(item.getTypeName());
            // A null or empty logo URL falls back to the bundled default image, and only a
            // non-empty URL is passed through RefererManage.buildRefererUrl before loading.
            if(null != item.getLogoUrl() && !"".equals(item.getLogoUrl())) {
                Glide.with(context).load(RefererManage.buildRefererUrl(item.getLogoUrl())).into(holder.image);
            } else {
                Glide.with(context).load(R.drawable.default_image).into(holder.image);
            }
            holder.count.setText(String.format(context.getString(R.string.fertilization_count),
                    item.getManureNums()));
            // Only an isFinish of 0 counts as unfinished; any other value, not just 1, shows the
            // grey finished badge.
            if(0==item.getIsFinish()){
                holder.status.setBackgroundResource(R.drawable.shape_7bb95f);
                holder.status.setText(context.getString(R.string.no_finish));
            } else {
                holder.status.setBackgroundResource(R.drawable.shape_d6d6d6);
                holder.status.setText(context.getString(R.string.finish));
            }

            // The listener is set again on every bind because holders are reused, and the lambda
            // captures this bind's position and entry.
            holder.container.setOnClickListener(view -> dispatchItemClick(position, item, view));
        } catch (Exception e){
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_fertilization_task, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void refreshData(List<DtoPeifuDayTaskBean> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView image;
        TextView name, count, status;
        LinearLayout container;

        public MyViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.task_img);
            name = view.findViewById(R.id.task_name);
            count = view.findViewById(R.id.task_count);
            status = view.findViewById(R.id.finish_status);
            container = view.findViewById(R.id.layout);
        }
    }
}
