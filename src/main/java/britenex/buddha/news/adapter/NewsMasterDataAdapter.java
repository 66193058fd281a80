/*
 * Shows masters as rows, each with a circular face image and the master's name, inflated from
 * item_news_master_data. Taps are forwarded to the ItemClickListener together with the row
 * position and the Master. Its binding, click handling and refresh logic match NewsMasterAdapter;
 * the two differ only in the row layout they inflate. refreshData replaces the list and rebinds
 * all rows.
 */
package britenex.buddha.news.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.Master;
import britenex.buddha.gongxiu.sendgift.view.GlideCircleTransform;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.manage.ImageLoadingManage;

import java.util.ArrayList;
import java.util.List;

/**
 * 法师列表
 */
public class NewsMasterDataAdapter extends RecyclerView.Adapter<NewsMasterDataAdapter.MyViewHolder> {

    private Context context;
    /**
     * Starts empty and changes only through refreshData, so getItemCount follows it exactly.
     */
    private List<Master> masters = new ArrayList<>();
    private ItemClickListener itemClickListener;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView titleText;
        LinearLayout itemLayout;

        public MyViewHolder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.image_view);
            titleText = (TextView) view.findViewById(R.id.title);
            itemLayout = (LinearLayout) view.findViewById(R.id.layout);
        }
    }

    public NewsMasterDataAdapter(Context context,  ItemClickListener itemClickListener) {
        this.context = context;
        this.itemClickListener = itemClickListener;
    }

    /**
     * Reports the tapped row to the listener. A null listener passed to the constructor would make
     * this throw on the first tap.
     */
    private void notifyItemClick(int position,Master master, View v) {
        itemClickListener.onItemClick(position,master);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        Master master = masters.get(position);
        // A face image code that is non-null and non-empty is loaded. Otherwise default_face_image
        // is shown, with the same circle transform so placeholders stay round.
        if (master.getFaceImageCode()!=null&&!"".equals(master.getFaceImageCode())) {
            ImageLoadingManage.loadCenterCrop(
                    context,
                    master.getFaceImageCode(),
                    holder.image,
                    new GlideCircleTransform(context));
        } else {
            ImageLoadingManage.loadResourceWithTransform(
                    context,
                    R.drawable.default_face_image,
                    holder.image,
                    new GlideCircleTransform(context));
        }

        // The click handler captures the position and Master bound here. refreshData's full rebind
        // replaces it whenever the list changes.
        holder.titleText.setText(master.getMasterName());
        /**
         * 打开法师详情
         */
        holder.itemLayout.setOnClickListener(v -> notifyItemClick(position,master, v));

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_news_master_data, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return masters.size();
    }

    /**
     * 刷新数据
     */
    public void refreshData(List<Master> list) {
        // The items are copied into the adapter's own list. A null argument throws after the old
        // items are already cleared.
        masters.clear();
        masters.addAll(list);
        notifyDataSetChanged();
    }
}
