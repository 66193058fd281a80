/*
 * Lists step records, each row showing the creation time in a short month-day-time form, an area
 * name and a step count. refreshData replaces the records and redraws every row.
 */
package britenex.buddha.xiyou.adapter;

import android.annotation.SuppressLint;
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

public class XiyouRecordAdapter extends RecyclerView.Adapter<XiyouRecordAdapter.MyViewHolder> {
    private List<DtoPeifuLogBean> records = new ArrayList<>();
    private Context context;

    public XiyouRecordAdapter(Context context) {
        this.context = context;
    }

    @Override
    public XiyouRecordAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_peifu_record, parent, false);
        return new XiyouRecordAdapter.MyViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(XiyouRecordAdapter.MyViewHolder holder, int position) {
        DtoPeifuLogBean record = records.get(position);
        holder.createTimeView.setText(TimeUtil.toShortMonthDayTime(record.getCreateTime()));
        holder.stageIdView.setText((record.getAreaName()));
        // Appends the 步 suffix to the raw count, so 1200 steps reads as 1200步. The SuppressLint
        // above silences the warning about this concatenation.
        holder.stepsView.setText((record.getSteps() + "步"));
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView createTimeView;
        TextView stageIdView;
        TextView stepsView;

        public MyViewHolder(View itemView) {
            super(itemView);
            // The stage_id view holds the area name, not an id; onBindViewHolder fills it with
            // getAreaName.
            stageIdView = itemView.findViewById(R.id.stage_id);
            createTimeView = itemView.findViewById(R.id.create_time);
            stepsView = itemView.findViewById(R.id.steps);
        }
    }

    /**
     * Replaces the old records wholesale. A null list makes addAll throw.
     */
    public void refreshData(List<DtoPeifuLogBean> list) {
        records.clear();
        records.addAll(list);
        notifyDataSetChanged();
    }
}
