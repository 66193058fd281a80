/*
 * Lists prize log entries. Each row shows a draw date cut from the entry's create time, plus the
 * prize text. Rows are bound from a private list that refreshData replaces wholesale before
 * calling notifyDataSetChanged.
 */
package britenex.buddha.prize.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.ListMyPrizeLogBean;
import britenex.buddha.interf.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class MyPrizeRecordAdapter extends RecyclerView.Adapter<MyPrizeRecordAdapter.MyViewHolder> {

    private Context context;
    /**
     * Stored at construction; no code shown here attaches it to the rows.
     */
    private ItemClickListener listener;
    private List<ListMyPrizeLogBean> records = new ArrayList<>();

    public MyPrizeRecordAdapter(Context context, ItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(MyPrizeRecordAdapter.MyViewHolder holder, int position) {
        // substring(0,10) needs a create time of at least ten characters, or it throws
        // StringIndexOutOfBoundsException; a null create time throws NullPointerException. A value
        // in yyyy-MM-dd HH:mm:ss form keeps only the yyyy-MM-dd part.
        holder.prizeTimeView.setText(records.get(position).getCreateTime().substring(0,10));   //抽奖日期
        holder.goodView.setText(records.get(position).getGood());                              //奖品
    }

    @Override
    public MyPrizeRecordAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_my_prize_record, parent, false);
        return new MyPrizeRecordAdapter.MyViewHolder(itemView);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView prizeTimeView;
        TextView goodView;

        public MyViewHolder(View itemView) {
            super(itemView);
            prizeTimeView = (TextView) itemView.findViewById(R.id.prize_time);
            goodView = (TextView) itemView.findViewById(R.id.good);
        }
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    /**
     * Copies into the adapter's own list, so later edits to the passed list do not reach the rows
     * until refreshData is called again.
     */
    public void refreshData(List<ListMyPrizeLogBean> records) {
        this.records.clear();
        this.records.addAll(records);
        notifyDataSetChanged();
    }
}
