/*
 * Shows a history of log entries, each row giving a formatted creation time and the growth stage
 * named by the entry's stage id. refreshData replaces the held list and rebinds all rows.
 * onBindViewHolder converts the time with TimeUtil.toMonthDayTime and maps stage ids 1 to 7 onto
 * seven string resources.
 */
package britenex.buddha.peifu.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.DtoPeifuLogBean;
import britenex.buddha.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class PeifuRecordAdapter extends RecyclerView.Adapter<PeifuRecordAdapter.MyViewHolder> {

    private Context context;
    private List<DtoPeifuLogBean> items = new ArrayList<>();

    public PeifuRecordAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        DtoPeifuLogBean item = items.get(position);
        holder.createTime.setText(TimeUtil.toMonthDayTime(item.getCreateTime()));
        // Stage ids 1 through 7 map, in order, to the seeds, sprout, small_tree, middle_tree,
        // big_tree, mature_tree and result_tree strings; for example, 4 shows middle_tree.
        switch (item.getStageId()){
            case 1:
                holder.stage.setText(context.getString(R.string.seeds));
                break;
            case 2:
                holder.stage.setText(context.getString(R.string.sprout));
                break;
            case 3:
                holder.stage.setText(context.getString(R.string.small_tree));
                break;
            case 4:
                holder.stage.setText(context.getString(R.string.middle_tree));
                break;
            case 5:
                holder.stage.setText(context.getString(R.string.big_tree));
                break;
            case 6:
                holder.stage.setText(context.getString(R.string.mature_tree));
                break;
            case 7:
                holder.stage.setText(context.getString(R.string.result_tree));
                break;
            // Any id outside 1 to 7, including 0 or a negative value, shows the same seeds string
            // as stage 1, so a recycled row never keeps stage text from an earlier entry.
            default:
                holder.stage.setText(context.getString(R.string.seeds));
                break;
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_peifu_record, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Copies the given list's elements into the adapter's own list. notifyDataSetChanged then
     * rebinds every visible row, since no per-item change is tracked.
     */
    public void refreshData(List<DtoPeifuLogBean> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView stage, createTime;

        public MyViewHolder(View view) {
            super(view);
            stage = view.findViewById(R.id.stage_id);
            createTime = view.findViewById(R.id.create_time);
        }
    }
}
