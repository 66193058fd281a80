/*
 * Shows a chanting ranking in a RecyclerView. Each DtoChantBuddhaTop row shows the name, a sex
 * icon, a count formatted by Utils.formatWanCount and a round avatar, and tapping the row opens
 * OtherUserCenterActivity with the user's code. Rank comes from list position, so the first three
 * rows show medal images and the rest show a number. refreshData copies new data into the
 * adapter's own list, and binding passes any exception to ExCatch.catchUpLoad.
 */
package britenex.buddha.fotang.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.activity.OtherUserCenterActivity;
import britenex.buddha.entity.DtoChantBuddhaTop;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.utils.SexUtil;
import britenex.buddha.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class NianFoPaimingNewAdapter extends RecyclerView.Adapter<NianFoPaimingNewAdapter.MyViewHolder> {
    /**
     * The adapter's own list; refreshData replaces its contents but keeps the same list object.
     */
    private List<DtoChantBuddhaTop> list = new ArrayList<>();
    private Context context;
    private ItemClickListener listener;

    public NianFoPaimingNewAdapter(Context context, ItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        try {
            final DtoChantBuddhaTop item = list.get(position);

            holder.nameView.setText(item.getName());

            holder.siteIcon.setImageResource(R.drawable.nianfo_ranking);

            holder.sexIcon.setImageResource(SexUtil.getSexIconRes(item.getSex()));

            holder.siteView.setText(Utils.formatWanCount(context, item.getTotalTimes()) + "");

            ImageLoadingManage.setRoundFaceImage(item.getFaceImageCode(), holder.userIcon);

            // Positions 0 to 2 (ranks 1 to 3) get a medal image and hide the number; every branch
            // sets both views because holders are recycled and may carry the other state.
            if (position == 0) {
                holder.giftIcon.setImageResource(R.drawable.gx_gift_no1);
                holder.giftIcon.setVisibility(View.VISIBLE);
                holder.rankView.setVisibility(View.GONE);
            } else if (position == 1) {
                holder.giftIcon.setImageResource(R.drawable.gx_gift_no2);
                holder.giftIcon.setVisibility(View.VISIBLE);
                holder.rankView.setVisibility(View.GONE);
            } else if (position == 2) {
                holder.giftIcon.setImageResource(R.drawable.gx_gift_no3);
                holder.giftIcon.setVisibility(View.VISIBLE);
                holder.rankView.setVisibility(View.GONE);
            } else {
                // The displayed rank is position + 1, so position 3 shows "4".
                holder.rankView.setText((position + 1) + "");
                holder.giftIcon.setVisibility(View.GONE);
                holder.rankView.setVisibility(View.VISIBLE);
            }
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // item is captured as final, so a tap opens the user center for the row as it
                    // was bound and passes its code under "user_code".
                    context.startActivity(new Intent(context, OtherUserCenterActivity.class)
                            .putExtra("user_code", item.getCode()));
                }
            });
        } catch (Exception e) {
            // Any exception while binding is reported instead of thrown; the row may then keep
            // values from its previous bind.
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_gx_gift, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Clears and refills the list, then redraws every row; passing null throws at addAll.
     */
    public void refreshData(List<DtoChantBuddhaTop> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Looks up the item_gx_gift child views once per holder, so binding does not repeat
     * findViewById.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        LinearLayout itemLayout;
        ImageView userIcon;
        TextView nameView;
        ImageView sexIcon;
        TextView siteView;
        ImageView siteIcon;
        ImageView giftIcon;
        TextView rankView;

        public MyViewHolder(View itemView) {
            super(itemView);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.gx_gift_item);
            userIcon = (ImageView) itemView.findViewById(R.id.gift_user_icon);
            nameView = (TextView) itemView.findViewById(R.id.gx_eventname);
            sexIcon = (ImageView) itemView.findViewById(R.id.gx_gift_sex);
            siteView = (TextView) itemView.findViewById(R.id.gx_site);
            siteIcon = (ImageView) itemView.findViewById(R.id.gx_site_icon);
            giftIcon = (ImageView) itemView.findViewById(R.id.gx_gift_lingtou);
            rankView = (TextView) itemView.findViewById(R.id.gx_gift_paiming);
        }
    }
}
