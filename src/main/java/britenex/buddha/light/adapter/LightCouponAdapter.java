/*
 * Renders coupon rows: claim time, expiry time, a name built from the coupon's day count, and a
 * status button whose text and colours follow the status code. Only status 0 gets a click handler
 * on that button, and the tap merely posts EventBus message 323 with the bean, so whichever
 * subscriber receives it performs the action. Every binding runs inside a try block that reports
 * failures to `ExCatch`.
 */
package britenex.buddha.light.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;

import britenex.buddha.R;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.LightCouponBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gc.GCDialogNew;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LightCouponAdapter extends SuperBaseAdapter<LightCouponBean> {

    private Context context;

    private GCDialogNew dialog;

    public LightCouponAdapter(Context mContext, List<LightCouponBean> mData) {
        super(mContext, mData);
        this.context = mContext;
    }

    @Override
    protected int getItemViewLayoutId(int i, LightCouponBean item) {
        return R.layout.item_light_coupon;
    }

    @Override
    protected void convert(BaseViewHolder holder, final LightCouponBean bean, int position) {
        // Any exception while binding is reported through `ExCatch.catchUpLoad` and the row is
        // left as far as it got.
        try {
            if (!TextUtils.isEmpty(bean.getGetTime())) {
                holder.setText(R.id.item_coupon_starttime, bean.getGetTime());
            } else {
                // An empty time is written as "" so a recycled row does not show the previous
                // coupon's time.
                holder.setText(R.id.item_coupon_starttime, "");
            }
            if (!TextUtils.isEmpty(bean.getExpireTime())) {
                holder.setText(R.id.item_coupon_endtime, bean.getExpireTime());
            } else {
                holder.setText(R.id.item_coupon_endtime, "");
            }
            // The `light_coupon_desc` resource is used as a format string with `getDays()` as its
            // only argument.
            holder.setText(R.id.item_coupon_name, String.format(context.getString(R.string.light_coupon_desc), bean.getDays()));
            // Clears the listener first, because holders are recycled: a row once bound with
            // status 0 would otherwise keep its handler after rebinding with another status.
            holder.setOnClickListener(R.id.item_coupon_staus, (View.OnClickListener) null);
            // Status 0 is the only state that is clickable and drawn with the highlighted
            // background and white text.
            if (bean.getStatus() == 0){
                holder.setText(R.id.item_coupon_staus, context.getString(R.string.light_coupon_used_now));
                holder.setBackgroundRes(R.id.item_coupon_staus, R.drawable.shape_ffccad52_4444);
                holder.setTextColor(R.id.item_coupon_staus, ContextCompat.getColor(context, R.color.white));
                holder.setOnClickListener(R.id.item_coupon_staus, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EventBus.getDefault().post(new EventBusMessage(323, bean));
                    }
                });
            } else if(bean.getStatus() == 1){
                holder.setBackgroundRes(R.id.item_coupon_staus, R.drawable.shape_ffc4c2be_4444o);
                holder.setTextColor(R.id.item_coupon_staus, ContextCompat.getColor(context, R.color.color_ffc4c2be));
                holder.setText(R.id.item_coupon_staus, context.getString(R.string.light_coupon_used_arealdy));
            } else {
                holder.setBackgroundRes(R.id.item_coupon_staus, R.drawable.shape_ffc4c2be_4444o);
                holder.setTextColor(R.id.item_coupon_staus, ContextCompat.getColor(context, R.color.color_ffc4c2be));
                holder.setText(R.id.item_coupon_staus, context.getString(R.string.light_coupon_expire));
            }

            // Hides the divider only under the last row, e.g. with 5 coupons only position 4 hides
            // it.
            if (position == (mData.size() - 1)) {
                holder.setVisible(R.id.item_bottom_line_match,false);
            } else {
                holder.setVisible(R.id.item_bottom_line_match,true);
            }
        } catch (Exception ex) {
            ExCatch.catchUpLoad(ex);
        }
    }
}
