/*
 * Binds each donation detail record to an item_donate_notes_content row: an image, item text, wish
 * text, a relative time and a price. Rows are recycled, so empty texts are written as "" rather
 * than skipped.
 */
package britenex.buddha.center.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import britenex.buddha.R;
import britenex.buddha.entity.DonateDetailListBean;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.utils.RelativeDateFormat;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

/**
 * 功德笔记 Adapter
 */

public class DonateRecordAdapter extends SuperBaseAdapter<DonateDetailListBean> {
    /**
     * Used on every bind for image loading, relative time formatting and string lookup.
     */
    private Context context;

    public DonateRecordAdapter(Context context, List<DonateDetailListBean> dataList) {
        super(context, dataList);
        this.context = context;
    }

    /**
     * All steps run in order inside one try block, so an exception in the image load skips every
     * text for that row.
     */
    @Override
    protected void convert(BaseViewHolder holder, DonateDetailListBean donateDetailListBean, int position) {
        try {
            // The image is loaded from faceImageCode into the row's ImageView, with default_image
            // as the placeholder resource.
            ImageView imageView = (ImageView) holder.getView(R.id.item_notes_content_img);
            ImageLoadingManage.loadBitmap(context, donateDetailListBean.getFaceImageCode(), imageView,
                    R.drawable.default_image);
            if (!TextUtils.isEmpty(donateDetailListBean.getConsumeItemInfo())) {
                holder.setText(R.id.item_notes_content_name, donateDetailListBean.getConsumeItemInfo());
            } else {
                holder.setText(R.id.item_notes_content_name, "");
            }
            // Empty wish content clears the detail text, so a recycled row shows nothing from an
            // earlier record.
            if (!TextUtils.isEmpty(donateDetailListBean.getWishContent())) {
                holder.setText(R.id.item_notes_content_detail, donateDetailListBean.getWishContent());
            } else {
                holder.setText(R.id.item_notes_content_detail, "");
            }
            // createTime is turned into relative time text by RelativeDateFormat using the
            // context.
            holder.setText(R.id.item_notes_content_time, RelativeDateFormat.formatRelativeTime(context,
                    donateDetailListBean.getCreateTime()));
            // The price is consumeMoney divided by 100 with the quan string appended directly,
            // with no sign or space, unlike the capital record rows.
            holder.setText(R.id.item_notes_price, donateDetailListBean.getConsumeMoney() / 100 + context.getString(R.string.quan));
        } catch (Exception e) {
            // A failure anywhere in binding is printed and swallowed; fields set before it stay
            // set.
            e.printStackTrace();
        }
    }

    /**
     * Maps a consumeTypeId to a label; any id without a case falls back to the recharge string
     * used for id 1.
     */
    private String getTypeName(int consumeTypeId) {
        String name = "";
        switch (consumeTypeId) {
            case 1:
                //充值
                name = context.getString(R.string.recharge);
                break;
            case 400:
                //供灯
                name = context.getString(R.string.fangsheng_gongdeng_kys);
                break;
            case 100:
                name = context.getString(R.string.gongping_xiang);
                break;
            case 101:
                name = context.getString(R.string.gongping_hua);
                break;
            case 102:
                name = context.getString(R.string.gongping_guo);
                break;
            case 200:
                name = context.getString(R.string.fangsheng_niqiu);
                break;
            case 201:
                name = context.getString(R.string.fangsheng_jiayu);
                break;
            case 202:
                name = context.getString(R.string.fangsheng_jinli);
                break;
            case 300:
                name = context.getString(R.string.shanyuan_yishan);
                break;
            case 301:
                name = context.getString(R.string.fangsheng_siyuan);
                break;
            case 302:
                name = context.getString(R.string.fangsheng_yigong);
                break;
            case 303:
                name = context.getString(R.string.fangsheng_zhuyang);
                break;
            case 304:
                //打赏
                name = context.getString(R.string.fangsheng_dashang);
                break;
            default:
                name = context.getString(R.string.recharge);
                break;
        }
        return name;
    }

    /**
     * One layout for every row, whatever the viewType.
     */
    @Override
    protected int getItemViewLayoutId(int viewType, DonateDetailListBean item) {
        return R.layout.item_donate_notes_content;
    }
}
