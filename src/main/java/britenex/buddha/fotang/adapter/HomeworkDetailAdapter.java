/*
 * Shows lesson log rows, each with a date, a count and a collapsible nested list of daily records
 * parsed from the row's JSON data. Every bind builds a new HomeworkDetailDailyAdapter for the
 * row's inner RecyclerView and fills it from that JSON. A row's expanded state is kept on its bean
 * as isSelect, so toggling it and rebinding every row keeps each row's state through recycling.
 */
package britenex.buddha.fotang.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.DtoCbLessionLogBean;
import britenex.buddha.interf.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeworkDetailAdapter extends RecyclerView.Adapter<HomeworkDetailAdapter.MyViewHolder> {

    public Context context;

    private List<DtoCbLessionLogBean> logs = new ArrayList<>();
    /**
     * Rebuilt on each bind that has JSON data and then copied by the daily adapter's refreshData,
     * so it only holds the most recently parsed row.
     */
    private List<DtoCbLessionLogBean> dailyRecords;
    private ItemClickListener listener;

    private HomeworkDetailDailyAdapter dailyAdapter;

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView countDate;
        TextView times;
        RecyclerView dailyList;
        ImageView pullIcon;
        FrameLayout pullLayout;

        public MyViewHolder(View view) {
            super(view);
            countDate = (TextView) view.findViewById(R.id.count_date);
            times = (TextView) view.findViewById(R.id.times);
            dailyList = (RecyclerView) view.findViewById(R.id.recycler_view);
            pullIcon = (ImageView) view.findViewById(R.id.pull);
            pullLayout = (FrameLayout) view.findViewById(R.id.pull_layout);
        }
    }

    public HomeworkDetailAdapter(Context context, ItemClickListener listener){
        this.context = context;
        this.listener = listener;
    }

    @Override
    public HomeworkDetailAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_homework_detail, parent, false);
        return new HomeworkDetailAdapter.MyViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(HomeworkDetailAdapter.MyViewHolder holder, final int position) {
        try {
            final DtoCbLessionLogBean model = logs.get(position);
            holder.countDate.setText(model.getCountDate());
            // Appending "" turns the count into a string, because setText with an int would treat
            // it as a resource id.
            holder.times.setText(model.getTimes()+"");

            // A new adapter on each bind starts the nested list empty, so a row without data never
            // shows daily entries from another row.
            dailyAdapter = new HomeworkDetailDailyAdapter(this.context);
            holder.dailyList.setLayoutManager(new LinearLayoutManager(context));
            holder.dailyList.setAdapter(dailyAdapter);
            holder.dailyList.setVisibility(View.GONE);

            // An isSelect of 0 means collapsed with a down arrow. Any other value means expanded
            // with an up arrow and the inner list shown.
            if(model.getIsSelect() == 0){
                holder.pullIcon.setImageResource(R.drawable.pull_down);
                holder.dailyList.setVisibility(View.GONE);
            }else {
                holder.pullIcon.setImageResource(R.drawable.pull_up);
                holder.dailyList.setVisibility(View.VISIBLE);
            }

            //下拉图标点击事件
            holder.pullLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener is called before the toggle, so it sees the row's state as it
                    // was before the tap.
                    listener.onItemClick(position,model);
                    //记录每项下拉图标状态
                    if(model.getIsSelect() == 0){
                        model.setIsSelect(1);
                    }else {
                        model.setIsSelect(0);
                    }
                    // A full rebind redraws the arrow and the inner list's visibility from the
                    // updated isSelect.
                    notifyDataSetChanged();
                }
            });
            // Data must be a JSON array of objects with a CountDate string and a Times int. For
            // example, [{"CountDate":"x","Times":3}] gives one daily row showing x and 3.
            if(model.getData() != null && !"".equals(model.getData())){
                dailyRecords = new ArrayList<>();
                JSONArray jsonArray = new JSONArray(model.getData());
                for(int i=0;i<jsonArray.length();i++){
                    DtoCbLessionLogBean detail = new DtoCbLessionLogBean();
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    detail.setCountDate(jsonObject.getString("CountDate"));
                    detail.setTimes(jsonObject.getInt("Times"));
                    dailyRecords.add(detail);
                }
                dailyAdapter.refreshData(dailyRecords);
            }

        } catch (JSONException e) {
            // A malformed array or a missing key stops parsing here. The row's date, count and
            // arrow are already bound, and its daily list stays as the empty adapter created
            // above.
            e.printStackTrace();
        }

    }


    @Override
    public int getItemCount() {
        return logs.size();
    }

    public void refreshData(List<DtoCbLessionLogBean> logList) {
        this.logs.clear();
        this.logs.addAll(logList);
        this.notifyDataSetChanged();
    }
}
