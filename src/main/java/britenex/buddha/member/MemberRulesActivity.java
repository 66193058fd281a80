/*
 * Shows the member benefits screen: the user's avatar, name and membership end date above a web
 * page of rules, with a renewal button and a link to the renewal record list. onCreate binds views
 * and registers with EventBus, then initView fills the header and starts GetMemberInfo, and
 * initData configures and loads the web view. Tapping renewal runs GetMyCapitalRequest; a balance
 * above 9800 leads to a confirmation dialog whose confirm button runs MemberRenew, and a lower one
 * opens the recharge screen. Each task handle is kept so onDestroy can cancel it, and canRecharge
 * records what started the latest balance check.
 */
package britenex.buddha.member;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.center.activity.RechargeHomeActivity;
import britenex.buddha.constant.HttpConstant;
import britenex.buddha.entity.CapitalUserBean;
import britenex.buddha.entity.DtoConsumeResultBean;
import britenex.buddha.entity.DtoMemberBean;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gongxiu.sendgift.view.GlideCircleTransform;
import britenex.buddha.interf.OnItemDialog;
import britenex.buddha.manage.RefererManage;
import britenex.buddha.utils.DialogUtil;
import britenex.buddha.utils.TimeUtil;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 会员权益
 */
public class MemberRulesActivity extends BaseActivity {

    @Bind(R.id.web_view)
    WebView webView;
    @Bind(R.id.ll_xiyou_more)
    LinearLayout llXiyouMore;
    @Bind(R.id.title_name)
    TextView titleName;
    @Bind(R.id.face_img)
    ImageView faceImg;
    @Bind(R.id.user_name)
    TextView userName;
    @Bind(R.id.vip_time)
    TextView vipTime;
    @Bind(R.id.renewal_record)
    LinearLayout renewalRecord;
    @Bind(R.id.vip_price)
    TextView vipPrice;
    @Bind(R.id.renewal)
    TextView renewal;
    @Bind(R.id.return_linear)
    LinearLayout returnLinear;
    @Bind(R.id.title_right_bg)
    ImageView titleRightBg;

    /**
     * True when a balance check comes from the renewal button and false when it comes from the bus
     * message, so only a button-started check with too little money opens the recharge screen.
     */
    private boolean canRecharge = true;
    /**
     * Handles to the latest task of each kind; starting another replaces the handle, so onDestroy
     * cancels only the most recent one.
     */
    private AsyncTask capitalTask, memberInfoTask, renewTask;

    /**
     * Holds the confirmation dialog from the last balance check that passed.
     */
    private DialogUtil dialog;

    public void initData() {

        // Any exception while setting up the web view is reported through ExCatch instead of
        // ending the activity.
        try {
            webView.getSettings().setJavaScriptEnabled(true);
            // cache first, network otherwise
            webView.getSettings().setCacheMode(1);

            webView.getSettings().setDomStorageEnabled(true);
            webView.getSettings().setSupportZoom(true);
            webView.getSettings().setLoadWithOverviewMode(true);
            webView.getSettings().setBlockNetworkImage(false);
            webView.getSettings().setSupportMultipleWindows(false);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                // compatibility mode: no http scripts
                webView.getSettings().setMixedContentMode(2);
            }

            webView.setWebViewClient(new WebViewClient() {

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                }
            });
            webView.loadUrl(HttpConstant.MEMBER_SM_URL);
        } catch (Exception ex) {
            ExCatch.catchUpLoad(ex);
        }
    }

    public void initView() {

        llXiyouMore.setVisibility(View.GONE);
        titleName.setText(getString(R.string.vip_member));

        // When userInfo is null the header keeps its layout defaults, but member info is still
        // requested below.
        if (MainApplication.userInfo != null) {
            // A null or empty image code falls to the default drawable; otherwise a code
            // containing http is used as the whole address and any other code is appended to
            // MEDIA_CDN_URL, both passed through RefererManage.buildRefererUrl and cropped to a
            // circle.
            if (MainApplication.userInfo.getFaceImageCode() != null && !"".equals(MainApplication.userInfo.getFaceImageCode())) {
                if (MainApplication.userInfo.getFaceImageCode().contains("http")) {
                    Glide.with(this)
                            .load(RefererManage.buildRefererUrl(MainApplication.userInfo.getFaceImageCode()))
                            .transform(new GlideCircleTransform(this))
                            .placeholder(R.drawable.default_image)
                            .into(faceImg);
                } else {
                    Glide.with(this)
                            .load(RefererManage.buildRefererUrl(MainApplication.MEDIA_CDN_URL + MainApplication.userInfo.getFaceImageCode()))
                            .transform(new GlideCircleTransform(this))
                            .placeholder(R.drawable.default_image)
                            .into(faceImg);
                }
            } else {
                Glide.with(this)
                        .load(R.drawable.default_image)
                        .transform(new GlideCircleTransform(this))
                        .into(faceImg);
            }
            userName.setText(MainApplication.userInfo.getName());

        }
        // Runs in the background; its result fills vipTime once the task finishes.
        memberInfoTask = new GetMemberInfo().executeOnExecutor(Executors.newCachedThreadPool());
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_rules);
        // Binding comes before initView and initData, which use the bound fields at once.
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy; without it the bus would keep delivering to a
        // finished activity.
        EventBus.getDefault().register(this);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // A cancelled AsyncTask runs onCancelled instead of onPostExecute, so a pending result is
        // not applied to the views of this destroyed activity.
        if (memberInfoTask != null) {
            memberInfoTask.cancel(true);
            memberInfoTask = null;
        }
        if (capitalTask != null) {
            capitalTask.cancel(true);
            capitalTask = null;
        }
        if (renewTask != null) {
            renewTask.cancel(true);
            renewTask = null;
        }
        if (webView != null) {
            // getInstance returns a shared manager, so these two calls clear all stored cookies,
            // not only those of this page.
            CookieManager cm = CookieManager.getInstance();
            cm.removeSessionCookie();
            cm.removeAllCookie();
            // Clients are detached and scripts disabled before destroy, and the field is nulled
            // afterwards so the check above skips this teardown if reached again.
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearCache(true);
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }

    @Subscribe
    public void onEventMainThread(EventBusMessage message) {

        // re-check the balance without opening the recharge page again
        if (message.getType() == 381) {
            // Only type 381 is handled; any other message is ignored.
            canRecharge = false;
            capitalTask = new GetMyCapitalRequest().executeOnExecutor(Executors.newCachedThreadPool());

        }
    }

    @OnClick({R.id.return_linear, R.id.renewal, R.id.renewal_record})
    public void onViewClicked(View view) {

        // Dispatches on view id because three views share this handler through the view binder.
        switch (view.getId()) {
            case R.id.return_linear:
                finish();
                break;
            case R.id.renewal:
                // A button tap allows the recharge screen to open if the balance proves too low.
                canRecharge = true;
                capitalTask = new GetMyCapitalRequest().executeOnExecutor(Executors.newCachedThreadPool());
                break;
            case R.id.renewal_record:
                startActivity(new Intent(this, MemberRecordActivity.class));
                break;
        }
    }

    private class MemberRenew extends AsyncTask<Void, Void, DtoConsumeResultBean> {

        @Override
        protected DtoConsumeResultBean doInBackground(Void... voids) {

            try {

                DataHandle<DtoConsumeResultBean> memberRenew = new DataHandle<>(new DtoConsumeResultBean());
                return memberRenew.appCallPost(AppCallPost.MemberRenew(),
                        new TypeToken<DtoConsumeResultBean>() {
                        }.getType()).getResult();
            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
                return null;
            }
        }

        @Override
        protected void onPostExecute(DtoConsumeResultBean bean) {

            super.onPostExecute(bean);
            if (bean != null) {
                try {
                    // A null result message makes equals throw; the catch reports it and no toast
                    // is shown.
                    if (bean.getResultMsg().equals("Success")) {
                        Toast.makeText(MemberRulesActivity.this, "续费成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(MemberRulesActivity.this, "续费失败", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception ex) {
                    ExCatch.catchUpLoad(ex);
                }
            }
        }

    }

    private class GetMyCapitalRequest extends AsyncTask<Void, Void, CapitalUserBean> {

        @Override
        protected CapitalUserBean doInBackground(Void... voids) {

            try {

                // A failed balance call is reported and returns null, and onPostExecute then does
                // nothing.
                DataHandle<CapitalUserBean> getMyCapital = new DataHandle<>(new CapitalUserBean());
                return getMyCapital.appCallPost(AppCallPost.getMyCapital(),
                        new TypeToken<CapitalUserBean>() {
                        }.getType()).getResult();
            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
                return null;
            }
        }

        @Override
        protected void onPostExecute(CapitalUserBean bean) {

            super.onPostExecute(bean);
            if (bean != null) {
                // Only a balance strictly above 9800 offers renewal: 9801 builds the confirmation
                // dialog, while exactly 9800 goes to the recharge branch.
                if (bean.getAvailableMoney() > 9800) {
                    // onClick1 only closes the dialog; onClick2 closes it and starts MemberRenew,
                    // whose handle is kept in renewTask.
                    dialog = new DialogUtil(MemberRulesActivity.this,
                            getString(R.string.submit_renewal),
                            getString(R.string.cancel),
                            getString(R.string.submit_create_group),
                            new OnItemDialog() {

                                @Override
                                public void onClick1(Dialog dialog) {

                                    dialog.dismiss();
                                }

                                @Override
                                public void onClick2(Dialog dialog) {

                                    dialog.dismiss();
                                    renewTask = new MemberRenew().executeOnExecutor(Executors.newCachedThreadPool());
                                }
                            });
                } else {
                    // If the check came from the bus message, a low balance does nothing further.
                    if (canRecharge) {
                        startActivity(new Intent(MemberRulesActivity.this, RechargeHomeActivity.class).putExtra("from", 6));
                        Activity activity = MemberRulesActivity.this;
                        Toast.makeText(activity, activity.getString(R.string.pay_money_not_enough), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }

    }

    private class GetMemberInfo extends AsyncTask<Void, Void, DtoMemberBean> {

        @Override
        protected DtoMemberBean doInBackground(Void... voids) {

            try {

                // A failed call is reported and returns null, so onPostExecute leaves vipTime as
                // it was.
                DataHandle<DtoMemberBean> getMemberInfo = new DataHandle<>(new DtoMemberBean());
                return getMemberInfo.appCallPost(AppCallPost.GetMemberInfo(),
                        new TypeToken<DtoMemberBean>() {
                        }.getType()).getResult();
            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
                return null;
            }
        }

        @SuppressLint("SetTextI18n")
        @Override
        protected void onPostExecute(DtoMemberBean bean) {

            super.onPostExecute(bean);
            if (bean != null) {
                try {
                    // The text is the label, two spaces and the end time as converted by
                    // TimeUtil.toChineseDate; a conversion failure is caught and leaves vipTime
                    // unchanged.
                    vipTime.setText(getString(R.string.member_time) + "  " + TimeUtil.toChineseDate(bean.getEndTime()));
                } catch (Exception ex) {
                    ExCatch.catchUpLoad(ex);
                }
            }
        }

    }
}
