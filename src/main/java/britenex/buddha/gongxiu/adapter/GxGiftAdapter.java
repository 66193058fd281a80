/*
 * Shows a ranked gift list where each row has the giver's name, sex icon, round avatar, gift count
 * and a rank. The top three rows show medal images and later rows show a numeric rank. Rank comes
 * only from the adapter position, so the order of the data list decides who ranks where.
 */
package britenex.buddha.gongxiu.adapter;

import android.content.Context;
import android.widget.ImageView;

import britenex.buddha.R;
import britenex.buddha.entity.DtoGiftTop;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.utils.SexUtil;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

/**
 * 功修礼物adapter
 */

public class GxGiftAdapter extends SuperBaseAdapter<DtoGiftTop> {
    public GxGiftAdapter(Context ctx, List<DtoGiftTop> data) {
        super(ctx, data);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, DtoGiftTop giftTop, int position) {
        viewHolder.setText(R.id.gx_eventname, giftTop.getName())
                .setImageResource(R.id.gx_gift_sex, SexUtil.getSexIconRes(giftTop.getSex()))
                .setImageResource(R.id.gx_site_icon, R.drawable.gongxiu_gift);
        ImageLoadingManage.setRoundFaceImage(giftTop.getFaceImageCode(), (ImageView) viewHolder.getView(R.id.gift_user_icon));
        // The count is turned into a String by concatenation before it is set as text.
        viewHolder.setText(R.id.gx_site, "" + giftTop.getNums());
        // Both rank views are hidden first so a reused row never keeps a previous row's medal or
        // number.
        viewHolder.setVisible(R.id.gx_gift_lingtou, false);
        viewHolder.setVisible(R.id.gx_gift_paiming, false);
        if (position == 0) {
            viewHolder.setImageResource(R.id.gx_gift_lingtou, R.drawable.gx_gift_no1).setVisible(R.id.gx_gift_lingtou, true);
        } else if (position == 1) {
            viewHolder.setImageResource(R.id.gx_gift_lingtou, R.drawable.gx_gift_no2).setVisible(R.id.gx_gift_lingtou, true);
        } else if (position == 2) {
            viewHolder.setImageResource(R.id.gx_gift_lingtou, R.drawable.gx_gift_no3).setVisible(R.id.gx_gift_lingtou, true);
        } else {
            // Positions 3 and up show position + 1, so position 3 shows "4".
            int no = position + 1;
            viewHolder.setText(R.id.gx_gift_paiming, no + "").setVisible(R.id.gx_gift_paiming, true);
        }
    }

    @Override
    protected int getItemViewLayoutId(int viewType, DtoGiftTop data) {
        return R.layout.item_gx_gift;
    }
}
