/*
 * Binds TempleBean entries into rows with a traditional-Chinese name, a formatted click count and
 * a logo, and forwards row taps with the position and temple to the ItemClickListener. Logos go
 * through RefererManage.buildRefererUrl and are loaded by Glide at a fixed size without memory or
 * disk caching. refreshData replaces the whole list and redraws every row.
 */
package britenex.buddha.fragment.adpter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.entity.TempleBean;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.manage.RefererManage;
import britenex.buddha.utils.Utils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.List;

public class TempleLocationAdapter extends RecyclerView.Adapter<TempleLocationAdapter.MyViewHolder> {

    private static final double EARTH_RADIUS = 6378137.0;
    private Context context;
    private List<TempleBean> templeList = new ArrayList<>();
    private String imageUrl;
    private ItemClickListener itemClickListener;

    private void handleItemClick(int position, View view) {
        // Uses the position captured at bind time to look up the temple.
        itemClickListener.onItemClick(position, templeList.get(position));
    }

    public TempleLocationAdapter(Context context, ItemClickListener itemClickListener) {
        this.context = context;
        this.itemClickListener = itemClickListener;
    }

    /**
     * Converts degrees to radians; 180 gives π.
     */
    private static double toRadians(double angdeg) {

        return angdeg * Math.PI / 180.0;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        TextView name;
        TextView follows;
        LinearLayout linearLayout;

        public MyViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.temple_image);
            name = (TextView) itemView.findViewById(R.id.temple_name);
            follows = (TextView) itemView.findViewById(R.id.temple_follows);
            linearLayout = (LinearLayout) itemView.findViewById(R.id.linear);
        }
    }

    @Override
    public int getItemCount() {
        return templeList.size();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        TempleBean temple = templeList.get(position);

        holder.name.setText(Utils.toTraditionalChinese(temple.getTitle()));
        // totalClick passes through Utils.formatWanCount, and the empty-string prefix turns its
        // result into text.
        holder.follows.setText("" + Utils.formatWanCount(context, temple.getTotalClick()));

        // "http:" and "https:" URLs are taken as absolute; any other value gets the media CDN
        // prefix.
        if (temple.getLogoUrl() != null && (temple.getLogoUrl().startsWith("http:") || temple.getLogoUrl().startsWith("https:"))) {
            // imageUrl is a field overwritten on every bind and read only within that bind.
            imageUrl = temple.getLogoUrl();
        } else {
            imageUrl = MainApplication.MEDIA_CDN_URL + temple.getLogoUrl();
        }
        // A temple without a logo (null or empty) loads no picture, and a recycled row drops the
        // previous temple's logo and any load of it still running.
        if (temple.getLogoUrl() != null && !temple.getLogoUrl().equals("")) {
            // The request skips both caches and is resized to 160 by 120 pixels.
            Glide.with(context)
                    .load(RefererManage.buildRefererUrl(imageUrl))
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .override(160, 120)
                    .into(holder.imageView);
        } else {
            Glide.clear(holder.imageView);
        }

        // The lambda captures this bind's position.
        holder.linearLayout.setOnClickListener(view -> handleItemClick(position, view));
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_temple_location, parent, false);
        return new MyViewHolder(view);
    }

    /**
     * 刷新数据
     */
    public void refreshData(List<TempleBean> list) {
        // Clears then copies entries, so later changes to the caller's list are not seen until the
        // next refresh.
        templeList.clear();
        templeList.addAll(list);
        notifyDataSetChanged();
    }
}
