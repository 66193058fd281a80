/*
 * Lists tribute items in a RecyclerView, each with a picture loaded by Glide and a name, taken
 * from the TributeBean list given to refreshData. A tap on an item's frame reaches the
 * ItemClickListener from the constructor, with the row position and its bean. Each refreshData
 * call replaces the whole list and redraws every row.
 */
package britenex.buddha.fragment.adpter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.config.Config;
import britenex.buddha.entity.TributeBean;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.manage.RefererManage;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class ExcessTributeAdapter extends
        RecyclerView.Adapter<ExcessTributeAdapter.MyViewHolder> {
    private Context context;
    /**
     * The adapter's own list, filled by copying the entries of each refreshData argument, so later
     * changes to the caller's list are not seen until refreshData runs again.
     */
    private List<TributeBean> tributes;
    private ItemClickListener itemClickListener;

    public ExcessTributeAdapter(Context context, ItemClickListener itemClickListener) {
        tributes = new ArrayList<>();
        this.context = context;
        this.itemClickListener = itemClickListener;
    }

    //新建ViewHolder，返回每个item的布局
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent,
                                           int viewType) {

        LayoutInflater inflater = LayoutInflater.from(context);

        View view = inflater.inflate(R.layout.item_excess, parent, false);

        MyViewHolder vh = new MyViewHolder(view);

        return vh;
    }

    @Override
    public int getItemCount() {
        return tributes.size();
    }

    // 绑定viewHolder和数据
    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        TributeBean bean = tributes.get(position);
        // A relative path such as "a.png" becomes Config.APP_BASE_URL + "a.png" and is passed
        // through RefererManage.buildRefererUrl before loading; null or empty paths take the else
        // branch.
        if (bean.getImgUrl() != null && !"".equals(bean.getImgUrl())) {
            Glide.with(context).load(RefererManage.buildRefererUrl(Config.APP_BASE_URL + bean.getImgUrl())).into(holder.pic);
        } else {
            // Loading null still replaces any earlier request on the recycled ImageView, so the
            // previous row's picture is not left showing.
            Glide.with(context).load((String) null).into(holder.pic);
        }
        holder.nameText.setText(bean.getName());

        holder.frameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the position captured at bind time, which stays current because refreshData
                // rebinds every row.
                itemClicked(position, bean, view);
            }
        });
    }

    private void itemClicked(int position, TributeBean bean, View view) {
        itemClickListener.onItemClick(position, bean);
    }

    /**
     * Clearing before adding means only the entries of list remain, with any duplicates it holds;
     * notifyDataSetChanged then rebinds every row.
     */
    public void refreshData(List<TributeBean> list) {
        tributes.clear();
        tributes.addAll(list);
        notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView pic;
        TextView nameText;
        FrameLayout frameLayout;

        public MyViewHolder(View view) {
            super(view);
            pic = (ImageView) view.findViewById(R.id.item_animal_pic);
            nameText = (TextView) view.findViewById(R.id.item_animal_name);
            frameLayout = (FrameLayout) view.findViewById(R.id.frame_layout);
        }
    }
}
