/*
 * Lets the user pick a recharge amount, either a preset or a typed value from 1 to 5000, agree to
 * a protocol and then start payment. onCreate binds the views and asks SystemSwitchSetPresenter
 * for switch settings; its callback, showSwitchSet, decides whether the pay button appears. A pay
 * click checks the amount and the agreement, then either creates an order with channel 2 directly
 * or opens a dialog. The dialog runs a background lookup of the chosen channel's pay way before
 * createOrder either opens a web payment screen or submits through OrderPresenter, whose result
 * callback opens PayWebViewActivity. rechargeAmount is shared by the preset buttons, the text
 * watcher and the order code; EventBus is registered in onCreate and unregistered in onDestroy.
 */
package britenex.buddha.center.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.activity.CommonWebActivity;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.center.interf.IOrderV;
import britenex.buddha.center.interf.ISystemSwitchSetV;
import britenex.buddha.center.presenters.OrderPresenter;
import britenex.buddha.center.presenters.SystemSwitchSetPresenter;
import britenex.buddha.constant.HttpConstant;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.OrderResultBean;
import britenex.buddha.entity.SystemSwitchSetBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gc.GCDialogNew;
import britenex.buddha.utils.ActivityUtil;
import britenex.buddha.utils.ChannelUtil;
import britenex.buddha.utils.KeyBoardUtils;
import britenex.buddha.utils.PackageJudgeUtil;
import britenex.buddha.utils.TextViewUtil;
import britenex.buddha.utils.UserTypeUtil;
import britenex.buddha.utils.Utils;
import britenex.buddha.webView.PayWebViewActivity;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;

import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 充值
 */
public class RechargeHomeActivity extends BaseActivity implements IOrderV, ISystemSwitchSetV {
    /**
     * Upper limit for a typed amount; the text watcher rewrites larger input to this value.
     */
    private static final int MAX_AMOUNT = 5000;

    /**
     * The preset values double as the case labels in selectAmount, and AMOUNT_NONE switches to
     * custom entry.
     */
    private static final int AMOUNT_1000 = 1000;
    private static final int AMOUNT_500 = 500;
    private static final int AMOUNT_100 = 100;
    private static final int AMOUNT_50 = 50;
    private static final int AMOUNT_10 = 10;
    private static final int AMOUNT_NONE = 0;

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
    @Bind(R.id.recharge_btn_1000)
    TextView mRechargeBtn1000;
    @Bind(R.id.recharge_btn_500)
    TextView mRechargeBtn500;
    @Bind(R.id.recharge_btn_100)
    TextView mRechargeBtn100;
    @Bind(R.id.recharge_btn_50)
    TextView mRechargeBtn50;
    @Bind(R.id.recharge_btn_10)
    TextView mRechargeBtn10;
    @Bind(R.id.recharge_other_layout)
    LinearLayout mRechargeOtherLayout;
    @Bind(R.id.recharge_ed)
    EditText mRechargeEd;
    @Bind(R.id.recharge_other)
    TextView mRechargeOtherIv;
    @Bind(R.id.recharge_edit_unit)
    TextView mRechargeUnit;
    @Bind(R.id.recharge_pay_btn)
    Button mPayBtn;
    @Bind(R.id.recharge_secret_checkbox)
    ImageView mRechargeCheckbox;
    @Bind(R.id.recharge_secret_tip)
    TextView mRechargeSecretTip;

    private GCDialogNew payTypeDialog;
    private OrderPresenter orderPresenter;
    private AsyncTask payWayTask;
    /**
     * Channel picked in the dialog (1 or 2); onOrderResult forwards it as "pay_type", and it keeps
     * its previous value, initially 0, when the dialog is skipped.
     */
    private int payType;
    /**
     * Amount in whole units; the default of 100 matches the preset that initView marks active, and
     * it is multiplied by 100 when an order is submitted.
     */
    private int rechargeAmount = 100;
    private SystemSwitchSetPresenter switchSetPresenter;
    /**
     * Set only when a channel 1 order is submitted through the presenter; message 325 clears it.
     */
    private boolean waitingForPayResult = false;

    /**
     * Read from the "from" extra; values 1 to 14 pick the EventBus message posted when the screen
     * is left, and 0 posts none.
     */
    private int fromSource = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge, true);
        initStateBar();
        // Binding must come before initView, which dereferences the bound fields.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        initView();
        initData();
        // The watcher is attached last, so the view defaults set in initView do not pass through
        // it.
        initEvent();
    }


    private void initData() {
        // The presenter reports back through showSwitchSet; until then the pay button stays hidden
        // as initView left it.
        switchSetPresenter = new SystemSwitchSetPresenter(this, this);
        switchSetPresenter.loadData();
    }


    private void initEvent() {
        mRechargeEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }


            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }


            @Override
            public void afterTextChanged(Editable s) {
                // The whole field is parsed on each edit, so rechargeAmount always follows the
                // current text; empty text counts as 0.
                String strRechargeNum = mRechargeEd.getText().toString();
                if (!TextUtils.isEmpty(strRechargeNum)) {
                    rechargeAmount = Integer.valueOf(strRechargeNum);
                } else {
                    rechargeAmount = AMOUNT_NONE;
                }

                // The button is enabled only for 1 to 5000, so "0" or an empty field leaves it
                // disabled.
                if (rechargeAmount > AMOUNT_NONE && rechargeAmount <= MAX_AMOUNT) {
                    mPayBtn.setEnabled(true);
                } else {
                    mPayBtn.setEnabled(false);
                }

                // Typing 6000 first disables the button, then sets the amount to 5000 and writes
                // "5000" back with the cursor at offset 4; that setText runs this watcher again,
                // which parses 5000, re-enables the button and makes no further change.
                if (rechargeAmount > MAX_AMOUNT) {
                    rechargeAmount = MAX_AMOUNT;
                    mRechargeEd.setText(String.valueOf(MAX_AMOUNT));
                    mRechargeEd.setSelection(String.valueOf(MAX_AMOUNT).length());
                }
            }
        });
    }

    private void initView() {
        try{
            Intent intent = getIntent();
            if(intent!=null){
                // Without the extra, fromSource stays 0 and leaving the screen posts no message.
                fromSource = intent.getIntExtra("from",0);
            }
            mTitleName.setText(getString(R.string.recharge));
            mTitleImg1.setVisibility(View.GONE);
            mTitleImg2.setVisibility(View.GONE);
            mTitleText1.setVisibility(View.GONE);

            mRechargeBtn1000.setActivated(false);
            mRechargeBtn500.setActivated(false);
            // Only the 100 preset starts active, in line with the field default of 100.
            mRechargeBtn100.setActivated(true);
            mRechargeBtn50.setActivated(false);
            mRechargeBtn10.setActivated(false);
            mRechargeOtherLayout.setActivated(false);

            // The custom entry and its unit stay hidden until the "other" option is chosen.
            mRechargeEd.setVisibility(View.GONE);
            mRechargeUnit.setVisibility(View.GONE);
            mPayBtn.setEnabled(true);
            // The button is enabled but hidden; showSwitchSet is the only place that makes it
            // visible.
            mPayBtn.setVisibility(View.GONE);

            // The selected state is what the pay click tests, so the agreement starts accepted and
            // each tap toggles it.
            mRechargeCheckbox.setSelected(true);
            String strPriacyTip = getString(R.string.is_agree_protocol);
            // Only the characters from offset 5 to the end of the tip are coloured.
            mRechargeSecretTip.setText(TextViewUtil.getColorSpannable(strPriacyTip, 5, strPriacyTip.length(),
                    ContextCompat.getColor(this, R.color.color_ffccad52)));
        }catch(Exception e){
            // On any failure the rest of the setup is skipped and the exception is reported
            // through ExCatch.
            ExCatch.catchUpLoad(e);
        }

    }


    @OnClick({R.id.recharge_btn_10, R.id.recharge_btn_50, R.id.recharge_btn_100, R.id.recharge_btn_500, R.id.recharge_btn_1000, R.id.recharge_other_layout, R.id.recharge_pay_btn, R.id.recharge_secret_checkbox, R.id.recharge_secret_tip, R.id.title_back, R.id.title_name})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The back icon falls through to the title case, so both post the same message and
            // finish; this mapping repeats the one in onKeyDown, and the two must be changed
            // together.
            case R.id.title_back:
                //返回按钮或者标题
            case R.id.title_name:
                switch (fromSource){
                    case 1:
                        EventBus.getDefault().post(new EventBusMessage(416));
                        break;
                    case 2:
                        EventBus.getDefault().post(new EventBusMessage(415));
                        break;
                    case 3:
                        EventBus.getDefault().post(new EventBusMessage(417));
                        break;
                    case 4:
                        EventBus.getDefault().post(new EventBusMessage(397));
                        break;
                    case 5:
                        EventBus.getDefault().post(new EventBusMessage(414));
                        break;
                    case 6:
                        EventBus.getDefault().post(new EventBusMessage(381));
                        break;
                    case 7:
                        EventBus.getDefault().post(new EventBusMessage(395));
                        break;
                    case 8:
                        EventBus.getDefault().post(new EventBusMessage(418));
                        break;
                    case 9:
                        EventBus.getDefault().post(new EventBusMessage(419));
                        break;
                    case 10:
                        EventBus.getDefault().post(new EventBusMessage(420));
                        break;
                    case 11:
                        EventBus.getDefault().post(new EventBusMessage(421));
                        break;
                    case 12:
                        EventBus.getDefault().post(new EventBusMessage(422));
                        break;
                    case 13:
                        EventBus.getDefault().post(new EventBusMessage(423));
                        break;
                    case 14:
                        EventBus.getDefault().post(new EventBusMessage(424));
                        break;
                }
                finish();
                break;
            case R.id.recharge_btn_10:
                //选择人民币10
                selectAmount(AMOUNT_10);
                // The keyboard is hidden because choosing a preset hides the entry field.
                KeyBoardUtils.hideKeyboard(mRechargeEd, this);
                break;
            case R.id.recharge_btn_50:
                //选择人民币50
                selectAmount(AMOUNT_50);
                KeyBoardUtils.hideKeyboard(mRechargeEd, this);
                break;
            case R.id.recharge_btn_100:
                //选择人民币100
                selectAmount(AMOUNT_100);
                KeyBoardUtils.hideKeyboard(mRechargeEd, this);
                break;
            case R.id.recharge_btn_500:
                //选择人民币500
                selectAmount(AMOUNT_500);
                KeyBoardUtils.hideKeyboard(mRechargeEd, this);
                break;
            case R.id.recharge_btn_1000:
                //选择人民币1000
                selectAmount(AMOUNT_1000);
                KeyBoardUtils.hideKeyboard(mRechargeEd, this);
                break;
            case R.id.recharge_other_layout:
                //选择其他金额
                selectAmount(AMOUNT_NONE);
                mRechargeEd.setActivated(true);
                mRechargeEd.requestFocus();
                mRechargeEd.setText("");
                KeyBoardUtils.showKeyboard(mRechargeEd, this);
                break;
            case R.id.recharge_pay_btn:
                // Checks run in order and each one stops the click with a toast: empty custom
                // amount, then the minimum, then the agreement.
                if (mRechargeOtherLayout.isActivated() && rechargeAmount == 0) {
                    showToast(getString(R.string.recharge_tip));
                    return;
                }
                // The int is compared with 5.00f, so amounts below 5 are refused; every preset is
                // at least 10, so only typed values from 1 to 4 reach this toast.
                if (rechargeAmount < 5.00f) {
                    showToast(getString(R.string.recharge_min));
                    return;
                }
                if (!mRechargeCheckbox.isSelected()) {
                    showToast(getString(R.string.not_agree_protocol_tip));
                    return;
                }
                // For this package the dialog and the pay-way lookup are skipped, and an app-pay
                // order goes straight to channel 2.
                if(PackageJudgeUtil.isZhcPackage(RechargeHomeActivity.this)){
                    createOrder(2, 0);
                }else{
                    showPayTypeDialog();
                }
                break;
            case R.id.recharge_secret_checkbox:
                mRechargeCheckbox.setSelected(!mRechargeCheckbox.isSelected());
                break;
            case R.id.recharge_secret_tip:
                // The agreement URL is the constant followed by the channel code, and it is passed
                // as both the page URL and the second URL argument.
                String chatPageUrl = HttpConstant.USER_AGREEMENT_URL + PackageJudgeUtil.getChannelCode(this);
                CommonWebActivity.startWeb(this, getString(R.string.user_protocol), chatPageUrl, chatPageUrl, false, false);
                break;
            default:
                break;
        }
    }

    private void selectAmount(int amount) {
        // All six options are cleared first, so exactly one is active once the switch has run.
        mRechargeBtn1000.setActivated(false);
        mRechargeBtn500.setActivated(false);
        mRechargeBtn100.setActivated(false);
        mRechargeBtn50.setActivated(false);
        mRechargeBtn10.setActivated(false);
        mRechargeOtherLayout.setActivated(false);

        switch (amount) {
            // Each preset case sets the amount, shows the "other" label, hides the entry field and
            // its unit, and enables pay.
            case AMOUNT_1000:
                mRechargeBtn1000.setActivated(true);
                rechargeAmount = AMOUNT_1000;
                mRechargeOtherIv.setVisibility(View.VISIBLE);
                mRechargeUnit.setVisibility(View.GONE);
                mRechargeEd.setVisibility(View.GONE);
                mPayBtn.setEnabled(true);

                break;
            case AMOUNT_500:
                mRechargeBtn500.setActivated(true);
                rechargeAmount = AMOUNT_500;
                mRechargeOtherIv.setVisibility(View.VISIBLE);
                mRechargeUnit.setVisibility(View.GONE);
                mRechargeEd.setVisibility(View.GONE);
                mPayBtn.setEnabled(true);
                break;
            case AMOUNT_100:
                mRechargeBtn100.setActivated(true);
                rechargeAmount = AMOUNT_100;
                mRechargeOtherIv.setVisibility(View.VISIBLE);
                mRechargeUnit.setVisibility(View.GONE);
                mRechargeEd.setVisibility(View.GONE);
                mPayBtn.setEnabled(true);
                break;
            case AMOUNT_50:
                mRechargeBtn50.setActivated(true);
                rechargeAmount = AMOUNT_50;
                mRechargeOtherIv.setVisibility(View.VISIBLE);
                mRechargeUnit.setVisibility(View.GONE);
                mRechargeEd.setVisibility(View.GONE);
                mPayBtn.setEnabled(true);
                break;
            case AMOUNT_10:
                mRechargeBtn10.setActivated(true);
                rechargeAmount = AMOUNT_10;
                mRechargeOtherIv.setVisibility(View.VISIBLE);
                mRechargeUnit.setVisibility(View.GONE);
                mRechargeEd.setVisibility(View.GONE);
                mPayBtn.setEnabled(true);
                break;
            // Custom mode hides the label, shows the entry field and disables pay until the
            // watcher sees a valid number.
            case AMOUNT_NONE:
                mRechargeOtherLayout.setActivated(true);
                rechargeAmount = 0;
                mRechargeOtherIv.setVisibility(View.GONE);
                mRechargeUnit.setVisibility(View.VISIBLE);
                mRechargeEd.setVisibility(View.VISIBLE);
                mPayBtn.setEnabled(false);
                break;
            default:
                // Any value that is not a preset also ends in custom mode, with the amount reset
                // to 0.
                mRechargeOtherLayout.setActivated(true);
                rechargeAmount = 0;
                mRechargeOtherIv.setVisibility(View.GONE);
                mRechargeUnit.setVisibility(View.VISIBLE);
                mRechargeEd.setVisibility(View.VISIBLE);
                mPayBtn.setEnabled(false);
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * 创建订单
     *
     * @param payChannel 1微信,2支付宝
     * @param payType    0App支付;1网页支付
     */
    private void createOrder(int payChannel, int payType) {
        try{
            // Four outcomes: for either channel, pay way 1 opens RechargeWebActivity with the
            // whole-unit amount, and any other pay way submits an order through the presenter.
            if (payChannel == 2) {
                if (payType == 1) {
                    //支付宝网页支付
                    Bundle bundle = new Bundle();
                    bundle.putInt("pay_numbers", rechargeAmount);
                    bundle.putInt("pay_type", payChannel);
                    // The web screen gets the amount unscaled, for example 100, while a presenter
                    // order gets 100 × 100 = 10000.
                    ActivityUtil.startActivityWithBundle(this, RechargeWebActivity.class, bundle);
                } else {
                    //创建订单
                    orderPresenter = new OrderPresenter(this, this);
                    orderPresenter.submitOrder(payChannel, 0, rechargeAmount * 100, Utils.getDeviceId2());
                }
            } else {
                if (payType == 1) {
                    //微信网页支付
                    Bundle bundle = new Bundle();
                    bundle.putInt("pay_numbers", rechargeAmount);
                    bundle.putInt("pay_type", payChannel);
                    ActivityUtil.startActivityWithBundle(this, RechargeWebActivity.class, bundle);
                } else {
                    //创建订单
                    waitingForPayResult = true;
                    orderPresenter = new OrderPresenter(this, this);
                    orderPresenter.submitOrder(payChannel, 0, rechargeAmount * 100, Utils.getDeviceId2());
                }
            }
        }catch(Exception e){
            ExCatch.catchUpLoad(e);
        }
    }


    /**
     * 选择支付方式
     */
    private void showPayTypeDialog() {
        try {
            payTypeDialog = new GCDialogNew(this, R.style.PoolBottomDialog2)
                    .loadLayout(R.layout.gcdialog_pay_type_choose)
                    .setGCCanceledOnTouchOutside(true)
                    .setOnClickListener(R.id.pay_wechat_layout, mView -> {
                                //微信支付
                                payType = 1;
                                // Each tap starts a lookup on a new cached thread pool and passes
                                // the channel number as the task's only parameter.
                                payWayTask = new GetWeChatPayWay().executeOnExecutor(Executors.newCachedThreadPool(), 1);
                                payTypeDialog.dismissDialog();
                            }
                    )
                    .setOnClickListener(R.id.pay_alipay_layout, mView -> {
                                //支付宝支付
                                payType = 2;
                                payWayTask = new GetWeChatPayWay().executeOnExecutor(Executors.newCachedThreadPool(), 2);
                                payTypeDialog.dismissDialog();
                            }
                    ).setOnClickListener(R.id.pay_cancle, mView -> payTypeDialog.cancel())
                    .setOnClickListener(R.id.pay_cancle_1, mView -> payTypeDialog.cancel());
            LinearLayout payWechatLayout = (LinearLayout) payTypeDialog.findViewById(R.id.pay_wechat_layout);
            LinearLayout payAlipayLayout = (LinearLayout) payTypeDialog.findViewById(R.id.pay_alipay_layout);

            //设置主页显示支付方式
            if (switchSetPresenter == null || switchSetPresenter.getSwitchSet() == null ||
                    !UserTypeUtil.isShanZhiShiOrTemple(switchSetPresenter.getSwitchSet().getPayOptionValue())) {
                payWechatLayout.setVisibility(View.GONE);
            }
            // The second option follows the same rule, tested with isMasterOrTemple instead.
            if (switchSetPresenter == null || switchSetPresenter.getSwitchSet() == null ||
                    !UserTypeUtil.isMasterOrTemple(switchSetPresenter.getSwitchSet().getPayOptionValue())) {
                payAlipayLayout.setVisibility(View.GONE);
            }

            // The window is set to full width at the bottom of the screen before show, so it opens
            // as a bottom sheet.
            Window window = payTypeDialog.getWindow();
            //获取对话框当前的参数值
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            window.setAttributes(params);

            payTypeDialog.show();
        } catch (Exception e) {
            // Failures here are only printed, so the dialog may not appear and the user is not
            // told.
            e.printStackTrace();
        }
    }


    /**
     * 根据用户选择的支付方式查询支付通道
     */
    private class GetWeChatPayWay extends AsyncTask<Integer, Void, SystemSwitchSetBean> {

        /**
         * Holds the channel from doInBackground, so onPostExecute on the main thread knows which
         * pay way to read.
         */
        int payType;

        @Override
        protected SystemSwitchSetBean doInBackground(Integer... params) {
            payType = params[0];
            // Uses the app channel, or the given default when none is found, to ask for the user's
            // switch settings.
            String channel = ChannelUtil.getChannelOrDefault(RechargeHomeActivity.this, "fy100000");
            // Fetches the settings anew on each tap rather than reusing what the presenter loaded.
            return new DataHandle<>(new SystemSwitchSetBean())
                    .appCallPost(AppCallPost.getUserSwitchSetV2(channel),
                            new TypeToken<SystemSwitchSetBean>() {
                            }.getType())
                    .getResult();
        }


        @Override
        protected void onPostExecute(SystemSwitchSetBean result) {
            super.onPostExecute(result);
            // Channel 1 reads the WeChat pay way and any other channel reads the Alipay pay way;
            // each value picks web or app payment in createOrder.
            if (payType == 1) {
                createOrder(1, result.getWxPayWay());
            } else {
                createOrder(2, result.getAliPayWay());
            }
        }
    }


    /**
     * 获取订单结果回调
     */
    @Override
    public void onOrderResult(boolean isSucceed, String message, OrderResultBean data) {
        try {
            if (isSucceed) {
                // Payment continues in PayWebViewActivity with the order's pay result and temple
                // id, plus the channel stored by the dialog.
                startActivity(new Intent(this, PayWebViewActivity.class)
                        .putExtra("data", data.getPayResult())
                        .putExtra("templeId", data.getTempleId())
                        .putExtra("pay_type", payType));
            } else {
                showToast(getString(R.string.create_order_fail));
            }
        } catch (Exception e) {
            // An exception while reading the order data also shows the order-failure toast.
            ExCatch.catchUpLoad(e);
            showToast(getString(R.string.create_order_fail));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back posts the same fromSource message as the title bar and finishes; returning true
        // consumes the key so the default handling does not run as well.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            switch (fromSource){
                case 1:
                    EventBus.getDefault().post(new EventBusMessage(416));
                    break;
                case 2:
                    EventBus.getDefault().post(new EventBusMessage(415));
                    break;
                case 3:
                    EventBus.getDefault().post(new EventBusMessage(417));
                    break;
                case 4:
                    EventBus.getDefault().post(new EventBusMessage(397));
                    break;
                case 5:
                    EventBus.getDefault().post(new EventBusMessage(414));
                    break;
                case 6:
                    EventBus.getDefault().post(new EventBusMessage(381));
                    break;
                case 7:
                    EventBus.getDefault().post(new EventBusMessage(395));
                    break;
                case 8:
                    EventBus.getDefault().post(new EventBusMessage(418));
                    break;
                case 9:
                    EventBus.getDefault().post(new EventBusMessage(419));
                    break;
                case 10:
                    EventBus.getDefault().post(new EventBusMessage(420));
                    break;
                case 11:
                    EventBus.getDefault().post(new EventBusMessage(421));
                    break;
                case 12:
                    EventBus.getDefault().post(new EventBusMessage(422));
                    break;
                case 13:
                    EventBus.getDefault().post(new EventBusMessage(423));
                    break;
                case 14:
                    EventBus.getDefault().post(new EventBusMessage(424));
                    break;
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Fields are unbound before unregistering, so a callback that arrives afterwards sees null
        // views, which showSwitchSet checks for.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }


    @Subscribe
    public void onEventMainThread(EventBusMessage messageEvent) {
        try{
            // Types 311, 320 and 325 all close the screen; other types are ignored.
            if (311 == messageEvent.getType()) {
                finish();
            } else if (messageEvent.getType() == 325) {
                // The stored order is read only while a channel 1 presenter payment is pending,
                // and the flag is then cleared whatever the order holds.
                if (waitingForPayResult && orderPresenter != null) {
                    OrderResultBean order = orderPresenter.getOrder();
                    if (order != null && order.getPayResult() != null) {
                        order.getPayResultCode();
                    }
                }
                waitingForPayResult = false;
                finish();
            } else if (messageEvent.getType() == 320) {
                finish();
            }
        }catch(Exception e){
            ExCatch.catchUpLoad(e);
        }

    }


    @Override
    public void showSwitchSet(boolean isSucceed, SystemSwitchSetBean result, String message) {
        try{
            // Success with a passing isAuthType check shows the pay button; failure or a null
            // result hides it, and success without that check leaves it as it was, hidden after
            // initView.
            if (isSucceed && result != null) {
                if (UserTypeUtil.isAuthType(result.getPayOptionValue())) {
                    //显示充值按钮
                    if (mPayBtn != null) {
                        mPayBtn.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                if (mPayBtn != null) {
                    mPayBtn.setVisibility(View.GONE);
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }

    }


}
