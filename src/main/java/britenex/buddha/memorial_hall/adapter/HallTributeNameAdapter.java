/*
 * Shows offerings grouped by category. Each outer row shows a category name and hosts a nested
 * vertical RecyclerView backed by its own HallTributeAdapter. On each bind a new inner adapter is
 * created and given that category's TributeBeans. A tap on an inner submit button travels back
 * through dispatchItemClick to the outer listener. refreshData replaces the category list and
 * redraws.
 */
package britenex.buddha.memorial_hall.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.HallTributeNameBean;
import britenex.buddha.entity.TributeBean;
import britenex.buddha.interf.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class HallTributeNameAdapter extends RecyclerView.Adapter<HallTributeNameAdapter.MyViewHolder> {
    private Context context;
    private ItemClickListener listener;
    private List<HallTributeNameBean> tributeNames = new ArrayList<>();
    /**
     * Refers to the inner adapter of the most recently bound row. Each row's RecyclerView keeps
     * its own adapter instance.
     */
    private HallTributeAdapter tributeAdapter;

    public HallTributeNameAdapter(Context context, ItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        HallTributeNameBean bean = tributeNames.get(position);
        holder.tributeName.setText(bean.getTributeName());
        // The lambda captures the outer position, so the listener learns which category the tapped
        // offering belongs to.
        tributeAdapter = new HallTributeAdapter(context, (subPosition, item) -> dispatchItemClick(position, subPosition, item));
        holder.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        holder.recyclerView.setAdapter(tributeAdapter);
        // Filled after setAdapter. refreshData copies the list with addAll, so getTributeBeans
        // must not return null.
        tributeAdapter.refreshData(bean.getTributeBeans());
    }

    /**
     * The position within the category is dropped: the outer listener receives the category
     * position and the tapped TributeBean. For example, the third offering in category 1 arrives
     * as (1, that bean).
     */
    private void dispatchItemClick(int position, int subPosition, Object item) {
        TributeBean tributeBean = (TributeBean) item;
        listener.onItemClick(position, tributeBean);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_hall_tribute_name, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return tributeNames.size();
    }

    public void refreshData(List<HallTributeNameBean> data) {
        this.tributeNames.clear();
        this.tributeNames.addAll(data);
        notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tributeName;
        RecyclerView recyclerView;

        public MyViewHolder(View view) {
            super(view);
            this.tributeName = view.findViewById(R.id.hall_tribute_name);
            this.recyclerView = view.findViewById(R.id.recycler_view);
        }
    }
}
