/*
 * Shows one row per daily record with its date and count. HomeworkDetailAdapter creates one per
 * outer row as its nested list and fills it through refreshData.
 */
package britenex.buddha.fotang.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.DtoCbLessionLogBean;

import java.util.ArrayList;
import java.util.List;

public class HomeworkDetailDailyAdapter extends RecyclerView.Adapter<HomeworkDetailDailyAdapter.MyViewHolder> {

    private Context context;
    private List<DtoCbLessionLogBean> records = new ArrayList<>();

    public HomeworkDetailDailyAdapter(Context context){
        this.context = context;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView facilityNumber;
        TextView countDate;
        TextView times;


        public MyViewHolder(View view) {
            super(view);
            facilityNumber = (TextView) view.findViewById(R.id.facility_number);
            countDate = (TextView) view.findViewById(R.id.count_date);
            times = (TextView) view.findViewById(R.id.times);

        }
    }

    @Override
    public HomeworkDetailDailyAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_homework_detail_daily, parent, false);
        return new HomeworkDetailDailyAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HomeworkDetailDailyAdapter.MyViewHolder holder, int position) {
        final DtoCbLessionLogBean model = records.get(position);
        holder.countDate.setText(model.getCountDate());
        // Appending "" makes the count a string, because setText with an int would treat it as a
        // resource id.
        holder.times.setText(model.getTimes()+"");
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    /**
     * Replaces all earlier records with copies of the given entries, so the caller can reuse or
     * replace its list without changing the rows shown.
     */
    public void refreshData(List<DtoCbLessionLogBean> detailList) {
        this.records.clear();
        this.records.addAll(detailList);
        this.notifyDataSetChanged();
    }
}
