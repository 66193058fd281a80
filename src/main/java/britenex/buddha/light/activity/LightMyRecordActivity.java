/*
 * Shows the user's lamp records in a paged list and starts renewal and payment for a chosen
 * record. onCreate binds views, registers on the EventBus and starts two loads.
 * LightMyRecordPresenter owns the list that the adapter draws and reports through showList,
 * showEmpty or showLoading13, while SystemSwitchSetPresenter decides through showSwitchSet whether
 * the adapter offers renewal. Bus messages drive the rest: type 326 opens LightEditActivity for a
 * record, 321 launches the pay plugin, 320 reloads the list, and 325 reports a pay result that, on
 * success, reloads and opens a web page. The renew and pay-type dialogs lead into createOrder,
 * which sends the order to a pay web page or submits it through LightOrderPresenter.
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
import britenex.buddha.entity.LightItemInfoBean;
import britenex.buddha.entity.LightRecordBean;
import britenex.buddha.entity.OrderLightPostBean;
import britenex.buddha.entity.OrderResultBean;
import britenex.buddha.entity.SystemSwitchSetBean;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gc.GCDialogNew;
import britenex.buddha.light.adapter.LightMyRecordAdapter;
import britenex.buddha.light.interf.ILightListV;
import britenex.buddha.light.interf.ILightRecordV;
import britenex.buddha.light.presenter.LightItemPresenter;
import britenex.buddha.light.presenter.LightMyRecordPresenter;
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

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the view for list results (ILightRecordV), pull-to-refresh and load-more paging
 * (LoadingListener), and switch settings (ISystemSwitchSetV).
 */
public class LightMyRecordActivity extends BaseActivity implements ILightRecordV, SuperRecyclerView.LoadingListener, ISystemSwitchSetV {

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
     * Created in initData before the adapter, because the adapter is built over this presenter's
     * list.
     */
    private LightMyRecordPresenter recordPresenter;
    private LightMyRecordAdapter recordAdapter;
    /**
     * Written by a type-321 message and read by the next type-325 message, which ties a pay launch
     * to its result.
     */
    private OrderResultBean orderResult;
    private SystemSwitchSetPresenter switchSetPresenter;
    /**
     * Kept in a field so its own confirm callback can dismiss it.
     */
    private LightRenewDialog renewDialog;
    /**
     * Kept in a field so the choice listeners and the order callback in createOrder can dismiss
     * it.
     */
    private GCDialogNew payTypeDialog;
    //未完成支付操作标志
    private boolean  isWithoutPay = false;
    /**
     * Holds whichever GetWeChatPayWay task was started last, for either pay choice, so onDestroy
     * can cancel it.
     */
    private AsyncTask weChatPayTask;
    //下单或续灯点时选中的灯点信息
    private LightItemInfoBean selectedItem;
    /**
     * Filled through setLightRecordBean when a pay choice is tapped; GetWeChatPayWay reads it back
     * in onPostExecute to build the order.
     */
    private LightRecordBean selectedRecord;
    //续灯(添加灯点)点支付类型
    private int payType;
    //续灯(添加灯点)点在列表中选中项下标
    private int selectedPosition = 0;
    /**
     * The days of the price entry at selectedPosition; createOrder receives it as lightTime and
     * sets it as the order's days.
     */
    private int selectedLightTime = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind has to run before initView and initData because both use the bound
        // fields. The EventBus registration is what lets onEventMainThread receive messages.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_light_my_record);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();
        initData();
        initEvent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        // Cancelling the task stops onPostExecute, and with it createOrder, from running after the
        // activity is destroyed.
        if (weChatPayTask != null) {
            weChatPayTask.cancel(true);
            weChatPayTask = null;
        }
    }

    @Subscribe
    public void onEventMainThread(EventBusMessage message) {
        // Any exception, including a ClassCastException when the content does not match the
        // expected type, is uploaded through ExCatch and not passed back to the poster.
        try {
            // Type 326 carries the LightRecordBean the user wants to renew.
            if (message.getType() == 326) {
                LightRecordBean lightRecord = (LightRecordBean) message.getContent();
                openLightEdit(lightRecord);
            } else if (message.getType() == 321) {
                //微信支付
                OrderResultBean orderResult = (OrderResultBean) message.getContent();
                // Stored so the later type-325 handler checks this order's result code.
                this.orderResult = orderResult;
                if (orderResult != null && orderResult.getPayResult() != null) {
                    // Marks an outstanding pay launch; a type-325 message acts only while this is
                    // true.
                    isWithoutPay = true;
                    try {
                        // Builds the plugin request from the order's token id and the plugin's app
                        // trade type, then hands control to the plugin's pay screen.
                        RequestMsg msg = new RequestMsg();
                        msg.setTokenId(orderResult.getPayResult().getToken_id());
                        msg.setTradeType(com.switfpass.pay.MainApplication.WX_APP_TYPE);
                        msg.setAppId("YOUR_WECHAT_APP_ID");
                        PayPlugin.unifiedAppPay(this, msg);
                    } catch (Exception e) {
                        e.printStackTrace();
                        showToast(getString(R.string.create_order_fail));
                    }
                }
            } else if (message.getType() == 320) {
                // Type 320 only reloads the list from its first page.
                if (recordPresenter != null) {
                    recordPresenter.refresh();
                }
            } else if (message.getType() == 325) {
                //上一步获取微信支付的结果
                if (isWithoutPay) {
                    // Checks the order kept from the last 321 message, not anything carried by
                    // this message; a result code of 0 counts as paid.
                    if (orderResult != null && orderResult != null && orderResult.getPayResult() != null) {
                        if (orderResult.getPayResultCode() == 0) {
                            //支付成功, 刷新列表
                            if (recordPresenter != null) {
                                recordPresenter.refresh();
                            }
                            //打开网页
                            try {
                                // The page address is LAMP_VIEW_URL followed by the order's other
                                // id. replace then fills the channel code in after every "p=". For
                                // example, with channel code c, an address containing "?p=&x=1"
                                // becomes "?p=c&x=1".
                                String url = HttpConstant.LAMP_VIEW_URL + orderResult.getOtherId();
                                String channelCode = PackageJudgeUtil.getChannelCode(this);
                                url = url.replace("p=", "p=" + channelCode);
                                WebCommonActivity.openWebPage(this, getString(R.string.my_light), url, true, false);
                            } catch (Exception e) {
                                ExCatch.catchUpLoad(e);
                            }

                        }
                    }
                }
                // Cleared for every 325 message, paid or not, so another result message without a
                // new launch is ignored.
                isWithoutPay = false;
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    public void onLoadMore() {
        try {
            if (recordPresenter != null) {
                recordPresenter.loadMore();
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh uses the same refresh call as initData and the type-320 message.
        try {
            if (recordPresenter != null) {
                recordPresenter.refresh();
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @OnClick({R.id.title_back, R.id.title_name})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
            case R.id.title_name:
                finish();
                break;
        }
    }

    @Override
    public void showList(List<LightRecordBean> list, boolean isAll) {
        try {
            // Returns early once the views are unbound after onDestroy.
            if (mRecyckerview == null) return;
            recordAdapter.notifyDataSetChanged();
            mRecyckerview.completeRefresh();
            mRecyckerview.completeLoadMore();
            // When isAll is true the recycler is told there are no more pages, so it stops asking
            // for load-more.
            mRecyckerview.setNoMore(isAll);
            mEmptyLayout.setVisibility(View.GONE);
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    public void showEmpty() {
        try {
            if (mRecyckerview == null) return;
            mRecyckerview.completeRefresh();
            mRecyckerview.completeLoadMore();
            mEmptyLayout.showEmpty();
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    public void showSwitchSet(boolean success, SystemSwitchSetBean switchSet, String msg) {
        if (success && switchSet != null && mRecyckerview != null) {
            //设置是否可续灯
            if (UserTypeUtil.isAuthType(switchSet.getPayOptionValue())) {
                recordAdapter.setRenewable(true);
                recordAdapter.notifyDataSetChanged();
            }
        } else {
            recordAdapter.setRenewable(false);
        }
    }

    @Override
    public void showLoading13() {
        try {
            if (mRecyckerview == null) return;
            mRecyckerview.completeRefresh();
            mRecyckerview.completeLoadMore();
            mEmptyLayout.showBadNetwork();
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * 创建续灯订单
     *
     * @param mOrderType  支付类型, 同时作为 recharegTypeId 提交
     * @param blessRecord
     * @param item
     * @param itemIndex
     * @param lightTime
     * @param wxPayWay    微信支付方式, 1: 网页支付
     */
    private void createOrder(int mOrderType, LightRecordBean blessRecord, LightItemInfoBean item, int itemIndex, int lightTime, int wxPayWay) {
        // Branches first on whether mOrderType is 2, then on whether wxPayWay is 1. Every wxPayWay
        // 1 path opens LightPayWebActivity with form fields, and every other path submits through
        // LightOrderPresenter; the two halves differ only in the mOrderType value that reaches
        // them.
        try {
            String param = "";
            // RECHARGETYPEID goes to startPayPage as its own argument, apart from the
            // recharegTypeId form field, which carries mOrderType.
            final int RECHARGETYPEID = 320;
            OrderLightPostBean orderLightPostBean = new OrderLightPostBean();
            //祝福内容与接收人信息沿用原记录
            orderLightPostBean.setBlessContents(blessRecord.getBlessContents());
            orderLightPostBean.setToUserName(blessRecord.getToUserName());
            orderLightPostBean.setCouponNo("");
            // The original record's id links the new order to the record being renewed.
            orderLightPostBean.setFromLightOfferId(blessRecord.getId());
            orderLightPostBean.setDays(lightTime);
            orderLightPostBean.setLightHouseId(item.getId());
            if (mOrderType == 2) {
                if (wxPayWay == 1) {
                    //已登录时传入编码后的用户标识
                    String number = UserInfo.isLogin()
                            && !TextUtils.isEmpty(MainApplication.processName) ?
                            Base64.encodeToString((MainApplication.processName.substring(0, Math.min(20, MainApplication.processName.length())) + MainApplication.userInfo.getCode()).getBytes(), Base64.DEFAULT)
                            : param;
                    // When the user is logged in and processName is non-empty, u is the Base64
                    // form of the first twenty characters of processName (or all of it, if
                    // shorter) followed by the user code; otherwise u is param. For example,
                    // processName "abc" and code "42" give the Base64 form of "abc42". With
                    // Base64.DEFAULT the encoded text ends in a newline, and it goes into the map
                    // that way.
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("u", number);
                    hashMap.put("recharegTypeId", String.valueOf(mOrderType));
                    // The temple id is the same 468 passed to submitOrder and loadDonateList in
                    // this class.
                    hashMap.put("templeId", String.valueOf(468));
                    Gson gson = new Gson();
                    // The whole post bean travels as one JSON string in the lightInfo field.
                    hashMap.put("lightInfo", gson.toJson(orderLightPostBean));
                    //续灯
                    String url = HttpConstant.APP_TO_PAY_URL;
                    LightPayWebActivity.startPayPage(LightMyRecordActivity.this, url, RECHARGETYPEID, hashMap, "", true);
                } else {
                    // On success, opens PayWebViewActivity with the pay result, temple id and the
                    // activity's payType field (the one set by the pay-type dialog, not
                    // mOrderType), then dismisses payTypeDialog. On failure, or on an exception,
                    // shows create_order_fail.
                    new LightOrderPresenter(this, new ILightOrderV() {
                        @Override
                        public void onOrderResult(boolean success, String msg, OrderResultBean resultBean) {
                            try {
                                if (success) {
                                    startActivity(new Intent(LightMyRecordActivity.this, PayWebViewActivity.class)
                                            .putExtra("data", resultBean.getPayResult())
                                            .putExtra("templeId", resultBean.getTempleId())
                                            .putExtra("pay_type", payType));
                                    payTypeDialog.dismissDialog();
                                } else {
                                    showToast(getString(R.string.create_order_fail));
                                }
                            } catch (Exception e) {
                                ExCatch.catchUpLoad(e);
                                showToast(getString(R.string.create_order_fail));
                            }
                        }
                    }).submitOrder(mOrderType, 468, orderLightPostBean, Utils.getDeviceId2());
                }
            } else if (wxPayWay == 1) {
                //已登录时传入编码后的用户标识
                String number = UserInfo.isLogin()
                        && !TextUtils.isEmpty(MainApplication.processName) ?
                        Base64.encodeToString((MainApplication.processName.substring(0, Math.min(20, MainApplication.processName.length())) + MainApplication.userInfo.getCode()).getBytes(), Base64.DEFAULT)
                        : param;
                // Builds the same form as the mOrderType 2 branch; only the recharegTypeId value
                // differs.
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("u", number);
                hashMap.put("recharegTypeId", String.valueOf(mOrderType));
                hashMap.put("templeId", String.valueOf(468));
                Gson gson = new Gson();
                hashMap.put("lightInfo", gson.toJson(orderLightPostBean));
                //续灯
                String url = HttpConstant.APP_TO_PAY_URL;
                LightPayWebActivity.startPayPage(LightMyRecordActivity.this, url, RECHARGETYPEID, hashMap, "", true);
            } else {
                // Same presenter flow as the mOrderType 2 branch, submitted with mOrderType,
                // temple 468 and the device id from Utils.getDeviceId2.
                new LightOrderPresenter(this, new ILightOrderV() {
                    @Override
                    public void onOrderResult(boolean success, String msg, OrderResultBean resultBean) {
                        try {
                            if (success) {
                                startActivity(new Intent(LightMyRecordActivity.this, PayWebViewActivity.class)
                                        .putExtra("data", resultBean.getPayResult())
                                        .putExtra("templeId", resultBean.getTempleId())
                                        .putExtra("pay_type", payType));
                                payTypeDialog.dismissDialog();
                            } else {
                                showToast(getString(R.string.create_order_fail));
                            }
                        } catch (Exception e) {
                            ExCatch.catchUpLoad(e);
                            showToast(getString(R.string.create_order_fail));
                        }
                    }
                }).submitOrder(mOrderType, 468, orderLightPostBean, Utils.getDeviceId2());
            }
        } catch (Exception e) {
            // Errors while building the order are uploaded through ExCatch and are not shown to
            // the user.
            ExCatch.catchUpLoad(e);
        }
    }

    private void initEvent() {

    }

    /**
     * Loads the items for the record's bless type under temple 468, then opens LightEditActivity
     * with the record and the first item only. A null or empty list, showEmpty and showNoNetwork
     * all do nothing, so the screen stays as it is in those cases.
     */
    private void openLightEdit(LightRecordBean lightRecord) {
        try {
            LightItemPresenter itemPresenter = new LightItemPresenter(this, new ILightListV() {
                @Override
                public void showList(List<LightItemInfoBean> lightItemList, boolean isAll) {
                    if (lightItemList != null && lightItemList.size() > 0) {
                        LightItemInfoBean item = lightItemList.get(0);
                        startActivity(new Intent(LightMyRecordActivity.this, LightEditActivity.class)
                                .putExtra("light_renewal", lightRecord)
                                .putExtra("light_pay_item", item));
                    }

                }

                @Override
                public void showEmpty() {

                }

                @Override
                public void showNoNetwork() {

                }
            });
            itemPresenter.loadDonateList(468, lightRecord.getBlessTypeId());
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * On confirm, when isZhcPackage is true, the order goes straight to createOrder with order
     * type 2 and wxPayWay 0, which leads to the LightOrderPresenter path. Any other package goes
     * to the pay-type sheet first.
     */
    private void showRenewDialog(final LightRecordBean record, LightItemInfoBean item) {
        try {
            renewDialog = new LightRenewDialog(this, item);
            renewDialog.show();
            renewDialog.setOnConfirmPayback(new LightRenewDialog.OnConfirmPayback() {
                @Override
                public void onConfirm(LightItemInfoBean item, int position, int lightTime) {
                    if (PackageJudgeUtil.isZhcPackage(LightMyRecordActivity.this)) {
                        createOrder(2, record, item, position, lightTime, 0);
                    } else {
                        showPayTypeDialog(record, item, position, lightTime);
                    }
                    // The renew dialog is closed on either path, after the next step has started.
                    renewDialog.dismiss();

                }
            });

        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * The presenter must exist before initRecycleView, which builds the adapter over its list, and
     * refresh comes after so its result has an adapter to notify.
     */
    private void initData() {
        recordPresenter = new LightMyRecordPresenter(this, this);
        initRecycleView();
        recordPresenter.refresh();
        //设置是否可续灯
        switchSetPresenter = new SystemSwitchSetPresenter(this, this);
        // Loads while the list loads; the result sets renewal through showSwitchSet, and
        // showPayTypeDialog reads it again through getSwitchSet.
        switchSetPresenter.loadData();
    }

    private void initRecycleView() {
        RecyclerViewManage recyclerViewManage = new RecyclerViewManage(this);
        recordAdapter = new LightMyRecordAdapter(this, recordPresenter.getList());
        // Attaches the adapter and a linear layout manager, then registers this activity for
        // refresh and load-more.
        recyclerViewManage.setupLoadMoreList(mRecyckerview, recordAdapter, recyclerViewManage.createLinearLayoutManager(1));
        mRecyckerview.setLoadingListener(this);
    }

    private void initView() {
        // Hides the shared title bar's extra icons, text and divider, leaving the back arrow and
        // the title.
        mTitleName.setText(R.string.my_light);
        mTitleImg1.setVisibility(View.GONE);
        mTitleImg2.setVisibility(View.GONE);
        mTitleText1.setVisibility(View.GONE);
        mTitleView.setVisibility(View.GONE);
    }

    /**
     * Builds a bottom sheet with two pay choices and a cancel button. Each choice saves payType (1
     * or 2), the record, the item, the index and that price entry's days into fields, starts
     * GetWeChatPayWay with the same type, and dismisses the sheet.
     */
    private void showPayTypeDialog(final LightRecordBean record, final LightItemInfoBean item, final int index, final int lightTime) {
        try {
            payTypeDialog = new GCDialogNew(LightMyRecordActivity.this, R.style.PoolBottomDialog2).loadLayout(R.layout.gcdialog_pay_type_choose).setGCCanceledOnTouchOutside(true).setOnClickListener(R.id.pay_wechat_layout, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    payType = 1;
                    selectedItem = new LightItemInfoBean();
                    selectedRecord = new LightRecordBean();
                    selectedRecord.setLightRecordBean(record);
                    selectedItem.setLightItemInfoBean(item);
                    selectedPosition = index;
                    // index must be a valid position in item.getPriceList().
                    selectedLightTime = item.getPriceList().get(index).getLightTime();
                    // The integer argument becomes the task's own payType in doInBackground.
                    weChatPayTask = new GetWeChatPayWay().executeOnExecutor(Executors.newCachedThreadPool(), 1);
                    payTypeDialog.dismissDialog();
                }
            }).setOnClickListener(R.id.pay_alipay_layout, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    payType = 2;
                    selectedItem = new LightItemInfoBean();
                    selectedRecord = new LightRecordBean();
                    selectedRecord.setLightRecordBean(record);
                    selectedItem.setLightItemInfoBean(item);
                    selectedPosition = index;
                    selectedLightTime = item.getPriceList().get(index).getLightTime();
                    weChatPayTask = new GetWeChatPayWay().executeOnExecutor(Executors.newCachedThreadPool(), 2);
                    payTypeDialog.dismissDialog();
                }
            }).setOnClickListener(R.id.pay_cancle, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    payTypeDialog.cancel();
                }
            });
            LinearLayout weChatLayout = (LinearLayout) payTypeDialog.findViewById(R.id.pay_wechat_layout);
            LinearLayout aliPayLayout = (LinearLayout) payTypeDialog.findViewById(R.id.pay_alipay_layout);
            // The first choice stays visible only when the switch settings are loaded and
            // isShanZhiShiOrTemple accepts the pay option; the second choice only when
            // isMasterOrTemple accepts it. With no switch settings, both are hidden.
            if (switchSetPresenter == null
                    || null == switchSetPresenter.getSwitchSet()
                    || !UserTypeUtil
                    .isShanZhiShiOrTemple(switchSetPresenter
                            .getSwitchSet()
                            .getPayOptionValue())) {
                weChatLayout.setVisibility(View.GONE);
            }
            if (switchSetPresenter == null
                    || null == switchSetPresenter.getSwitchSet()
                    || !UserTypeUtil.isMasterOrTemple(switchSetPresenter.getSwitchSet().getPayOptionValue())) {
                aliPayLayout.setVisibility(View.GONE);
            }

            // Widens the dialog window to full width and pins it to the bottom centre before it is
            // shown.
            Window window = payTypeDialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            window.setAttributes(params);
            payTypeDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the user's switch settings off the main thread, using the channel code or its
     * default. Back on the main thread, it passes the fetched wxPayWay to createOrder together
     * with the selection that showPayTypeDialog saved.
     */
    private class GetWeChatPayWay extends AsyncTask<Integer, Void, SystemSwitchSetBean> {
        /**
         * Shadows the activity's payType field. It is written in doInBackground and read in
         * onPostExecute, which AsyncTask runs in that order.
         */
        int payType;

        @Override
        protected SystemSwitchSetBean doInBackground(Integer... params) {
            payType = params[0];
            Object[] api = AppCallPost.getUserSwitchSetV2(ChannelUtil.getChannelOrDefault(LightMyRecordActivity.this, "fy100000"));
            Type type = new TypeToken<SystemSwitchSetBean>() {
            }.getType();
            DataHandle<SystemSwitchSetBean> handle = new DataHandle<>(new SystemSwitchSetBean());
            // Runs on a background thread and touches no views.
            return handle.appCallPost(api, type).getResult();
        }

        @Override
        protected void onPostExecute(SystemSwitchSetBean switchSetBean) {
            super.onPostExecute(switchSetBean);
            // A null result starts no order.
            if (switchSetBean != null) {
                // Both branches make the same call; the type reaches createOrder as mOrderType, so
                // 2 takes its first branch and 1 its else-if chain.
                if (payType == 1) {
                    createOrder(payType, selectedRecord.getLightRecordBean(),
                            selectedItem.getLightItemInfoBean(),
                            selectedPosition,
                            selectedLightTime,
                            switchSetBean.getWxPayWay());
                } else {
                    createOrder(payType, selectedRecord.getLightRecordBean(),
                            selectedItem.getLightItemInfoBean(),
                            selectedPosition,
                            selectedLightTime,
                            switchSetBean.getWxPayWay());
                }
            }

        }
    }
}
