/*
 * Shows a list of news items, each row with an optional rounded logo, a title and a publish time,
 * and passes row taps to the ItemClickListener given at construction. Callers hand over a full
 * list through refreshData, which replaces the adapter's own copy and redraws every row.
 * onBindViewHolder then reads that copy by position, and getItemCount reports its size.
 */
package britenex.buddha.donate.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.NewsBean;
import britenex.buddha.gongxiu.sendgift.view.GlideRoundTransform;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.manage.ImageLoadingManage;

import java.util.ArrayList;
import java.util.List;

public class GoodDeedsAdapter extends RecyclerView.Adapter<GoodDeedsAdapter.MyViewHolder> {

    private Context context;
    private ItemClickListener itemClickListener;
    /**
     * The adapter owns this list. refreshData copies the caller's entries into it, so later
     * changes to the caller's list do not show until the next refreshData.
     */
    private List<NewsBean> newsList = new ArrayList<>();

    public GoodDeedsAdapter(Context context, ItemClickListener itemClickListener) {
        super();
        this.context = context;
        this.itemClickListener = itemClickListener;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{
        ImageView logoImage;
        TextView timeText;
        TextView titleText;
        LinearLayout linearLayout;
        View divider;
        public MyViewHolder(View view) {
            super(view);
            logoImage = view.findViewById(R.id.good_deeds_img);
            timeText = view.findViewById(R.id.good_deeds_time);
            titleText = view.findViewById(R.id.good_deeds_title);
            linearLayout = view.findViewById(R.id.linear_layout);
            divider = view.findViewById(R.id.view);
        }
    }

    @Override
    public GoodDeedsAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_goog_deeds, parent, false);
        return new GoodDeedsAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GoodDeedsAdapter.MyViewHolder holder, int position) {
        NewsBean bean = newsList.get(position);
        // Rows with no logo URL skip loading and clear any image left on a recycled holder.
        if (bean.getLogoUrl() != null && !"".equals(bean.getLogoUrl())) {
            ImageLoadingManage.loadCenterCrop(context, bean.getLogoUrl(), holder.logoImage,new GlideRoundTransform(context,4));
        } else {
            holder.logoImage.setImageDrawable(null);
        }
        holder.titleText.setText(bean.getTitle());
        holder.timeText.setText(bean.getPubTime());
        // Only the last row hides its divider. Every other row sets VISIBLE explicitly, because a
        // recycled holder may still have it hidden from an earlier last-row binding. For example,
        // with 3 items only position 2 hides it.
        if (position == newsList.size() - 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
        // The listener captures the position and bean at bind time. refreshData rebinds every row,
        // so the captured values track the current list.
        holder.linearLayout.setOnClickListener(view -> {
            handleItemClick(position, bean, view);
        });
    }

    private void handleItemClick(int position, NewsBean bean, View view) {
        itemClickListener.onItemClick(position, bean);
    }

    @Override
    public int getItemCount() {
        return newsList.size();
    }

    /**
     * The list must not be null, since addAll throws NullPointerException on null. An empty list
     * clears the adapter.
     */
    public void refreshData(List<NewsBean> list){
        newsList.clear();
        newsList.addAll(list);
        notifyDataSetChanged();
    }
}
