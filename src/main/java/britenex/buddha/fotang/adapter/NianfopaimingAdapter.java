/*
 * Binds DtoChantBuddhaTop rows into item_gx_gift through the holder's chained setters, showing
 * name, sex icon, formatted count, round avatar, and a medal or rank number chosen from position.
 * Tapping a row opens OtherUserCenterActivity with the user's code. Any exception during binding
 * goes to ExCatch.catchUpLoad.
 */
package britenex.buddha.fotang.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import britenex.buddha.R;
import britenex.buddha.activity.OtherUserCenterActivity;
import britenex.buddha.entity.DtoChantBuddhaTop;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.utils.SexUtil;
import britenex.buddha.utils.Utils;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

public class NianfopaimingAdapter extends SuperBaseAdapter<DtoChantBuddhaTop> {
    private Context context;
    public NianfopaimingAdapter(Context context, List<DtoChantBuddhaTop> data) {
        super(context, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, final DtoChantBuddhaTop item, final int position) {
        try {
            holder.setText(R.id.gx_eventname, item.getName());
            holder.setImageResource(R.id.gx_site_icon, R.drawable.nianfo_ranking);
            holder.setImageResource(R.id.gx_gift_sex, SexUtil.getSexIconRes(item.getSex()));
            holder.setText(R.id.gx_site, Utils.formatWanCount(context, item.getTotalTimes()) + "");
            // Logs each bound position under a debug tag.
            Log.d("daleita","position"+position);
            ImageLoadingManage.setRoundFaceImage(item.getFaceImageCode(), (ImageView) holder.getView(R.id.gift_user_icon));
            // The first three positions show medals no1 to no3 and hide the rank text; later
            // positions show position + 1, so position 5 shows "6". Each branch sets both views
            // because holders are reused.
            if (position == 0) {
                holder.setImageResource(R.id.gx_gift_lingtou, R.drawable.gx_gift_no1).setVisible(R.id.gx_gift_lingtou, true).setVisible(R.id.gx_gift_paiming, false);
            } else if (position == 1) {
                holder.setImageResource(R.id.gx_gift_lingtou, R.drawable.gx_gift_no2).setVisible(R.id.gx_gift_lingtou, true).setVisible(R.id.gx_gift_paiming, false);
            }else if (position == 2) {
                holder.setImageResource(R.id.gx_gift_lingtou, R.drawable.gx_gift_no3).setVisible(R.id.gx_gift_lingtou, true).setVisible(R.id.gx_gift_paiming, false);
            } else {
                holder.setText(R.id.gx_gift_paiming, (position + 1) + "").setVisible(R.id.gx_gift_paiming, true).setVisible(R.id.gx_gift_lingtou, false);
            }
            holder.setOnClickListener(R.id.gx_gift_item, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // item is final, so the tap uses the row's data as it was bound.
                    context.startActivity(new Intent(context, OtherUserCenterActivity.class)
                            .putExtra("user_code", item.getCode()));

                }
            });
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    protected int getItemViewLayoutId(int position, DtoChantBuddhaTop item) {
        return R.layout.item_gx_gift;
    }

}
