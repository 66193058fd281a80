/*
 * Shows menu entries as tiles, each with an icon, a title and a close icon, and reports tile taps
 * to the ItemClickListener. The adapter keeps its own list, which refreshData fills and moveItem
 * reorders in place.
 */
package britenex.buddha.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.MenuListBean;
import britenex.buddha.interf.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class MenuArrayAdapter extends RecyclerView.Adapter<MenuArrayAdapter.MyViewHolder> {

    private Context context;
    /**
     * Owned by the adapter; refreshData copies entries into it, so later changes to the caller's
     * list don't show until the next refresh.
     */
    private List<MenuListBean> menus = new ArrayList<>();
    private ItemClickListener itemClickListener;

    public MenuArrayAdapter(Context context, ItemClickListener itemClickListener) {
        this.context = context;
        this.itemClickListener = itemClickListener;
    }

    /**
     * Removes the item, then reinserts it at the target. For example, moving 1 to 3 turns
     * [A,B,C,D] into [A,C,D,B]. The range refresh rebinds rows 1 to 3, so their click listeners
     * capture the new positions.
     */
    public void moveItem(int fromPosition, int toPosition) {
        menus.add(toPosition, menus.remove(fromPosition));
        notifyItemMoved(fromPosition, toPosition);
        notifyItemRangeChanged(Math.min(fromPosition, toPosition), Math.abs(fromPosition - toPosition) + 1);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_menu_array, parent, false);

        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final MenuListBean menu = menus.get(position);

        holder.titleText.setText(menu.getMenu_name());
        holder.iconImage.setImageResource(menu.getImage_id());
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the position captured at bind time, so the position stays current only
                // while rows are rebound after each move.
                itemClickListener.onItemClick(position, menu);

            }
        });
        holder.container.setBackgroundResource(R.drawable.shape_menu);
        holder.closeImage.setImageResource(R.drawable.close_icon);
    }

    @Override
    public int getItemCount() {
        return menus.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iconImage, closeImage;
        TextView titleText;
        RelativeLayout container;

        public MyViewHolder(View itemView) {
            super(itemView);
            iconImage = (ImageView) itemView.findViewById(R.id.study_icon);
            titleText = (TextView) itemView.findViewById(R.id.study_tv);
            container = (RelativeLayout) itemView.findViewById(R.id.linear_layout);
            closeImage = (ImageView) itemView.findViewById(R.id.image_view);
        }
    }

    public void refreshData(List<MenuListBean> list) {
        // The input list must be non-null; its entries replace the current ones and every row is
        // redrawn.
        menus.clear();
        menus.addAll(list);
        notifyDataSetChanged();
    }
}
