/*
 * Shows exchange-log entries in a RecyclerView, one inflated item_exchange_record row per entry.
 * The entries sit in the adapter's own list, which refreshData replaces wholesale before asking
 * RecyclerView to rebind every visible row. onBindViewHolder reads the entry at the row position
 * and fills the image, name, time and cost views that MyViewHolder looked up once when the row was
 * created.
 */
package britenex.buddha.peifu.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.DtoPeifuExchangeLogBean;
import britenex.buddha.gongxiu.sendgift.view.GlideRoundTransform;
import britenex.buddha.manage.ImageLoadingManage;

import java.util.ArrayList;
import java.util.List;

public class ExchangeRecordAdapter extends RecyclerView.Adapter<ExchangeRecordAdapter.MyViewHolder> {

    private Context context;
    /**
     * Starts empty, so getItemCount returns 0 until refreshData is first called.
     */
    private List<DtoPeifuExchangeLogBean> items = new ArrayList<>();

    public ExchangeRecordAdapter(Context context) {
        this.context = context;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        DtoPeifuExchangeLogBean item = items.get(position);
        ImageLoadingManage.loadCenterCrop(context, item.getPicUrl(), holder.image, new GlideRoundTransform(context, 5));

        // Name and quantity are joined with an asterisk, e.g. name "A" with nums 2 shows "A*2".
        holder.name.setText(item.getItemName()+"*"+item.getNums());
        holder.time.setText("时间："+item.getCreateTime());
        holder.count.setText("消耗福果："+item.getFruitNums());

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_exchange_record, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void refreshData(List<DtoPeifuExchangeLogBean> list) {
        // Clearing and then copying the elements means later structural changes to the caller's
        // list do not reach the adapter until refreshData is called again.
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView image;
        TextView name, time, count;

        public MyViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.exchange_img);
            name = view.findViewById(R.id.exchange_name);
            count = view.findViewById(R.id.exchange_count);
            time = view.findViewById(R.id.exchange_time);
        }
    }
}
