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
        viewHolder.l(R.id.gx_eventname, giftTop.getName())
                .d(R.id.gx_gift_sex, SexUtil.getSexIconRes(giftTop.getSex()))
                .d(R.id.gx_site_icon, R.drawable.gongxiu_gift);
        ImageLoadingManage.setRoundFaceImage(giftTop.getFaceImageCode(), (ImageView) viewHolder.a(R.id.gift_user_icon));
        viewHolder.l(R.id.gx_site, "" + giftTop.getNums());
        // Rows 0 to 2 get the first, second and third place badges. Every later row shows its
        // 1-based rank as text, so position 3 shows "4".
        if (position == 0) {
            viewHolder.d(R.id.gx_gift_lingtou, R.drawable.gx_gift_no1).p(R.id.gx_gift_lingtou, true);
        } else if (position == 1) {
            viewHolder.d(R.id.gx_gift_lingtou, R.drawable.gx_gift_no2).p(R.id.gx_gift_lingtou, true);
        } else if (position == 2) {
            viewHolder.d(R.id.gx_gift_lingtou, R.drawable.gx_gift_no3).p(R.id.gx_gift_lingtou, true);
        } else {
            int no = position + 1;
            viewHolder.l(R.id.gx_gift_paiming, no + "").p(R.id.gx_gift_paiming, true);
        }
    }

    @Override
    protected int getItemViewLayoutId(int viewType, DtoGiftTop data) {
        return R.layout.item_gx_gift;
    }
}
