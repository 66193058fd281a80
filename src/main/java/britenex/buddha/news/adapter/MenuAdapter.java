/*
 * Shows DtoTagsAnalysisBean tags in a RecyclerView, one item_menu row per tag with its TagName. A
 * tap on a row is handed to the ItemClickListener given at construction, with the row's position
 * and tag. The adapter keeps its own list, which starts empty and is replaced wholesale by
 * refreshData, and a divider separates rows except under the last one.
 */
package britenex.buddha.news.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.DtoTagsAnalysisBean;
import britenex.buddha.interf.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class MenuAdapter  extends RecyclerView.Adapter<MenuAdapter.MyViewHolder>
{
    private Context context;

    /**
     * Owned by the adapter: refreshData copies into it, so later changes to the caller's list do
     * not appear until the next refresh.
     */
    private List<DtoTagsAnalysisBean> menuItems = new ArrayList<>();
    private ItemClickListener itemClickListener;
    public MenuAdapter(Context context, ItemClickListener itemClickListener) {
        this.context = context;
        this.itemClickListener = itemClickListener;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{
        TextView menuName;
        View divider;
        LinearLayout layout;
        public MyViewHolder(View view){
            super(view);
            menuName = (TextView) view.findViewById(R.id.menu_name);
            divider = view.findViewById(R.id.view);
            layout = (LinearLayout)view.findViewById(R.id.layout);
        }
    }

    private void handleItemClick(final int position, final DtoTagsAnalysisBean bean, View view) {
        itemClickListener.onItemClick(position,bean);
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position)
    {
        final DtoTagsAnalysisBean bean = menuItems.get(position);
        holder.menuName.setText(bean.TagName);
        // Example: with three tags, positions 0 and 1 show the divider and position 2 hides it;
        // the else branch restores it on a recycled row that last showed the final item.
        if (position==menuItems.size()-1){
            holder.divider.setVisibility(View.GONE);
        }else {
            holder.divider.setVisibility(View.VISIBLE);
        }
        // Each bind sets a fresh listener capturing this row's position and tag, so a recycled row
        // reports its current item.
        holder.layout.setOnClickListener(view -> handleItemClick(position,bean,view));

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Inflating against the parent with attachToRoot false gives the row the RecyclerView's
        // layout params while leaving attachment to RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_menu,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public int getItemCount()
    {
        return menuItems.size();
    }

    public void refreshData(List<DtoTagsAnalysisBean> menuItems) {
        // Clearing then adding keeps the same list instance, and notifyDataSetChanged redraws
        // every row; a null argument throws at addAll.
        this.menuItems.clear();
        this.menuItems.addAll(menuItems);
        notifyDataSetChanged();
    }
}
