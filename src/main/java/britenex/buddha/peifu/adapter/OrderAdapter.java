/*
 * Renders a ranking list in which each row shows a place marker, an avatar, a name and a fruit
 * total. The place shown comes from the row position alone, so the list passed to refreshData must
 * already be in ranking order. The first three positions hide the numeric rank text and show a
 * medal image instead, while later rows show their 1-based number. Avatars are loaded through
 * Glide with a circle transform.
 */
package britenex.buddha.peifu.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.DtoPeifuTopBean;
import britenex.buddha.gongxiu.sendgift.view.GlideCircleTransform;
import britenex.buddha.manage.RefererManage;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.MyHolderView> {

    private Context context;
    private List<DtoPeifuTopBean> items = new ArrayList<>();

    public OrderAdapter(Context context) {
        this.context = context;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(MyHolderView holder, int position) {
        DtoPeifuTopBean item = items.get(position);
        // Every branch sets the visibility of both rank and orderIcon because holders are
        // recycled; a holder first bound at position 0 and later at position 5 would otherwise
        // keep its rank text hidden.
        switch (position){
            case 0:
                holder.rank.setVisibility(View.GONE);
                holder.orderIcon.setVisibility(View.VISIBLE);
                holder.orderIcon.setImageResource(R.drawable.one_rank);
                break;
            case 1:
                holder.rank.setVisibility(View.GONE);
                holder.orderIcon.setVisibility(View.VISIBLE);
                holder.orderIcon.setImageResource(R.drawable.two_rank);
                break;
            case 2:
                holder.rank.setVisibility(View.GONE);
                holder.orderIcon.setVisibility(View.VISIBLE);
                holder.orderIcon.setImageResource(R.drawable.three_rank);
                break;
            default:
                holder.rank.setVisibility(View.VISIBLE);
                holder.orderIcon.setVisibility(View.GONE);
                // Position is 0-based, so position 3 shows "4"; the addition runs before the
                // string concatenation because + evaluates left to right.
                holder.rank.setText(position+1+"");
                break;
        }
        // An empty face image code falls back to the default face drawable, while a non-empty one
        // is turned into a URL with RefererManage.buildRefererUrl. Both branches apply the same
        // circle transform, so the placeholder is shaped like a real avatar.
        if (!item.getFaceImageCode().equals("")) {
            Glide.with(context)
                    .load(RefererManage.buildRefererUrl(item.getFaceImageCode()))
                    .transform(new GlideCircleTransform(context))
                    .into(holder.avatar);
        } else {
            Glide.with(context)
                    .load(R.drawable.default_face_image)
                    .transform(new GlideCircleTransform(context))
                    .into(holder.avatar);
        }
        holder.name.setText(item.getName());
        // The total fruit value is inserted into the peifu_num string resource by String.format.
        holder.times.setText(String.format(context.getString(R.string.peifu_num), item.getTotalFruit()));
    }

    @Override
    public MyHolderView onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_order, parent, false);
        return new MyHolderView(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void refreshData(List<DtoPeifuTopBean> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    public class MyHolderView extends RecyclerView.ViewHolder {

        TextView rank, name, times;
        ImageView avatar;
        ImageView orderIcon;

        public MyHolderView(View view) {
            super(view);
            rank = view.findViewById(R.id.rank);
            name = view.findViewById(R.id.name);
            avatar = view.findViewById(R.id.image_view);
            times = view.findViewById(R.id.times);
            orderIcon = view.findViewById(R.id.order_icon);
        }
    }
}
