/*
 * Lists the offerings in one category, each with a rounded image, name, duration, price and a
 * submit button. A tap on the button is forwarded to an ItemClickListener with the position and
 * the TributeBean. HallTributeNameAdapter uses this class as its inner list, creating one per
 * category row and filling it through refreshData. Price and duration arrive as integers and are
 * displayed after integer division.
 */
package britenex.buddha.memorial_hall.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.TributeBean;
import britenex.buddha.gongxiu.sendgift.view.GlideRoundTransform;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.manage.ImageLoadingManage;

import java.util.ArrayList;
import java.util.List;

public class HallTributeAdapter extends RecyclerView.Adapter<HallTributeAdapter.MyViewHolder> {
    private Context context;
    private ItemClickListener listener;
    private List<TributeBean> tributes = new ArrayList<>();

    public HallTributeAdapter(Context context, ItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        TributeBean bean = tributes.get(position);
        ImageLoadingManage.loadCenterCrop(context, bean.getImgUrl(), holder.imageView, new GlideRoundTransform(context,4));
        // The price label text is fixed; only the number shown next to it varies.
        holder.tributePrice.setText("价格:");
        // Type 13 hides the duration with INVISIBLE, which keeps its space in the layout. All
        // other types show it, and setting both states matters because holders are reused across
        // positions.
        if(bean.getTributeTypeId()==13){
            holder.tributeTime.setVisibility(View.INVISIBLE);
        }else {
            holder.tributeTime.setVisibility(View.VISIBLE);
        }
        // Duration is divided by 60 with integer division, so 150 shows as 2小时 and any value under
        // 60 shows as 0小时.
        holder.tributeTime.setText(bean.getDuration()/60 + "小时");
        // Price is divided by 100 with integer division, so any price from 0 to 99 shows as 免费,
        // and 250 shows as 2券.
        if (bean.getPrice()/100 == 0) {
            holder.tributePriceNumber.setText("免费");
        } else {
            holder.tributePriceNumber.setText(bean.getPrice()/100 + "券");
        }
        holder.tributeName.setText(bean.getName());
        holder.submitButton.setOnClickListener(view -> dispatchItemClick(position, bean, view));
        // The subscript view is hidden only on the last row and shown on all others. Both states
        // are set because a recycled holder may carry either one.
        if(position==tributes.size()-1){
            holder.subscriptView.setVisibility(View.GONE);
        }else {
            holder.subscriptView.setVisibility(View.VISIBLE);
        }
    }

    private void dispatchItemClick(int subPosition, TributeBean item, View view) {
        listener.onItemClick(subPosition, item);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_hall_tribute, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return tributes.size();
    }

    public void refreshData(List<TributeBean> data) {
        tributes.clear();
        tributes.addAll(data);
        notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView tributeName;
        TextView tributePrice;
        TextView tributeTime;
        TextView tributePriceNumber;
        TextView submitButton;
        View subscriptView;

        public MyViewHolder(View view) {
            super(view);
            this.imageView = view.findViewById(R.id.image_view);
            this.tributeName = view.findViewById(R.id.tribute_name);
            this.tributePrice = view.findViewById(R.id.tribute_price);
            this.tributeTime = view.findViewById(R.id.tribute_time);
            this.tributePriceNumber = view.findViewById(R.id.tribute_price_number);
            this.submitButton = view.findViewById(R.id.submit);
            this.subscriptView = view.findViewById(R.id.subscript_view);
        }
    }
}
