/*
 * Lists selectable buddha images in a RecyclerView, and each row shows a name and an image loaded
 * by Utils.loadFoxiangImage from the item's id and type. refreshData replaces the adapter's own
 * list and rebinds all rows. Tapping a row passes its position and item to the ItemClickListener
 * given at construction.
 */
package britenex.buddha.gongxiu.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.GDBuddhaBean;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 功修选择佛像
 */

public class GongXiuSelectBuddhaAdapter extends RecyclerView.Adapter<GongXiuSelectBuddhaAdapter.MyViewHolder> {

    /**
     * Starts empty and is changed only through refreshData.
     */
    private List<GDBuddhaBean> buddhas;
    private Context context;
    private ItemClickListener itemClickListener;

    public GongXiuSelectBuddhaAdapter(Context context, ItemClickListener itemClickListener) {
        this.buddhas = new ArrayList<>();
        this.context = context;
        this.itemClickListener = itemClickListener;
    }

    private void handleItemClick(int position, GDBuddhaBean gdBuddhaBean, View view) {
        // The listener is called without a null check, so the constructor must receive a non-null
        // one.
        itemClickListener.onItemClick(position, gdBuddhaBean);
    }

    @Override
    public void onBindViewHolder(MyViewHolder viewHolder, int position) {
        final GDBuddhaBean buddha = buddhas.get(position);
        viewHolder.buddhaName.setText(buddha.getName());
        // The image is chosen from both the buddha id and the buddha type, so both must be set on
        // each item.
        Utils.loadFoxiangImage(context, buddha.getBuddhaId(), buddha.getBuddhaType(), viewHolder.buddhaImage);
        viewHolder.buddhaLayout.setOnClickListener(v -> handleItemClick(position, buddha, v));
    }

    @Override
    public GongXiuSelectBuddhaAdapter.MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row itself.
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.item_gongxiu_select_buddha, viewGroup, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return buddhas.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView buddhaImage;
        TextView buddhaName;
        LinearLayout buddhaLayout;

        public MyViewHolder(View view) {
            super(view);
            buddhaImage = view.findViewById(R.id.buddha_img);
            buddhaName = view.findViewById(R.id.buddha_name);
            buddhaLayout = view.findViewById(R.id.layout);
        }
    }

    /**
     * Copies the items into the adapter's own list, so the caller's list can change afterwards
     * without affecting what is shown.
     */
    public void refreshData(List<GDBuddhaBean> data) {
        buddhas.clear();
        buddhas.addAll(data);
        notifyDataSetChanged();
    }
}
