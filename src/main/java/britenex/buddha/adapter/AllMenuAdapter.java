/*
 * Shows menu entries, each with an icon, a name and an add badge, from an internal list that
 * refreshData replaces wholesale. Taps on an item go back to the ItemClickListener given at
 * construction, together with the bound position and MenuListBean.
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

public class AllMenuAdapter extends RecyclerView.Adapter<AllMenuAdapter.MyViewHolder>{
    private Context context;

    /**
     * Owned by the adapter; refreshData copies entries into it, so later changes to the caller's
     * list do not show until the next refresh.
     */
    private List<MenuListBean> menuList = new ArrayList<>();
    private ItemClickListener itemClickListener;

    public AllMenuAdapter(Context context, ItemClickListener itemClickListener) {
        this.context = context;
        this.itemClickListener = itemClickListener;
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_menu_array,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        final MenuListBean menu = menuList.get(position);
        holder.name.setText(menu.getMenu_name());
        holder.icon.setImageResource(menu.getImage_id());
        // The listener captures the position and bean at bind time, so a row reports the data it
        // was last bound with; notifyDataSetChanged in refreshData rebinds the visible rows.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(position, menu);
            }
        });

        // Background and add icon are set on every bind because holders are reused across
        // positions.
        holder.container.setBackgroundResource(R.drawable.shape_menu_all);
        holder.addIcon.setImageResource(R.drawable.add_icon);
    }

    @Override
    public int getItemCount() {
        return menuList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{
        ImageView icon;
        TextView name;
        ImageView addIcon;
        RelativeLayout container;

        public MyViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.study_icon);
            name = itemView.findViewById(R.id.study_tv);
            container = itemView.findViewById(R.id.linear_layout);
            addIcon = itemView.findViewById(R.id.image_view);
        }
    }

    /**
     * Clears before adding, so passing the same list again replaces the rows instead of
     * duplicating them.
     */
    public void refreshData(List<MenuListBean> list) {
        menuList.clear();
        menuList.addAll(list);
        notifyDataSetChanged();
    }
}
