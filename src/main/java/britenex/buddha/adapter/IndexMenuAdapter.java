/*
 * Shows menu entries in a RecyclerView, each with a title and an icon, and passes taps to the
 * given ItemClickListener with the position and the entry. The adapter keeps its own list, which
 * refreshData fills, and binding reads rows from it by position.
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

public class IndexMenuAdapter extends RecyclerView.Adapter<IndexMenuAdapter.MyViewHolder> {

    private List<MenuListBean> menus = new ArrayList<>();
    private Context context;
    private ItemClickListener listener;
    private int defaultImageId;

    public IndexMenuAdapter(Context context,int defaultImageId, ItemClickListener listener) {
        this.context = context;
        this.listener = listener;
        this.defaultImageId = defaultImageId;
    }

    @Override
    public void onBindViewHolder(final IndexMenuAdapter.MyViewHolder holder, final int position) {
        final MenuListBean bean = menus.get(position);
        holder.titleText.setText(bean.getMenu_name());
        // The entry with id 17 shows the constructor's image instead of its own, but only when
        // that image id is nonzero; otherwise it falls through to the entry's image_id.
        if(bean.getId() == 17 && defaultImageId != 0 ){
            holder.icon.setImageResource(defaultImageId);
        }else {
            holder.icon.setImageResource(bean.getImage_id());
        }
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position and bean are captured when the row is bound, so the listener gets the
                // values from that bind.
                listener.onItemClick(position, bean);
            }
        });
    }

    @Override
    public IndexMenuAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(context).inflate(R.layout.item_index_menu, parent, false);

        return new MyViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return menus.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView titleText;
        RelativeLayout container;

        public MyViewHolder(View view) {
            super(view);
            icon = (ImageView) view.findViewById(R.id.study_icon);
            titleText = (TextView) view.findViewById(R.id.study_tv);
            container = (RelativeLayout) view.findViewById(R.id.linear_layout);
        }
    }

    public void refreshData(List<MenuListBean> newlist) {
        // Clearing before adding replaces the rows rather than appending, so refreshing twice with
        // the same list leaves one copy. notifyDataSetChanged then rebinds every row.
        menus.clear();
        menus.addAll(newlist);
        notifyDataSetChanged();
    }
}
