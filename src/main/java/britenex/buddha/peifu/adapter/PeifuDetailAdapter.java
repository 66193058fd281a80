/*
 * Shows a ledger of fruit log entries, one row per entry with a description, a signed amount and a
 * creation time. refreshData replaces the list and rebinds all rows, and onBindViewHolder picks
 * the description and the sign from the entry's type id.
 */
package britenex.buddha.peifu.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.DtoPeifuFruitLogBean;

import java.util.ArrayList;
import java.util.List;

public class PeifuDetailAdapter extends RecyclerView.Adapter<PeifuDetailAdapter.MyViewHolder> {

    private Context context;
    private List<DtoPeifuFruitLogBean> items = new ArrayList<>();

    public PeifuDetailAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        DtoPeifuFruitLogBean item = items.get(position);

        // Type id 100 is shown as a gain, with the picking_fruit string and a leading plus, so
        // nums 3 gives "+3". Every other type shows the entry's memo with a leading minus, so the
        // same nums reads "-3".
        if(item.getTypeId() == 100){
            holder.type.setText(context.getString(R.string.picking_fruit));
            holder.count.setText("+"+item.getNums());
        } else {
            holder.type.setText(item.getMemo());
            holder.count.setText("-"+item.getNums());
        }
        // The creation time is shown exactly as the entry holds it, with no formatting.
        holder.time.setText(item.getCreateTime());
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_peifu_detail, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void refreshData(List<DtoPeifuFruitLogBean> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView type, time, count, allCount;

        public MyViewHolder(View view) {
            super(view);
            type = view.findViewById(R.id.type);
            time = view.findViewById(R.id.time);
            count = view.findViewById(R.id.count);
            allCount = view.findViewById(R.id.all_count);
        }
    }
}
