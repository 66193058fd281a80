/*
 * Lists selectable temple activity items, highlighting one selected row and letting the user set a
 * quantity for it. selectedPosition and count are adapter-wide state. Selecting a row resets count
 * to 1, and the add and subtract buttons change count and redraw that row's price and count text
 * in place. Each of these changes reports the row position and the current count to the listener.
 * Prices are stored in hundredths and shown as whole units times the count; a price of -1 shows a
 * fixed text and no price controls.
 */
package britenex.buddha.temple.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.DtoTempleActiveItemBean;
import britenex.buddha.gongxiu.sendgift.view.GlideRoundTransform;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.manage.ImageLoadingManage;

import java.util.ArrayList;
import java.util.List;

public class MoreSelectAdapter extends RecyclerView.Adapter<MoreSelectAdapter.MyViewHolder> {
    private List<DtoTempleActiveItemBean> items = new ArrayList<>();
    private Context context;
    private ItemClickListener itemClickListener;
    /**
     * Index of the highlighted row; starts at the first item.
     */
    private int selectedPosition = 0;
    /**
     * Quantity for the selected row, one value shared by all rows; the handlers keep it at 1 or
     * more.
     */
    private int count = 1;

    public MoreSelectAdapter(Context context, ItemClickListener itemClickListener) {
        this.context = context;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        final DtoTempleActiveItemBean moreSelectBean = items.get(position);
        // The selected row gets the highlighted background and no divider. Its price controls
        // appear unless its price is -1.
        if (selectedPosition == position) {
            holder.divider.setVisibility(View.GONE);
            holder.itemLayout.setBackgroundResource(R.drawable.shape_ca6f23_6);
            if (moreSelectBean.getPrice() == -1) {
                holder.priceLayout.setVisibility(View.GONE);
            } else {
                holder.priceLayout.setVisibility(View.VISIBLE);
            }
        } else {
            holder.priceLayout.setVisibility(View.GONE);
            holder.divider.setVisibility(View.VISIBLE);
            // Resource 0 removes the highlight a recycled holder may still carry from showing the
            // selected row.
            holder.itemLayout.setBackgroundResource(0);
        }
        holder.subtract.setOnClickListener(view -> onSubtractClick(holder, moreSelectBean, position, view));
        holder.add.setOnClickListener(view -> onAddClick(holder, moreSelectBean, position, view));
        holder.title.setText(moreSelectBean.getTitle());
        ImageLoadingManage.loadCenterCrop(context, moreSelectBean.getLogoUrl(), holder.logo,
                new GlideRoundTransform(context, 7));
        if (moreSelectBean.getPrice() == -1) {
            holder.price.setText(context.getString(R.string.rejoice_in));
        } else {
            // Integer division drops the last two digits before multiplying, so price 2050 with
            // count 3 shows 20 * 3 = 60. Unselected rows show the price for one.
            holder.price.setText((moreSelectBean.getPrice() / 100) * (selectedPosition == position ? count : 1)
                    + context.getString(R.string.quan));
        }
        // Every row shows the shared count, though only the selected row's price controls are
        // visible.
        holder.countText.setText("" + count);
        holder.itemLayout.setOnClickListener(view -> onItemSelected(holder, position, view));
        // Runs after the selection branch, so the last row never shows a divider, whether or not
        // it is selected.
        if (position == items.size() - 1) {
            holder.divider.setVisibility(View.GONE);
        }
    }

    private void onItemSelected(MyViewHolder holder, int position, View view) {
        // Count resets before the listener is told, so a new selection always reports quantity 1.
        count = 1;
        holder.countText.setText("" + count);
        selectedPosition = position;
        itemClickListener.onItemClick(position, count);
        // Rebinds all rows, so the previous selection loses its highlight and the new one gains
        // it.
        notifyDataSetChanged();
    }

    private void onAddClick(MyViewHolder holder, DtoTempleActiveItemBean moreSelectBean, int position, View view) {
        // Updates the holder's views directly instead of rebinding; count has no upper limit here.
        count += 1;
        holder.countText.setText("" + count);
        holder.price.setText((moreSelectBean.getPrice() / 100) * count + context.getString(R.string.quan));
        itemClickListener.onItemClick(position, count);
    }

    private void onSubtractClick(MyViewHolder holder, DtoTempleActiveItemBean moreSelectBean, int position, View view) {
        // Count is held at 1 or more, and the listener is still called when the value does not
        // change.
        if (count <= 1) {
            count = 1;
        } else {
            count -= 1;
        }
        holder.countText.setText("" + count);
        holder.price.setText((moreSelectBean.getPrice() / 100) * count + context.getString(R.string.quan));
        itemClickListener.onItemClick(position, count
        );
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_more_select, parent, false);
        return new MyViewHolder(view);
    }

    public void refreshData(List<DtoTempleActiveItemBean> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView logo, subtract, add;
        TextView title, price, countText;
        LinearLayout itemLayout, priceLayout;
        View divider;


        public MyViewHolder(View itemView) {
            super(itemView);
            logo = itemView.findViewById(R.id.image_view);
            title = itemView.findViewById(R.id.order_title);
            price = itemView.findViewById(R.id.order_price);
            subtract = itemView.findViewById(R.id.order_subtract);
            countText = itemView.findViewById(R.id.order_count);
            add = itemView.findViewById(R.id.order_add);
            itemLayout = itemView.findViewById(R.id.layout);
            priceLayout = itemView.findViewById(R.id.linear_layout);
            divider = itemView.findViewById(R.id.view);
        }
    }
}
