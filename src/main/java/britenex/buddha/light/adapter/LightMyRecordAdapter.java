/*
 * Binds a user's lamp-lighting records. For each row it compares the current time with the
 * record's end time through `DateUtil` to choose between lighting and ended styles, and shows
 * either the first feedback photo (tap opens an image pager) or a placeholder. It then picks the
 * detail, pay and renew behaviour from the source type and lamp id, and fills the text fields.
 * Detail and certificate taps open web pages whose URL gets the channel code inserted after "p=".
 * The renew button posts EventBus message 326 with the record, and it appears only while the
 * externally set `renewable` flag is on.
 */
package britenex.buddha.light.adapter;

import android.content.Context;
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
import britenex.buddha.light.widget.LightRenewDialog;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.DateUtil;
import britenex.buddha.utils.PackageJudgeUtil;
import britenex.buddha.utils.TimeUtil;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LightMyRecordAdapter extends SuperBaseAdapter<LightRecordBean> {
    private Context context;
    private GCDialogNew dialog;
    private LightRenewDialog renewDialog;
    private SystemSwitchSetPresenter switchPresenter;
    /**
     * Off by default, so the renew button stays hidden until `setRenewable(true)` is called.
     */
    private boolean renewable = false;
    /**
     * One list shared by every feedback tap; it is cleared and refilled with a single URL each
     * time.
     */
    private ArrayList<String> picUrls = new ArrayList<>();

    public LightMyRecordAdapter(Context mContext, List<LightRecordBean> mData) {
        super(mContext, mData);
        this.context = mContext;
    }

    @Override
    protected int getItemViewLayoutId(int i, LightRecordBean item) {
        return R.layout.item_light_my_record;
    }

    @Override
    protected void convert(BaseViewHolder holder, final LightRecordBean record, final int position) {
        try {
            // Calls `DateUtil.isTimeDiffExceeding` with the current time, the end time and 1. The
            // result chooses between the lighting and ended styles below; the renew check later
            // calls the same helper with 10080 in place of 1.
            boolean isLighting = DateUtil.isTimeDiffExceeding(DateUtil.getCurrentTime(DateUtil.DEFAULT_DATE_FORMAT), record.getEndTime(), 1, DateUtil.DEFAULT_DATE_FORMAT,1);
            //已结束的灯显示为灰色
            if (record.getFeedbackList() != null && record.getFeedbackList().size() > 0) {
                // Only the first feedback entry's picture is shown, with corner radius 6.
                ImageLoadingManage.loadCenterCrop(context, record.getFeedbackList().get(0).getPicUrl(),(ImageView) holder.getView(R.id.gongdeng_finish),new GlideRoundTransform(context, 6));
                if (!isLighting) {
                    holder.setText(R.id.light_status,context.getString(R.string.end_already));
                    holder.setTextColor(R.id.light_status, context.getResources().getColor(R.color.color_66));
                    holder.setBackgroundRes(R.id.linear_layout, R.drawable.shape_c0c0c0_8);
                    holder.setBackgroundRes(R.id.item_light_check_detail, R.drawable.shape_d7d7d7_6);
                } else {
                    holder.setText(R.id.light_status,context.getString(R.string.lighting));
                    holder.setTextColor(R.id.light_status, context.getResources().getColor(R.color.color_33));
                    holder.setBackgroundRes(R.id.linear_layout, R.drawable.shape_white_8);
                    holder.setBackgroundRes(R.id.item_light_check_detail, R.drawable.shape_eeeff0_6);
                }
                holder.setBackgroundRes(R.id.item_light_check_certificate, R.drawable.shape_stroke_999);
                holder.setTextColor(R.id.item_light_check_certificate, context.getResources().getColor(R.color.color_66));
                // Re-enabled here because the no-feedback branch disables the same view, and a
                // recycled holder would otherwise stay disabled.
                holder.getView(R.id.gongdeng_finish).setEnabled(true);
                holder.getView(R.id.gongdeng_finish).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clearing first means the pager gets exactly one URL, opened at index 0.
                        picUrls.clear();
                        picUrls.add(record.getFeedbackList().get(0).getPicUrl());
                        Common.openImagePagerWithName(context, 0, picUrls, true,false);
                    }
                });
            }else{
                // Disabled so that a click listener left on this recycled view from an earlier
                // feedback row does not fire.
                holder.getView(R.id.gongdeng_finish).setEnabled(false);
                if(!isLighting){
                    // The placeholder drawable follows the same ended-or-lighting choice as the
                    // status text.
                    ImageLoadingManage.loadResourceWithTransform(context, R.drawable.gongdeng_finish, (ImageView) holder.getView(R.id.gongdeng_finish),new GlideRoundTransform(context, 4));
                    holder.setText(R.id.light_status,context.getString(R.string.end_already));
                    holder.setTextColor(R.id.light_status, context.getResources().getColor(R.color.color_66));
                    holder.setBackgroundRes(R.id.linear_layout, R.drawable.shape_c0c0c0_8);
                    holder.setBackgroundRes(R.id.item_light_check_detail, R.drawable.shape_d7d7d7_6);
                }else{
                    ImageLoadingManage.loadResourceWithTransform(context, R.drawable.gongdeng_unfinish, (ImageView) holder.getView(R.id.gongdeng_finish),new GlideRoundTransform(context, 4));
                    holder.setText(R.id.light_status,context.getString(R.string.lighting));
                    holder.setTextColor(R.id.light_status, context.getResources().getColor(R.color.color_33));
                    holder.setBackgroundRes(R.id.linear_layout, R.drawable.shape_white_8);
                    holder.setBackgroundRes(R.id.item_light_check_detail, R.drawable.shape_eeeff0_6);
                }
                holder.setBackgroundRes(R.id.item_light_check_certificate, R.drawable.shape_stroke_999);
                holder.setTextColor(R.id.item_light_check_certificate, context.getResources().getColor(R.color.color_66));
            }
            // Records with source type 3 show the coupon icon, hide the pay button and disable the
            // detail button.
            if (record.getFromTypeId() == 3){
                holder.getView(R.id.item_light_pay).setVisibility(View.GONE);
                ImageLoadingManage.loadResourceWithTransform(context,R.drawable.coupon_icon,(ImageView)holder.getView(R.id.light_record_buddha),new GlideRoundTransform(context, 4));
                holder.getView(R.id.item_light_check_detail).setEnabled(false);
            }else {
                // With lamp id 0 the row gets the detail page but never the renew button.
                if (record.getLightId() == 0){
                    holder.getView(R.id.item_light_check_detail).setEnabled(true);
                    holder.getView(R.id.item_light_pay).setVisibility(View.GONE);
                    ImageLoadingManage.loadCenterCrop(context,record.getPicUrl1(),(ImageView)holder.getView(R.id.light_record_buddha),new GlideRoundTransform(context, 4));
                    holder.setOnClickListener(R.id.item_light_check_detail, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try {
                                // The record id is appended to the base URL. `String.replace` then
                                // inserts the channel code after every "p=" in the result, not
                                // only the first.
                                String url = HttpConstant.LAMP_VIEW_URL+record.getId();
                                url = url.replace("p=", "p="+ PackageJudgeUtil.getChannelCode(context));
                                WebCommonActivity.openWebPage(context,context.getString(R.string.my_light), url, true, false);
                            } catch (Exception ex) {
                                ExCatch.catchUpLoad(ex);
                            }
                        }
                    });
                }else{
                    holder.getView(R.id.item_light_check_detail).setEnabled(true);
                    ImageLoadingManage.loadCenterCrop(context,record.getPicUrl1(),(ImageView)holder.getView(R.id.light_record_buddha),new GlideRoundTransform(context, 4));

                    // Same detail page as the lamp-id-0 branch; this branch adds the renew
                    // handling below.
                    holder.setOnClickListener(R.id.item_light_check_detail, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try {
                                String url = HttpConstant.LAMP_VIEW_URL+record.getId();
                                url = url.replace("p=", "p="+PackageJudgeUtil.getChannelCode(context));
                                WebCommonActivity.openWebPage(context,context.getString(R.string.my_light), url, true, false);
                            } catch (Exception ex) {
                                ExCatch.catchUpLoad(ex);
                            }
                        }
                    });

                    // The renew button shows only when all four hold: the 10080 check on the end
                    // time returns false, the lamp is still lighting, `renewable` is on, and
                    // status is 1. Otherwise it is hidden.
                    if (!TextUtils.isEmpty(record.getEndTime())) {
                        TimeUtil.toDateString(record.getEndTime());
                        //满足续灯条件时显示续灯按钮
                        if (!DateUtil.isTimeDiffExceeding(DateUtil.getCurrentTime(DateUtil.DEFAULT_DATE_FORMAT),record.getEndTime(),1440*7,DateUtil.DEFAULT_DATE_FORMAT,1)
                            &&isLighting
                            &&renewable
                            &&record.getStatus() == 1){
                            holder.getView(R.id.item_light_pay).setVisibility(View.VISIBLE);
                            // The renewing style overrides the status text, colours and
                            // backgrounds set earlier in this bind.
                            holder.setText(R.id.light_status,context.getString(R.string.renewaling));
                            holder.setTextColor(R.id.light_status, context.getResources().getColor(R.color.white));
                            holder.setBackgroundRes(R.id.linear_layout, R.drawable.shape_bf7435_8);
                            holder.setBackgroundRes(R.id.item_light_check_detail, R.drawable.shape_f1e7df_6);
                            holder.setBackgroundRes(R.id.item_light_check_certificate, R.drawable.shape_stroke_white);
                            holder.setTextColor(R.id.item_light_check_certificate, context.getResources().getColor(R.color.white));
                        }else{
                            holder.getView(R.id.item_light_pay).setVisibility(View.GONE);
                        }
                    } else {
                        // With no end time the end-time text is blanked and the renew button
                        // hidden.
                        holder.setText(R.id.item_light_endtime, "");
                        holder.getView(R.id.item_light_pay).setVisibility(View.GONE);
                    }
                    // Attached even when the button is hidden; a `GONE` view receives no taps. The
                    // subscriber to message 326 handles the renewal.
                    holder.setOnClickListener(R.id.item_light_pay, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            EventBus.getDefault().post(new EventBusMessage(326,record));
                            }
                        });
                }
            }

            // Empty fields are set to "" so a recycled row never shows the previous record's text.
            if (!TextUtils.isEmpty(record.getBuddha())) {
                holder.setText(R.id.item_light_owner,record.getBuddha());
            } else {
                holder.setText(R.id.item_light_owner,"");
            }
            if (!TextUtils.isEmpty(record.getBlessContents())) {
                holder.setText(R.id.item_light_bless,record.getBlessContents());
            } else {
                holder.setText(R.id.item_light_bless,"");
            }

            if (!TextUtils.isEmpty(record.getToUserName())) {
                holder.setText(R.id.merit_host,record.getToUserName());
            } else {
                holder.setText(R.id.merit_host,"");
            }
            // Start and end times are shown through `TimeUtil.toDateString`.
            if (!TextUtils.isEmpty(record.getStartTime())){
                holder.setText(R.id.item_light_starttime, TimeUtil.toDateString(record.getStartTime()));
            }else {
                holder.setText(R.id.item_light_starttime,"");
            }
            if (!TextUtils.isEmpty(record.getEndTime())) {
                holder.setText(R.id.item_light_endtime, TimeUtil.toDateString(record.getEndTime()));
            } else {
                holder.setText(R.id.item_light_endtime,"");
            }
            // The stored cost is divided by 100 before the yuan suffix is appended.
            holder.setText(R.id.item_light_price,(record.getCostMoney()/100) + context.getString(R.string.yuan));
            // Builds the certificate URL from `GDZS_URL` and the record id with the same
            // channel-code substitution, and passes it as both URL arguments to
            // `PayCertificateWebActivity.start`.
            holder.setOnClickListener(R.id.item_light_check_certificate, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        String url = HttpConstant.GDZS_URL+record.getId();
                        url = url.replace("p=", "p="+PackageJudgeUtil.getChannelCode(context));
                        PayCertificateWebActivity.start(context,context.getString(R.string.certificate), url, url, false, true);
                    } catch (Exception ex) {
                        ExCatch.catchUpLoad(ex);
                    }
                }
            });

            if (position == (mData.size() - 1)) {
                holder.setVisible(R.id.item_bottom_line_match,false);
            } else {
                holder.setVisible(R.id.item_bottom_line_match,false);
            }
        } catch (Exception ex) {
            ExCatch.catchUpLoad(ex);
        }
    }

    public boolean isRenewable() {
        return renewable;
    }

    /**
     * Affects only rows bound after the call; rows already on screen keep their renew button state
     * until they rebind.
     */
    public void setRenewable(boolean renewable) {
        this.renewable = renewable;
    }
}
