/*
 * Shows merit records grouped by day: each row displays the day's date, the day's total and a
 * nested vertical list of that day's records, which a MeritAdapter draws. Data enters only through
 * refreshData, which copies the caller's list and redraws every row. onCreateViewHolder inflates
 * the day row, and its holder caches the three views that onBindViewHolder fills.
 */
package britenex.buddha.merit.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.DtoMeritDetailBean;
import britenex.buddha.entity.DtoMeritDetailCountBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 功德详情 - 日Adapter
 */
public class DayMeritAdapter extends RecyclerView.Adapter<DayMeritAdapter.MyViewHolder> {
    private List<DtoMeritDetailCountBean> dayBeans;
    private Context context;

    /**
     * 每日详情
     */
    private MeritAdapter meritAdapter;

    public DayMeritAdapter(Context context) {
        this.dayBeans = new ArrayList<>();
        this.context = context;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        DtoMeritDetailCountBean dtoBean = dayBeans.get(position);
        String date = dtoBean.getCountDate();
        String[] dateStrArr = date.split("/");
        // The stored date must split on "/" into at least three parts, so "a/b/c" becomes "a.b.c".
        // Any parts after the third are dropped, and fewer than three parts throws
        // ArrayIndexOutOfBoundsException.
        date = dateStrArr[0] + "." + dateStrArr[1] + "." + dateStrArr[2];
        holder.meritDayView.setText(date);
        // The localized format string receives the day's merit value as its only argument.
        holder.totalDayMeritView.setText(String.format(context.getString(R.string.total_month_merit), dtoBean.getMeritValue()));
        // A fresh MeritAdapter with a do-nothing click listener is built on every bind. The field
        // is overwritten each time, so it only refers to the adapter of the most recently bound
        // row.
        meritAdapter = new MeritAdapter(context, (id, obj) -> {

        });
        holder.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        holder.recyclerView.setAdapter(meritAdapter);
        List<DtoMeritDetailBean> details = dtoBean.getListDetail();
        meritAdapter.refreshData(details);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder;
        holder = new MyViewHolder(LayoutInflater.from(context).inflate(
                R.layout.item_day_merit, parent, false));
        return holder;
    }


    @Override
    public int getItemCount() {
        return dayBeans.size();
    }


    /**
     * Copies into the adapter's own list, so later changes to the caller's list do not appear
     * until the next call. A null argument makes addAll throw NullPointerException.
     */
    public void refreshData(List<DtoMeritDetailCountBean> dayBeans) {
        this.dayBeans.clear();
        this.dayBeans.addAll(dayBeans);
        notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView meritDayView;
        TextView totalDayMeritView;
        RecyclerView recyclerView;

        public MyViewHolder(View view) {
            super(view);
            meritDayView = view.findViewById(R.id.merit_day);
            totalDayMeritView = view.findViewById(R.id.total_day_merit);
            recyclerView = view.findViewById(R.id.recycler_view);
        }
    }
}
