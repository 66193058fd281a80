/*
 * Shows meditation sessions grouped by day. Each row of this outer list is one
 * DtoSitDayCountInfoBean. Binding a row fills in a date, a session count and a minute total, then
 * hands that day's sessions to a nested MeditationDetailByDataAdapter inside the row's own
 * RecyclerView. Data enters only through refreshData, which replaces the whole list and redraws
 * every row.
 */
package britenex.buddha.lifo.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.DtoSitDayCountInfoBean;
import britenex.buddha.entity.DtoSitInfoForDayBean;
import britenex.buddha.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class MeditationDetailAdapter extends RecyclerView.Adapter<MeditationDetailAdapter.MyViewHolder> {

    private Context context;
    private List<DtoSitDayCountInfoBean> dayCounts = new ArrayList<>();
    /**
     * Holds only the nested adapter built for the most recently bound row; each bind overwrites
     * it, while each row's RecyclerView keeps its own.
     */
    private MeditationDetailByDataAdapter detailAdapter;

    public MeditationDetailAdapter(Context context) {
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_meditation_time, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        DtoSitDayCountInfoBean bean = dayCounts.get(position);
        // The date comes from the first session's end time, so every day bean needs at least one
        // session or get(0) throws.
        holder.timeView.setText(TimeUtil.toDotDate(bean.getListDay().get(0).getEndTime()));
        holder.countView.setText("坐禅"+bean.getListDay().size()+"次");

        // Minutes are summed as an int over all of the day's sessions; for sessions of 20 and 15
        // minutes, the count label shows 2 and the total label shows 35.
        int time = 0;
        for (DtoSitInfoForDayBean dayBean : bean.getListDay()) {
            time += dayBean.getDuration();
        }

        holder.minutesView.setText("共计"+time+"分钟");

        // A new nested adapter and layout manager are attached on every bind, so a recycled row
        // never keeps the previous day's sessions.
        detailAdapter = new MeditationDetailByDataAdapter(context);
        holder.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        holder.recyclerView.setAdapter(detailAdapter);
        detailAdapter.refreshData(bean.getListDay());
    }

    @Override
    public int getItemCount() {
        return dayCounts.size();
    }

    /**
     * Copies the entries into the adapter's own list, so later changes to the caller's list do not
     * show until refreshData is called again.
     */
    public void refreshData(List<DtoSitDayCountInfoBean> list) {
        dayCounts.clear();
        dayCounts.addAll(list);
        notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        RecyclerView recyclerView;
        TextView timeView;
        TextView countView;
        TextView minutesView;

        public MyViewHolder(View view) {
            super(view);
            timeView = (TextView) view.findViewById(R.id.time);
            countView = (TextView) view.findViewById(R.id.count);
            minutesView = (TextView) view.findViewById(R.id.minutes);
            recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        }
    }
}
