/*
 * Shows the user's light records in a pull-to-refresh, load-more list and lets a record be renewed
 * and paid for. The record presenter fills a list that it shares with the adapter, then reports
 * back through showList, showEmpty and showLoading13. EventBus messages drive the rest: type 326
 * opens the renewal editor for a record, 321 starts plugin payment and sets the paying flag, 325
 * completes that payment, and 320 reloads the list. Renewal payment runs from the renew dialog to
 * the pay-type dialog, then through a background switch-setting lookup, and ends in startPayment.
 * startPayment either opens a web pay page or submits a native order.
 */
package britenex.buddha.light.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.base.WebCommonActivity;
import britenex.buddha.center.interf.ILightOrderV;
import britenex.buddha.center.interf.ISystemSwitchSetV;
import britenex.buddha.center.presenters.LightOrderPresenter;
import britenex.buddha.center.presenters.SystemSwitchSetPresenter;
import britenex.buddha.constant.HttpConstant;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.LightHouseBean;
import britenex.buddha.entity.LightItemInfoBean;
import britenex.buddha.entity.LightRecordBean;
import britenex.buddha.entity.OrderLightPostBean;
import britenex.buddha.entity.OrderResultBean;
import britenex.buddha.entity.SystemSwitchSetBean;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gc.GCDialogNew;
import britenex.buddha.interf.IVirtualLightListV;
import britenex.buddha.light.adapter.VirtualLightMyRecordAdapter;
import britenex.buddha.light.interf.ILightRecordV;
import britenex.buddha.light.presenter.LightItemPresenter;
import britenex.buddha.light.presenter.VirtualLightMyRecodePresenter;
import britenex.buddha.light.widget.LightRenewDialog;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.utils.ChannelUtil;
import britenex.buddha.utils.PackageJudgeUtil;
import britenex.buddha.utils.UserTypeUtil;
import britenex.buddha.utils.Utils;
import britenex.buddha.view.EmptyTipView;
import britenex.buddha.webView.PayWebViewActivity;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;
import com.switfpass.pay.activity.PayPlugin;
import com.switfpass.pay.bean.RequestMsg;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 虚拟点灯我的点灯记录
 */
public class VirtualLightMyRecordActivity extends BaseActivity implements ILightRecordV, SuperRecyclerView.LoadingListener , ISystemSwitchSetV {

    @Bind(R.id.title_back)
    ImageView mTitleBack;
    @Bind(R.id.title_name)
    TextView mTitleName;
    @Bind(R.id.title_img1)
    ImageView mTitleImg1;
    @Bind(R.id.title_img2)
    ImageView mTitleImg2;
    @Bind(R.id.title_text1)
    TextView mTitleText1;
    @Bind(R.id.title_view)
    View mTitleView;
    @Bind(R.id.app_title_layout)
    RelativeLayout mAppTitleLayout;
    @Bind(R.id.recyckerview)
    SuperRecyclerView mRecyckerview;
    @Bind(R.id.empty_layout)
    EmptyTipView mEmptyLayout;
    /**
     * Owns the list the adapter displays. refresh and loadMore update it and then call showList or
     * showEmpty.
     */
    private VirtualLightMyRecodePresenter recordPresenter;
    private VirtualLightMyRecordAdapter adapter;
    /**
     * Set only by a type-321 message just before the pay plugin starts. A type-325 message reads
     * it and then clears it.
     */
    private boolean paying = false;
    /**
     * The order from the last type-321 message. A later type-325 message uses it to decide whether
     * to open the result page.
     */
    private OrderResultBean orderResult;

    private SystemSwitchSetPresenter switchSetPresenter;
    private LightRenewDialog renewDialog;
    private GCDialogNew payTypeDialog;
    /**
     * Set to 1 or 2 by the pay-type dialog and forwarded as "pay_type" to PayWebViewActivity.
     */
    private int payType;
    /**
     * Kept so onDestroy can cancel a lookup that is still running.
     */
    private android.os.AsyncTask payWayTask;
    /**
     * Holds copies of the dialog's selection, because the background task receives only the pay
     * way and reads the rest back in onPostExecute.
     */
    private LightItemInfoBean lightItemInfo;
    private LightRecordBean lightRecord;
    private int itemPosition = 0;
    private int lightTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_light_my_record);
        // Binding must come before initView, which dereferences the bound title views.
        ButterKnife.bind(this);
        // Registration lets onEventMainThread receive messages. It is paired with the unregister
        // call in onDestroy.
        EventBus.getDefault().register(this);
        initView();
        initData();
        initEvent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After unbind the view fields are null. The list callbacks check mRecyckerview for null
        // and return early.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        if (payWayTask != null){
            // A cancelled AsyncTask does not run onPostExecute, so startPayment is not reached
            // after the activity is destroyed.
            payWayTask.cancel(true);
            payWayTask = null;
        }
    }

    private void initEvent() {

    }

    /**
     * With no threadMode given, EventBus calls this on whatever thread posted the message.
     */
    @Subscribe
    public void onEventMainThread(EventBusMessage messageEvent) {
        try {
            if (messageEvent.getType() == 326) {
                // The cast assumes a type-326 message carries a LightRecordBean. Any other content
                // ends in the outer catch.
                LightRecordBean bean = (LightRecordBean) messageEvent.getContent();
                openRenewEdit(bean);
            } else if (messageEvent.getType() == 321) {
                //微信支付
                orderResult = (OrderResultBean) messageEvent.getContent();
                // When the order or its pay result is missing, paying stays unchanged and the
                // plugin is not started.
                if (orderResult == null || orderResult.getPayResult() == null){
                    return;
                }
                // Raised before the plugin starts so that the completion message, type 325, is
                // acted on.
                paying = true;
                try {
                    RequestMsg msg = new RequestMsg();
                    msg.setTokenId(orderResult.getPayResult().getToken_id());//微信支付的tokenId
                    msg.setTradeType(com.switfpass.pay.MainApplication.WX_APP_TYPE);
                    msg.setAppId("YOUR_WECHAT_APP_ID");//微信开放平台审核通过的应用APPID
                    PayPlugin.unifiedAppPay(VirtualLightMyRecordActivity.this, msg);
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast(getString(R.string.create_order_fail));
                }
            } else if (messageEvent.getType() == 320) {
                if (recordPresenter != null)
                    recordPresenter.refresh();
            } else if (messageEvent.getType() == 325) {
                // A 325 message only acts while paying is true. A result code of 0 refreshes the
                // list and opens the page. Any other code only clears the flag.
                if (paying){
                    if (orderResult != null && orderResult != null
                            && orderResult.getPayResult() != null &&
                            orderResult.getPayResultCode() == 0) {
                        if (recordPresenter != null)
                            recordPresenter.refresh();
                        try {
                            //支付完成，直接跳转到页面
                            String urlPath = HttpConstant.LAMP_VIEW_URL + orderResult.getOtherId();
                            // Every "p=" in the URL gets the channel code appended right after it.
                            // A URL with no "p=" passes through unchanged.
                            String path = urlPath.replace("p=", "p=" + PackageJudgeUtil.getChannelCode(this));
                            WebCommonActivity.openWebPage(this,getString(R.string.my_light),path,true,false);
                        } catch (Exception e) {
                            ExCatch.catchUpLoad(e);
                        }
                    }
                }
                // Cleared whether or not payment succeeded, so a repeated 325 message is ignored.
                paying = false;
            }
        } catch (Exception e) {
            // Catches failed casts of message content, among other errors, and uploads them
            // instead of crashing.
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * 启动支付
     * @param type 支付方式
     * @param lightRecord 点灯记录bean
     * @param item lightItemInfo
     * @param pos item pos
     * @param days 天数
     * @param isShowAl 支付方式开关，为1时走网页支付
     */
    private void startPayment(int type , LightRecordBean lightRecord , LightItemInfoBean item , int pos , int days , int isShowAl){
        try {
            // The order body is built from the record being renewed: its blessing text, its
            // recipient, its id as the source offer, plus the chosen days and house id, with an
            // empty coupon.
            OrderLightPostBean bean = new OrderLightPostBean();
            bean.setBlessContents(lightRecord.getBlessContents());
            bean.setToUserName(lightRecord.getToUserName());
            bean.setCouponNo("");
            bean.setFromLightOfferId(lightRecord.getId());
            bean.setDays(days);
            bean.setLightHouseId(item.getId());
            // Both branches are the same except for the type value, which is forwarded as
            // "recharegTypeId" and as the first argument to submitOrder.
            if (type == 2){
                // When isShowAl is 1, payment runs in a web page that receives form-style
                // parameters. Any other value submits a native order through LightOrderPresenter.
                if (isShowAl == 1){
                    // When the user is logged out or the id is empty, the "u" parameter is sent
                    // empty.
                    String baseUserStr = "";
                    if (UserInfo.isLogin()) {
                        String userId = MainApplication.processName;
                        if (!TextUtils.isEmpty(userId)) {
                            // A user id shorter than 20 characters is used whole. For a
                            // 32-character id plus code "ab" the encoded input is the first 20 id
                            // characters followed by "ab".
                            baseUserStr = userId.substring(0, Math.min(20, userId.length())) + MainApplication.userInfo.getCode();
                            // Base64.DEFAULT wraps the output and ends it with a newline, and that
                            // newline stays in "u".
                            baseUserStr = Base64.encodeToString(baseUserStr.getBytes(), Base64.DEFAULT);
                        }
                    }
                    HashMap<String, String> paramMaps = new HashMap<>();
                    paramMaps.put("u", baseUserStr);
                    paramMaps.put("recharegTypeId",String.valueOf(type));
                    paramMaps.put("templeId", String.valueOf(468));
                    // The whole order bean is serialized by Gson into a single parameter.
                    paramMaps.put("lightInfo", new Gson().toJson(bean));
                    LightPayWebActivity.startPayPage(this, HttpConstant.APP_TO_PAY_URL, 320, paramMaps, "", true);
                }else {
                    // On success this opens PayWebViewActivity with the pay result, the temple id
                    // and the chosen payType, then closes the pay-type dialog. On failure it shows
                    // the create-order-failed toast.
                    new LightOrderPresenter(this, new ILightOrderV() {
                        @Override
                        public void onOrderResult(boolean isOk, String msg, OrderResultBean orderResult) {
                            try {
                                if (isOk) {
                                    startActivity(new Intent(VirtualLightMyRecordActivity.this, PayWebViewActivity.class).putExtra("data", orderResult.getPayResult()).putExtra("templeId", orderResult.getTempleId()).putExtra("pay_type",payType));
                                    payTypeDialog.dismissDialog();
                                } else {
                                    showToast(getString(R.string.create_order_fail));
                                }
                            } catch (Exception e) {
                                ExCatch.catchUpLoad(e);
                                showToast(getString(R.string.create_order_fail));
                            }

                        }
                    }).submitOrder(type, 468, bean, Utils.getDeviceId2());
                }
            }else {
                if (isShowAl == 1){
                    String baseUserStr = "";
                    if (UserInfo.isLogin()) {
                        String userId = MainApplication.processName;
                        if (!TextUtils.isEmpty(userId)) {
                            baseUserStr = userId.substring(0, Math.min(20, userId.length())) + MainApplication.userInfo.getCode();
                            baseUserStr = Base64.encodeToString(baseUserStr.getBytes(), Base64.DEFAULT);
                        }
                    }
                    HashMap<String, String> paramMaps = new HashMap<>();
                    paramMaps.put("u", baseUserStr);
                    paramMaps.put("recharegTypeId",String.valueOf(type));
                    paramMaps.put("templeId", String.valueOf(468));
                    paramMaps.put("lightInfo", new Gson().toJson(bean));
                    LightPayWebActivity.startPayPage(this, HttpConstant.APP_TO_PAY_URL, 320, paramMaps, "", true);

                }else {
                    new LightOrderPresenter(this, new ILightOrderV() {
                        @Override
                        public void onOrderResult(boolean isOk, String msg, OrderResultBean orderResult) {
                            try {
                                if (isOk) {
                                    startActivity(new Intent(VirtualLightMyRecordActivity.this, PayWebViewActivity.class).putExtra("data", orderResult.getPayResult()).putExtra("templeId", orderResult.getTempleId()).putExtra("pay_type",payType));
                                    payTypeDialog.dismissDialog();
                                } else {
                                    showToast(getString(R.string.create_order_fail));
                                }
                            } catch (Exception e) {
                                ExCatch.catchUpLoad(e);
                                showToast(getString(R.string.create_order_fail));
                            }

                        }
                    }).submitOrder(type, 468, bean, Utils.getDeviceId2());
                }
            }
        } catch (Exception e) {
            // A failure while building or sending the order is only uploaded, with no toast shown.
            ExCatch.catchUpLoad(e);
        }
    }

    private void openRenewEdit(LightRecordBean bean) {
        try {
           // Looks up houses for the record's blessing type. Only the first house is passed, with
           // the record, to VirtualLightEditActivity.
           new LightItemPresenter(this, new IVirtualLightListV() {
                @Override
                public void showLightHouses(List<LightHouseBean> list, boolean hasMore) {
                    // An empty list, showEmpty and showError all open nothing, and the user sees
                    // no message.
                    if (list != null && list.size() > 0){
                        //启动编辑页面
                        LightHouseBean infoBean = list.get(0);
                        startActivity(new Intent(VirtualLightMyRecordActivity.this ,
                                VirtualLightEditActivity.class).putExtra("light_renewal" , bean).putExtra("light_pay_item" , infoBean));
                    }
                }

                @Override
                public void showEmpty() {

                }

                @Override
                public void showError() {

                }
            }).loadVirtualHouse(bean.getBlessTypeId());
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }


    /**
     * 支付类型选择对话框
     */
    private   void showPayTypeDialog( LightRecordBean record , LightItemInfoBean item , int pos , int days ) {
        try {
            // Each pay option copies the record and item into fresh beans, stores the position and
            // light time, then starts the background lookup with 1 or 2.
            payTypeDialog = new GCDialogNew(this, R.style.PoolBottomDialog2).loadLayout(R.layout.gcdialog_pay_type_choose)
                    .setGCCanceledOnTouchOutside(true)
                    .setOnClickListener(R.id.pay_wechat_layout, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            payType = 1;
                            lightItemInfo = new LightItemInfoBean();
                            lightRecord = new LightRecordBean();
                            lightRecord.setLightRecordBean(record);
                            lightItemInfo.setLightItemInfoBean(item);
                            itemPosition = pos;
                            // The days later used for payment come from the price entry at pos.
                            // For example, pos 1 reads getPriceList().get(1).getLightTime().
                            lightTime= item.getPriceList().get(pos).getLightTime();
                            //获取支付方式
                            payWayTask = new GetWeChatPayWay().executeOnExecutor(Executors.newCachedThreadPool(), 1);
                            payTypeDialog.dismissDialog();
                        }
                    })
                    .setOnClickListener(R.id.pay_alipay_layout, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            payType = 2;
                            lightItemInfo = new LightItemInfoBean();
                            lightRecord = new LightRecordBean();
                            lightRecord.setLightRecordBean(record);
                            lightItemInfo.setLightItemInfoBean(item);
                            itemPosition = pos;
                            lightTime= item.getPriceList().get(pos).getLightTime();
                            payWayTask = new GetWeChatPayWay().executeOnExecutor(Executors.newCachedThreadPool(), 2);
                            payTypeDialog.dismissDialog();
                        }
                    }).setOnClickListener(R.id.pay_cancle, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            payTypeDialog.cancel();
                        }
                    });
            LinearLayout wxLayout = (LinearLayout) payTypeDialog.findViewById(R.id.pay_wechat_layout);
            LinearLayout alLayout = (LinearLayout) payTypeDialog.findViewById(R.id.pay_alipay_layout);
            // An option is hidden when the switch settings have not loaded or their pay-option
            // value fails the check. Before loadData answers, both options are hidden.
            if (switchSetPresenter == null || switchSetPresenter.getSwitchSet() == null || !UserTypeUtil.isShanZhiShiOrTemple(switchSetPresenter.getSwitchSet().getPayOptionValue())){
                wxLayout.setVisibility(View.GONE);
            }
            if (switchSetPresenter == null || switchSetPresenter.getSwitchSet() == null || !UserTypeUtil.isMasterOrTemple(switchSetPresenter.getSwitchSet().getPayOptionValue())){
                alLayout.setVisibility(View.GONE);
            }
            // Stretches the dialog to full width and pins it to the bottom of the screen.
            Window win = payTypeDialog.getWindow();
            WindowManager.LayoutParams lp = win.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            win.setAttributes(lp);
            payTypeDialog.show();
        }catch (Exception e){
            // Setup failures are only printed, and no dialog appears.
            e.printStackTrace();
        }

    }

    private void showRenewDialog(LightRecordBean bindData, LightItemInfoBean infoBean) {
        try {
            // The listener is attached right after show. Confirm is a user tap, so it cannot fire
            // before then.
            renewDialog = new LightRenewDialog(this, infoBean);
            renewDialog.show();
            renewDialog.setOnConfirmPayback(new LightRenewDialog.OnConfirmPayback() {
                @Override
                public void onConfirm(LightItemInfoBean item, int pos, int days) {
                   // This package skips the pay-type dialog and the switch lookup. It calls
                   // startPayment with type 2 and isShowAl 0, which takes the native order path.
                   if (PackageJudgeUtil.isZhcPackage(VirtualLightMyRecordActivity.this)){
                       //此包直接用支付宝下单
                       startPayment(2 , bindData ,item , pos , days , 0);
                   }else {
                       showPayTypeDialog(bindData,item , pos , days);
                   }
                    // The renew dialog closes in both branches once confirm is handled.
                    renewDialog.dismiss();
                }
            });
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    public void showLoading13() {
        try {
            // After unbind the view fields are null, so a late presenter callback stops here.
            if (mRecyckerview == null)
                return;
            mRecyckerview.completeRefresh();
            mRecyckerview.completeLoadMore();
            // Both spinners are stopped first, then the empty view shows its bad-network state.
            mEmptyLayout.showBadNetwork();
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * 微信支付方式
     */
    private class GetWeChatPayWay extends AsyncTask<Integer, Void, SystemSwitchSetBean> {
        /**
         * Written in doInBackground and read in onPostExecute on the same task instance.
         */
        int payWay;

        @Override
        protected SystemSwitchSetBean doInBackground(Integer... integers) {
            payWay = integers[0];
            // Falls back to the given literal when no channel is found.
            String channelCode = ChannelUtil.getChannelOrDefault(VirtualLightMyRecordActivity.this, "fy100000");
            // Posts the switch-setting request and returns its parsed result, which may be null.
            return new DataHandle<>(new SystemSwitchSetBean()).appCallPost(AppCallPost.getUserSwitchSetV2(channelCode), new TypeToken<SystemSwitchSetBean>() {
            }.getType()).getResult();
        }

        @Override
        protected void onPostExecute(SystemSwitchSetBean bean) {
            super.onPostExecute(bean);
            // A null result starts no payment and shows no message.
            if (bean != null) {
                // Both pay ways take their web-or-native switch from getWxPayWay, and the stored
                // selection fills the remaining arguments.
                if (payWay == 1) {//微信方式
                    startPayment(payWay , lightRecord.getLightRecordBean() , lightItemInfo.getLightItemInfoBean() , itemPosition , lightTime , bean.getWxPayWay());
                } else {
                    startPayment(payWay , lightRecord.getLightRecordBean() , lightItemInfo.getLightItemInfoBean() , itemPosition , lightTime , bean.getWxPayWay());
                }
            }
        }
    }

    private void initData() {
        // The presenter must exist before initRecycleView, because the adapter is built on
        // presenter.getList().
        recordPresenter = new VirtualLightMyRecodePresenter(this, this);
        initRecycleView();
        recordPresenter.refresh();
        // Loads the switch settings. showPayTypeDialog reads them to decide which options to show,
        // and the result is also delivered to showSwitchSet.
        switchSetPresenter = new SystemSwitchSetPresenter(this,this);
        switchSetPresenter.loadData();
    }

    private void initRecycleView() {
        RecyclerViewManage manage = new RecyclerViewManage(this);
        adapter = new VirtualLightMyRecordAdapter(this, recordPresenter.getList());
        manage.setupLoadMoreList(mRecyckerview, adapter, manage.createLinearLayoutManager(1));
        // Pull-to-refresh and load-more gestures reach onRefresh and onLoadMore.
        mRecyckerview.setLoadingListener(this);
    }

    private void initView() {
        // Shows the title and hides the title bar's extra icons, text and view, which this screen
        // does not use.
        mTitleName.setText(R.string.my_heart_light);
        mTitleImg1.setVisibility(View.GONE);
        mTitleImg2.setVisibility(View.GONE);
        mTitleText1.setVisibility(View.GONE);
        mTitleView.setVisibility(View.GONE);
    }


    @Override
    public void showList(List<LightRecordBean> httpResultData, boolean isMore) {
        try {
            if (mRecyckerview == null)
                return;
            // The presenter has already updated the shared list, so only a redraw is needed.
            adapter.notifyDataSetChanged();
            mRecyckerview.completeRefresh();
            mRecyckerview.completeLoadMore();
            // isMore is passed to setNoMore as it is.
            mRecyckerview.setNoMore(isMore);
            // Hides the empty view, which showEmpty or showLoading13 may have shown before.
            mEmptyLayout.setVisibility(View.GONE);

        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    public void onLoadMore() {
        try {
            // Loads the next page into the shared list, and the result comes back through showList
            // or showEmpty.
            if (recordPresenter != null) {
                recordPresenter.loadMore();
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    public void onRefresh() {
        try {
            // Reloads from the start, in the same way as a type-320 message.
            if (recordPresenter != null) {
                recordPresenter.refresh();
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @OnClick({R.id.title_back, R.id.title_name})
    public void onViewClicked(View v) {
        // Taps on the title and on the back arrow both close the screen.
        switch (v.getId()) {
            case R.id.title_name:
            case R.id.title_back:
                // 返回
                finish();
                break;
        }
    }

    @Override
    public void showSwitchSet(boolean isOk, SystemSwitchSetBean switchSetBean, String msg) {
        //当权限允许的时候，重新定单
        if (isOk && switchSetBean != null && mRecyckerview != null){
            if (UserTypeUtil.isAuthType(switchSetBean.getPayOptionValue())){
                adapter.setRenewEnabled(true);
                adapter.notifyDataSetChanged();
            }
        }else {
            // The adapter is not redrawn here, so rows already on screen keep their look until the
            // next refresh.
            adapter.setRenewEnabled(false);
        }
    }

    @Override
    public void showEmpty() {
        try {
            // After unbind the view fields are null, so a late presenter callback stops here.
            if (mRecyckerview == null)
                return;
            mRecyckerview.completeRefresh();
            mRecyckerview.completeLoadMore();
            // Stops both spinners and shows the empty state. Rows already in the adapter are not
            // cleared here.
            mEmptyLayout.showEmpty();

        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }
}
