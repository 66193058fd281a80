/*
 * Binds a user's virtual light records into cards showing the light, owner, blessing, start and
 * end dates, price and status, and picks each card's actions from its record. DateUtil compares
 * the current time with the end time to draw the card as lighting or as ended and greyed. A
 * FromTypeId of 3 shows a coupon icon; LightId 0 opens a web detail page; other records open
 * VirtualLightRecordDetailActivity and can show a renew button. A renew tap posts EventBus code
 * 326 with the record, and binding errors go to ExCatch.catchUpLoad.
 */
package britenex.buddha.light.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import britenex.buddha.R;
import britenex.buddha.activity.PayCertificateWebActivity;
import britenex.buddha.base.WebCommonActivity;
import britenex.buddha.center.presenters.SystemSwitchSetPresenter;
import britenex.buddha.constant.HttpConstant;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.LightRecordBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gc.GCDialogNew;
import britenex.buddha.gongxiu.sendgift.view.GlideRoundTransform;
import britenex.buddha.light.activity.VirtualLightRecordDetailActivity;
import britenex.buddha.light.widget.LightRenewDialog;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.utils.DateUtil;
import britenex.buddha.utils.PackageJudgeUtil;
import britenex.buddha.utils.TimeUtil;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class VirtualLightMyRecordAdapter extends SuperBaseAdapter<LightRecordBean> {

    private Context context;
    private LightRenewDialog renewDialog;
    /**
     * Gates the renew button. It is false until setRenewEnabled is called and only affects rows
     * bound after that.
     */
    private boolean renewEnabled = false;
    private GCDialogNew dialog;
    private ArrayList<String> selectedIds = new ArrayList<>();
    /**
     * Holds the status image of the most recently bound row and is overwritten on each bind.
     */
    private ImageView statusImage;
    private SystemSwitchSetPresenter switchPresenter;


    public VirtualLightMyRecordAdapter(Context context, List<LightRecordBean> dataList) {
        super(context, dataList);
        this.context = context;
    }

    @Override
    protected int getItemViewLayoutId(int position, LightRecordBean item) {
        return R.layout.item_virtual_light_my_record;
    }

    @Override
    protected void convert(BaseViewHolder holder, final LightRecordBean item, final int position) {
        try {
            // The same formatter is used for both time comparisons below, so the current time and
            // the end time are read with one pattern.
            SimpleDateFormat sdf = DateUtil.FORMAT_DATE_TIME_SECONDS;
            String nowDate = DateUtil.formatNow(sdf);
            // This flag drives the card's whole look: true gives the active style and status text,
            // false gives the greyed ended style.
            boolean isLighting = DateUtil.isDurationAtLeastFormatted(nowDate,item.getEndTime(),1,sdf,1);
            holder.getView(R.id.gongdeng_finish).setEnabled(false);
            holder.setText(R.id.light_name, item.getBuddhaName());
            if (!isLighting) {
                ImageLoadingManage.loadCenterCrop(context, item.getPicUrl1(), (ImageView) holder.getView(R.id.gongdeng_finish), new GlideRoundTransform(context, 4));
                // grey out a light that has ended
                ColorMatrix colorMatrix = new ColorMatrix();
                // Saturation 0 turns the picture greyscale. The lighting branch sets saturation 1,
                // which brings back normal colour on a recycled row that had been grey.
                colorMatrix.setSaturation(0);
                ColorMatrixColorFilter colorMatrixColorFilter = new ColorMatrixColorFilter(colorMatrix);
                statusImage = (ImageView) holder.getView(R.id.gongdeng_finish);
                statusImage.setColorFilter(colorMatrixColorFilter);
                holder.setText(R.id.light_status, "（" + context.getString(R.string.end_already) + "）");
                holder.setTextColor(R.id.light_status, context.getResources().getColor(R.color.color_66));
                holder.setBackgroundRes(R.id.linear_layout, R.drawable.shape_c0c0c0_8);
            } else {
                ImageLoadingManage.loadCenterCrop(context, item.getPicUrl1(), (ImageView) holder.getView(R.id.gongdeng_finish), new GlideRoundTransform(context, 4));
                ColorMatrix colorMatrix = new ColorMatrix();
                colorMatrix.setSaturation(1);
                ColorMatrixColorFilter colorMatrixColorFilter = new ColorMatrixColorFilter(colorMatrix);
                statusImage = (ImageView) holder.getView(R.id.gongdeng_finish);
                statusImage.setColorFilter(colorMatrixColorFilter);
                holder.setText(R.id.light_status, "（" + context.getString(R.string.lighting) + "）");
                holder.setTextColor(R.id.light_status, context.getResources().getColor(R.color.color_f13d02));
                holder.setBackgroundRes(R.id.linear_layout, R.drawable.shape_white_8);
            }
            // The certificate button's default style is reset on every bind. The renew branch
            // below may replace it with a white stroke and white text.
            holder.setBackgroundRes(R.id.item_light_check_certificate, R.drawable.shape_stroke_999);
            holder.setTextColor(R.id.item_light_check_certificate, context.getResources().getColor(R.color.color_66));

            // FromTypeId 3 rows show a coupon icon and never a renew button. Their detail listener
            // is cleared so a recycled row does not keep the earlier one.
            if (item.getFromTypeId() == 3) {
                holder.getView(R.id.item_light_pay).setVisibility(View.GONE);
                holder.getView(R.id.item_light_check_detail).setOnClickListener(null);
                ImageLoadingManage.loadResourceWithTransform(context, R.drawable.coupon_icon, (ImageView) holder.getView(R.id.light_record_buddha), new GlideRoundTransform(context, 4));
            } else if (item.getLightId() == 0) {
                holder.getView(R.id.item_light_pay).setVisibility(View.GONE);
                ImageLoadingManage.loadCenterCrop(context, item.getPicUrl1(), (ImageView) holder.getView(R.id.light_record_buddha), new GlideRoundTransform(context, 4));
                holder.setOnClickListener(R.id.item_light_check_detail, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            String detailUrl = HttpConstant.LAMP_VIEW_URL + item.getId();
                            // String.replace rewrites every occurrence of p= into p= followed by
                            // the channel code from PackageJudgeUtil.
                            detailUrl = detailUrl.replace("p=", "p=" + PackageJudgeUtil.getChannelCode(context));
                            WebCommonActivity.openWebPage(context, context.getString(R.string.my_light), detailUrl, true, false);
                        } catch (Exception e) {
                            ExCatch.catchUpLoad(e);
                        }
                    }
                });

            } else {
                // The remaining records open the native detail screen and are the only ones that
                // can show the renew button.
                ImageLoadingManage.loadCenterCrop(context, item.getPicUrl1(), (ImageView) holder.getView(R.id.light_record_buddha), new GlideRoundTransform(context, 4));
                holder.setOnClickListener(R.id.item_light_check_detail, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            // The whole record is passed under the "data" extra, which compiles
                            // only if LightRecordBean is Parcelable or Serializable.
                            context.startActivity(new Intent(context, VirtualLightRecordDetailActivity.class).putExtra("data", item));
                        } catch (Exception e) {
                            ExCatch.catchUpLoad(e);
                        }
                    }
                });
                // Records without an end time clear the end-time text and keep the renew button
                // hidden.
                if (!TextUtils.isEmpty(item.getEndTime())) {
                    TimeUtil.toDateString(item.getEndTime());
                    // Same call as isLighting but with a threshold of 60 * 24 * 7 = 10080 instead
                    // of 1. The renew button can show only when this is false.
                    boolean weekinterval = DateUtil.isDurationAtLeastFormatted(DateUtil.formatNow(sdf), item.getEndTime(), 60 * 24 * 7,sdf,1);
                    // All four conditions must hold. The renew style then overrides the status
                    // text, colours and certificate button set above.
                    if (!weekinterval && isLighting && renewEnabled && item.getStatus() == 1) {
                        holder.getView(R.id.item_light_pay).setVisibility(View.VISIBLE);
                        holder.setText(R.id.light_status, "（" + context.getString(R.string.renewaling) + "）");
                        holder.setTextColor(R.id.light_status, context.getResources().getColor(R.color.color_f13d02));
                        holder.setBackgroundRes(R.id.linear_layout, R.drawable.shape_bf7435_8);
                        holder.setBackgroundRes(R.id.item_light_check_certificate, R.drawable.shape_stroke_white);
                        holder.setTextColor(R.id.item_light_check_certificate, context.getResources().getColor(R.color.white));
                    } else {
                        holder.getView(R.id.item_light_pay).setVisibility(View.GONE);
                    }
                } else {
                    holder.setText(R.id.item_light_endtime, "");
                    holder.getView(R.id.item_light_pay).setVisibility(View.GONE);
                }
                // The listener is attached even when the button is hidden. A tap posts code 326
                // carrying the record.
                holder.setOnClickListener(R.id.item_light_pay, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EventBus.getDefault().post(new EventBusMessage(326, item));
                    }
                });
            }
            // Each text field below falls back to an empty string, and the start and end times
            // pass through TimeUtil.toDateString.
            if (!TextUtils.isEmpty(item.getBuddha())) {
                holder.setText(R.id.item_light_owner, item.getBuddha());
            } else {
                holder.setText(R.id.item_light_owner, "");
            }
            if (!TextUtils.isEmpty(item.getBlessContents())) {
                holder.setText(R.id.item_light_bless, item.getBlessContents());
            } else {
                holder.setText(R.id.item_light_bless, "");
            }

            if (!TextUtils.isEmpty(item.getToUserName())) {
                holder.setText(R.id.merit_host, item.getToUserName());
            } else {
                holder.setText(R.id.merit_host, "");
            }
            if (!TextUtils.isEmpty(item.getStartTime())) {
                holder.setText(R.id.item_light_starttime, TimeUtil.toDateString(item.getStartTime()));
            } else {
                holder.setText(R.id.item_light_starttime, "");
            }
            if (!TextUtils.isEmpty(item.getEndTime())) {
                holder.setText(R.id.item_light_endtime, TimeUtil.toDateString(item.getEndTime()));
            } else {
                holder.setText(R.id.item_light_endtime, "");
            }
            // The stored amount is divided by 100 before the quan string is appended.
            holder.setText(R.id.item_light_price, item.getCostMoney() / 100 + context.getString(R.string.quan));

            // Builds the certificate URL the same way as the web detail URL and opens it in
            // PayCertificateWebActivity, passing the URL as two separate arguments.
            holder.setOnClickListener(R.id.item_light_check_certificate, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        String certificateUrl = HttpConstant.GDZS_URL + item.getId();
                        certificateUrl = certificateUrl.replace("p=", "p=" + PackageJudgeUtil.getChannelCode(context));
                        PayCertificateWebActivity.start(context, context.getString(R.string.certificate), certificateUrl, certificateUrl, false, true);
                    } catch (Exception e) {
                        ExCatch.catchUpLoad(e);
                    }
                }
            });

            if (position == mData.size() - 1) {
                holder.setVisible(R.id.item_bottom_line_match, false);
            } else {
                holder.setVisible(R.id.item_bottom_line_match, false);
            }
        } catch (Exception e) {
            // Any exception during binding goes to ExCatch.catchUpLoad, and the row keeps whatever
            // was set before the failure.
            ExCatch.catchUpLoad(e);
        }
    }

    public boolean getRenewEnabled() {
        return renewEnabled;
    }

    /**
     * Changing this does not redraw anything. Rows pick up the new value on their next bind, for
     * example after notifyDataSetChanged.
     */
    public void setRenewEnabled(boolean renewEnabled) {
        this.renewEnabled = renewEnabled;
    }
}
