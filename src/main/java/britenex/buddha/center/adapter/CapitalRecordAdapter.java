/*
 * Binds each capital record to an item_capital_record row: item text, date, a signed amount and a
 * colour chosen by consumeTypeId. The context kept from construction resolves strings and colours
 * while binding.
 */
package britenex.buddha.center.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import britenex.buddha.R;
import britenex.buddha.entity.CapitalRecordBean;
import britenex.buddha.utils.DateUtil;
import britenex.buddha.utils.TextViewUtil;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

/**
 * 资金记录Adapter
 */

public class CapitalRecordAdapter extends SuperBaseAdapter<CapitalRecordBean> {
    /**
     * Used on every bind for getString and ContextCompat.getColor, so it must stay valid while the
     * adapter is attached.
     */
    private Context context;

    public CapitalRecordAdapter(Context context, List<CapitalRecordBean> dataList) {
        super(context, dataList);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, CapitalRecordBean capitalRecordBean, int position) {
        try {
            // Rows are recycled, so an empty item text is written as "" to clear what a previous
            // record left in the view.
            if (!TextUtils.isEmpty(capitalRecordBean.getConsumeItemInfo())) {
                holder.setText(R.id.item_record_type_name, capitalRecordBean.getConsumeItemInfo());
            } else {
                holder.setText(R.id.item_record_type_name, "");
            }
            // createTime is parsed with the date-time-seconds pattern and shown with the date-only
            // pattern.
            holder.setText(R.id.item_record_time, DateUtil.convertDateFormat(capitalRecordBean.getCreateTime(), DateUtil.FORMAT_DATE_TIME_SECONDS, DateUtil.FORMAT_DATE));
            // Any consumeTypeId above 0 gets "- "; 0 or a negative id gets "+ ". The same test
            // picks the colour below.
            String donateItem = capitalRecordBean.getConsumeTypeId() > 0 ? "- " : "+ ";
            // consumeMoney is divided by 100 for display, then a space and the quan string are
            // appended.
            donateItem += capitalRecordBean.getConsumeMoney() / 100 + " " + context.getString(R.string.quan);
            // The colour span covers the whole text, sign included: color_ffccad52 for type ids
            // above 0, red otherwise.
            if (capitalRecordBean.getConsumeTypeId() > 0) {
                holder.setText(R.id.item_record_numbers, TextViewUtil.getColorSpannable(
                        donateItem, 0, donateItem.length(), ContextCompat.getColor(context,
                                R.color.color_ffccad52)));
            } else {
                holder.setText(R.id.item_record_numbers, TextViewUtil.getColorSpannable(
                        donateItem, 0, donateItem.length(), ContextCompat.getColor(context,
                                R.color.red)));
            }
        } catch (Exception e) {
            // A failure while binding is printed and swallowed, so that row keeps whatever fields
            // were already set.
            e.printStackTrace();
        }
    }

    /**
     * Maps a consumeTypeId to a label string; ids with no case, such as 0 or negatives, get the
     * same recharge string as id 1.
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
     * Every row uses the same layout, whatever the viewType is.
     */
    @Override
    protected int getItemViewLayoutId(int viewType, CapitalRecordBean item) {
        return R.layout.item_capital_record;
    }
}
