/*
 * Forms the top level of a three-level merit history: month rows each hold a DayMeritAdapter,
 * whose day rows each hold a MeritAdapter of single records. Binding a month row labels it with
 * its year and month, shows the month total, and fills a new nested day list from that month's
 * daily counts. refreshData is the only way data enters.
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
import britenex.buddha.entity.DtoMeritCountMonthBean;
import britenex.buddha.entity.DtoMeritDetailCountBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 功德详情 - 月Adapter
 */
public class MonthMeritAdapter extends RecyclerView.Adapter<MonthMeritAdapter.MyViewHolder> {
    private List<DtoMeritCountMonthBean> monthBeans;
    private Context context;

    /**
     * 每日详情
     */
    private DayMeritAdapter dayAdapter;


    public MonthMeritAdapter(Context context) {
        this.monthBeans = new ArrayList<>();
        this.context = context;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        DtoMeritCountMonthBean dtoBean = monthBeans.get(position);
        // The month's merit value fills the localized total format string.
        holder.totalMonthMeritView.setText(String.format(context.getString(R.string.total_month_merit), dtoBean.getMeritValue()));
        String time = dtoBean.getCountDate();
        // The count date must split on "-" into at least two parts, so "a-b" becomes a, the year
        // word, b, then the month word. Fewer than two parts throws
        // ArrayIndexOutOfBoundsException.
        String[] timeArr = time.split("-");
        time = timeArr[0] + context.getString(R.string.year)+timeArr[1]+context.getString(R.string.month);
        holder.meritMonthView.setText(time);
        // A new day adapter and layout manager are created on each bind. Recycled holders
        // therefore never keep a previous month's days. The field only refers to the adapter of
        // the last bound row.
        dayAdapter = new DayMeritAdapter(context);
        holder.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        holder.recyclerView.setAdapter(dayAdapter);
        List<DtoMeritDetailCountBean> dets = dtoBean.getListDetailDay();
        dayAdapter.refreshData(dets);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder;
        holder = new MyViewHolder(LayoutInflater.from(context).inflate(
                R.layout.item_merit_count_month, parent, false));
        return holder;
    }


    @Override
    public int getItemCount() {
        return monthBeans.size();
    }


    /**
     * Clears then copies, so the adapter holds its own list; a null argument throws
     * NullPointerException. Every row is redrawn.
     */
    public void refreshData(List<DtoMeritCountMonthBean> monthBeans) {
        this.monthBeans.clear();
        this.monthBeans.addAll(monthBeans);
        notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView meritMonthView;
        TextView totalMonthMeritView;
        RecyclerView recyclerView;

        public MyViewHolder(View view) {
            super(view);
            meritMonthView = view.findViewById(R.id.merit_month);
            totalMonthMeritView = view.findViewById(R.id.total_month_merit);
            recyclerView = view.findViewById(R.id.recycler_view);
        }
    }
}
