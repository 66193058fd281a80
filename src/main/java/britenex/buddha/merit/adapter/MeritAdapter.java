/*
 * Lists single merit records inside one day's row. Each row shows the description, a short
 * month-day-time stamp, the gain with a leading "+", the user's overall merit and a divider.
 * refreshData replaces the whole list and redraws it.
 */
package britenex.buddha.merit.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.entity.DtoMeritDetailBean;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 功德详情 - Adapter
 */
public class MeritAdapter extends RecyclerView.Adapter<MeritAdapter.MyViewHolder> {
    private List<DtoMeritDetailBean> details;
    private Context context;
    /**
     * Kept from the constructor; no shown method calls it.
     */
    private ItemClickListener itemClickListener;

    public MeritAdapter(Context context, ItemClickListener itemClickListener) {
        this.details = new ArrayList<>();
        this.context = context;
        this.itemClickListener = itemClickListener;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        DtoMeritDetailBean bean = details.get(position);
        holder.descriptionView.setText(bean.getDescription());
        holder.createTimeView.setText(TimeUtil.toShortMonthDayTime(bean.getInitTime()));
        // This reads the global user's current total rather than a per-record value, so every row
        // shows the same number. MainApplication.userInfo must be non-null before binding.
        holder.allMeritView.setText("总功德值：" + MainApplication.userInfo.getMerit());
        // Prefixes the gain with "+", so a value of 5 shows as "+5".
        holder.meritValueView.setText("+" + bean.getMeritValue());
        // Only the final row hides its divider. With three records, rows 0 and 1 show it and row 2
        // hides it. The else branch resets visibility because recycled holders can keep a GONE
        // state from an earlier last row.
        if (position == details.size() - 1) {
            holder.dividerView.setVisibility(View.GONE);
        } else {
            holder.dividerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder;
        holder = new MyViewHolder(LayoutInflater.from(context).inflate(
                R.layout.item_merit, parent, false));
        return holder;
    }


    @Override
    public int getItemCount() {
        return details.size();
    }


    /**
     * Replaces the contents rather than the list reference, so the adapter never shares the
     * caller's list. Passing null throws NullPointerException.
     */
    public void refreshData(List<DtoMeritDetailBean> details) {
        this.details.clear();
        this.details.addAll(details);
        notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView descriptionView;
        TextView allMeritView;
        TextView meritValueView;
        TextView createTimeView;
        View dividerView;

        public MyViewHolder(View view) {
            super(view);
            descriptionView = view.findViewById(R.id.description);
            meritValueView = view.findViewById(R.id.merit_value);
            createTimeView = view.findViewById(R.id.create_time);
            allMeritView = view.findViewById(R.id.all_merit);
            dividerView = view.findViewById(R.id.view);
        }
    }
}
