/*
 * A plain RecyclerView adapter that keeps its own copy of the lamp home items. `refreshData`
 * replaces that copy and redraws every row. Each row shows title, tags, temple name, an optional
 * contents line and a picture loaded by Glide from a URL passed through
 * `RefererManage.buildRefererUrl`. Taps are handed to the `ItemClickListener` supplied at
 * construction, together with the position and its bean.
 */
package britenex.buddha.light.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.LightHouseBean;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.manage.RefererManage;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class LightHouseAdapter extends RecyclerView.Adapter<LightHouseAdapter.MyViewHolder> {
    private Context context;
    /**
     * Starts empty, so `getItemCount` returns 0 until `refreshData` is called.
     */
    private List<LightHouseBean> items = new ArrayList<>();
    private ItemClickListener itemClickListener;

    public LightHouseAdapter(Context context, ItemClickListener listener){
        this.context = context;
        this.itemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final LightHouseBean item = items.get(position);
        holder.titleView.setText(item.getTitle());
        holder.tagsView.setText(item.getTags());
        holder.templeView.setText(item.getTempleName());
        // Contents are shown only when non-null and non-empty. `INVISIBLE` keeps the view's space,
        // so rows with and without contents keep the same layout.
        if (!"".equals(item.getContents()) && item.getContents() != null){
            holder.zodiacView.setVisibility(View.VISIBLE);
            holder.zodiacView.setText(item.getContents());
        }else {
            holder.zodiacView.setVisibility(View.INVISIBLE);
        }
        // The picture is requested only for a non-null, non-empty URL; otherwise the ImageView
        // keeps whatever it last displayed.
        if (item.getPicUrl1() != null && !item.getPicUrl1().equals("")) {
            Glide.with(context).load(RefererManage.buildRefererUrl(item.getPicUrl1())).into(holder.picture);
        }
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured when the row was bound to look the item up again in
                // `items`.
                itemClickListener.onItemClick(position, items.get(position));
            }
        });
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_light_home, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Clears and then copies the given list's elements, so later changes to the caller's list are
     * not shown until this is called again. A null argument throws at `addAll`.
     */
    public void refreshData(List<LightHouseBean> datas){
        items.clear();
        items.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * Looks up each child view once per inflated row, so binding does not repeat the
     * `findViewById` calls.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView picture;
        TextView titleView;
        TextView templeView;
        TextView zodiacView;
        LinearLayout container;
        TextView tagsView;
        public MyViewHolder(View itemView) {
            super(itemView);
            picture = itemView.findViewById(R.id.image);
            titleView = itemView.findViewById(R.id.title);
            tagsView = itemView.findViewById(R.id.tags);
            container = itemView.findViewById(R.id.linear);
            zodiacView = itemView.findViewById(R.id.chinese_zodiac);
            templeView = itemView.findViewById(R.id.light_temple);
        }
    }
}
