/*
 * Runs the screen where a user buys a membership with account funds, confirming the phone number
 * by SMS code when needed. On start, a chain of AsyncTasks fetches the membership price into
 * requiredMoney and then the user's capital into availableMoney. Those two fields decide whether
 * submitMember verifies the code first (MobileCheckCode, then ApplyMember), applies at once, or
 * sends the user to recharge. An EventBus type-381 message sets pendingApply and repeats the fetch
 * chain, so the purchase goes on automatically once funds are enough. onDestroy cancels every task
 * and the timer, then tears down the page WebView that initView loaded.
 */
package britenex.buddha.member;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.appCenter.AppCall;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.appCenter.User;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.center.activity.RechargeHomeActivity;
import britenex.buddha.constant.HttpConstant;
import britenex.buddha.entity.CapitalUserBean;
import britenex.buddha.entity.DtoConsumeResult;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.SystemSwitchSetBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.interf.OnItemDialog;
import britenex.buddha.utils.ChannelUtil;
import britenex.buddha.utils.DialogUtil;
import britenex.buddha.utils.PreferencesUtils;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MemberActivity extends BaseActivity {

    @Bind(R.id.return_image)
    ImageView returnImage;
    @Bind(R.id.phone)
    EditText phone;
    @Bind(R.id.input_msg)
    EditText inputMsg;
    @Bind(R.id.msg)
    TextView msg;
    @Bind(R.id.submit)
    TextView submit;
    @Bind(R.id.recharge_secret_checkbox)
    ImageView rechargeSecretCheckbox;
    @Bind(R.id.recharge_secret_tip)
    TextView rechargeSecretTip;
    @Bind(R.id.msg_linear)
    LinearLayout msgLinear;
    @Bind(R.id.active_money)
    TextView activeMoney;
    @Bind(R.id.give_money)
    TextView giveMoney;
    @Bind(R.id.donate_money)
    TextView donateMoney;
    @Bind(R.id.web_view)
    WebView webView;
    @Bind(R.id.title)
    TextView title;
    /**
     * Each task started below is kept so onDestroy can cancel it. cancel(true) stops AsyncTask
     * from calling onPostExecute, which would otherwise touch views of a finished activity.
     */
    private AsyncTask getMyCapitalTask;
    private AsyncTask getIsOpenGetPrizeTask;
    private AsyncTask applyMemberTask;
    private AsyncTask sendMobileCheckCodeTask;
    private AsyncTask mobileCheckCodeTask;
    private CountDownTimer countDownTimer;
    private DialogUtil dialogUtil;
    private String TAG = "MemberActivity";
    /**
     * Mirrors the selected state of rechargeSecretCheckbox (1 selected, 0 not) and is sent as the
     * third ApplyMember argument. It starts at 1 because initView selects the checkbox.
     */
    private int rechargeSecretFlag = 1;
    /**
     * Price taken from getMemberClassId100 and compared in hundreds. While it stays 0 (not yet
     * loaded, or fetch failed), submitMember returns without starting anything.
     */
    private int requiredMoney = 0;
    private int availableMoney = 0;
    /**
     * Set to 1 by the 381 event; the next successful capital fetch retries submitMember once funds
     * cover the price, then resets it to 0.
     */
    private int pendingApply = 0;

    @OnClick({R.id.msg, R.id.submit,R.id.return_image,R.id.recharge_secret_checkbox})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.return_image:
                finish();
                break;
            case R.id.msg:
                sendSmsCode();
                break;
            case R.id.submit:
                showSubmitDialog();
                break;
            case R.id.recharge_secret_checkbox:
                // Flips the checkbox and the flag together, so the two never disagree.
                if (rechargeSecretCheckbox.isSelected()) {
                    rechargeSecretCheckbox.setSelected(false);
                    rechargeSecretFlag = 0;
                } else {
                    rechargeSecretCheckbox.setSelected(true);
                    rechargeSecretFlag = 1;
                }
                break;
            default:
                break;
        }
    }

    /*
       点击发送短信验证码
     */
    private void sendSmsCode() {
        String phoneStr = phone.getText().toString();
        // Only the length is checked, so any 11-character input passes on to the request.
        if (TextUtils.isEmpty(phoneStr) || phoneStr.length() != 11) {
            Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
            return;
        }
        // Each call creates a fresh cached thread pool to run the task.
        sendMobileCheckCodeTask = new SendMobileCheckCode().executeOnExecutor(Executors.newCachedThreadPool(), "");
        // The send button stays disabled until CountDown.onFinish enables it again, which blocks
        // repeat requests for 60 seconds.
        msg.setEnabled(false);
        countDownTimer = new CountDown(1000 * 60, 1000).start();
    }

    /**
     * 倒计时计时器
     */
    private class CountDown extends CountDownTimer {
        /**
         * Counts separately from millisUntilFinished. With 60000 ms, it starts at 60, so the first
         * tick shows "60s" before the value drops to 59.
         */
        int secondsLeft = 0;

        public CountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            try {
                secondsLeft = (int) (millisInFuture / 1000);
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }

        @Override
        public void onFinish() {
            try {
                // msg may already be null if the timer fires after the views are gone, so each
                // callback checks it first.
                if (msg != null) {
                    msg.setEnabled(true);
                    msg.setText(getString(R.string.send_msg));
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }

        }

        @Override
        public void onTick(long millisUntilFinished) {
            try {
                if (msg != null) {
                    msg.setText(secondsLeft + "s");
                }
                secondsLeft--;
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

    /**
     * 发送验证码
     */
    class SendMobileCheckCode extends AsyncTask<String, String, Integer> {

        String errorMessage = "";

        @Override
        protected Integer doInBackground(String... params) {
            try {
                // Reads the EditText from the background thread and sends the fixed value 8 along
                // with the number.
                AppCall call = User.sendMobileCheckCode(phone.getText().toString(), 8);
                if (call != null) {
                    // Result codes used here: 10001 means an empty Error (success), 10002 an error
                    // message, 10003 a null call, 10004 an exception. Only the first two show
                    // anything to the user.
                    if ("".equals(call.Error)) {
                        return 10001;
                    } else {
                        errorMessage = call.Error;
                        return 10002;
                    }
                }
                return 10003;
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                return 10004;
            }
        }

        @Override
        protected void onPostExecute(Integer integer) {
            super.onPostExecute(integer);
            try {
                if (10001 == integer) {
                    Toast.makeText(MemberActivity.this,
                            getResources().getString(R.string.register_send_success), Toast.LENGTH_SHORT)
                            .show();
                    // On success, the number is also stored through PreferencesUtils under the key
                    // "LoginActivity".
                    PreferencesUtils.setResponseSign(MemberActivity.this, "LoginActivity", phone.getText().toString());
                } else if (10002 == integer) {
                    // An error whose text equals R.string.phone_has_exit is not shown; any other
                    // error text is toasted.
                    if (!getString(R.string.phone_has_exit).equals(errorMessage)) {
                        Toast.makeText(MemberActivity.this, errorMessage,
                                Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }

        }
    }

    /**
     * Builds the confirmation dialog. The first button only closes it, and the second closes it
     * and then runs submitMember.
     */
    private void showSubmitDialog() {
        dialogUtil = new DialogUtil(this, getString(R.string.submit_order), getString(R.string.cancel),
                getString(R.string.submit_create_group), new OnItemDialog() {
            @Override
            public void onClick1(Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onClick2(Dialog dialog) {
                dialog.dismiss();
                submitMember();
            }
        });
    }


    /**
     * 提交
     */
    private void submitMember() {
        // Gate order: phone present, then the code when one is needed, then funds, then the
        // request. A failed gate returns after a toast or, for funds, opens RechargeHomeActivity
        // with from=6.
        if(TextUtils.isEmpty(phone.getText())) {
            Toast.makeText(MemberActivity.this, "请输入手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        // With no stored mobile, the SMS code is always required. MobileCheckCode checks it and,
        // on success, starts ApplyMember itself.
        if (MainApplication.userInfo.getMobile() == null || MainApplication.userInfo.getMobile().equals("")) {
            if (TextUtils.isEmpty(inputMsg.getText())) {
                Toast.makeText(MemberActivity.this, "请输入验证码", Toast.LENGTH_SHORT).show();
                return;
            }
            if (requiredMoney > 0) {
                // Funds are compared in whole hundreds using integer division. For example,
                // available 950 and required 1000 compare 9 with 10, so this branch goes to
                // recharge.
                if ((availableMoney / 100) >= (requiredMoney / 100)) {
                    mobileCheckCodeTask = new MobileCheckCode().executeOnExecutor(Executors.newCachedThreadPool(),
                            phone.getText().toString(), inputMsg.getText().toString());
                } else {
                    Toast.makeText(MemberActivity.this, getString(R.string.pay_money_not_enough),
                            Toast.LENGTH_SHORT).show();

                    startActivity(new Intent(MemberActivity.this, RechargeHomeActivity.class)
                            .putExtra("from", 6));
                }
            }
        } else {
            // The typed number differs from the stored one, so the code row is shown again and the
            // new number must be verified before applying.
            if (!phone.getText().toString().equals(MainApplication.userInfo.getMobile() + "")) {//修改手机号码
                msgLinear.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(inputMsg.getText())) {
                    Toast.makeText(MemberActivity.this, "请输入验证码", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (requiredMoney > 0) {
                    if ((availableMoney / 100) >= (requiredMoney / 100)) {
                        mobileCheckCodeTask = new MobileCheckCode().executeOnExecutor(Executors.newCachedThreadPool(),
                                phone.getText().toString(), inputMsg.getText().toString());
                    } else {
                        Toast.makeText(MemberActivity.this, getString(R.string.pay_money_not_enough),
                                Toast.LENGTH_SHORT).show();

                        startActivity(new Intent(MemberActivity.this, RechargeHomeActivity.class)
                                .putExtra("from", 6));
                    }
                }

            } else {
                // The number matches the stored mobile, so no code is needed and ApplyMember is
                // called directly with the fixed value 100 and the checkbox flag.
                msgLinear.setVisibility(View.GONE);
                if (requiredMoney > 0) {
                    if ((availableMoney / 100) >= (requiredMoney / 100)) {
                        applyMemberTask = new ApplyMember().executeOnExecutor(Executors.newCachedThreadPool(),
                                phone.getText().toString(), 100, rechargeSecretFlag);
                    } else {
                        Toast.makeText(MemberActivity.this, getString(R.string.pay_money_not_enough),
                                Toast.LENGTH_SHORT).show();

                        startActivity(new Intent(MemberActivity.this, RechargeHomeActivity.class)
                                .putExtra("from", 6));
                    }
                }
            }

        }
    }

    //获取会员购买所需金额
    private class GetIsOpenGetPrize extends AsyncTask<Void, Void, SystemSwitchSetBean> {

        @Override
        protected SystemSwitchSetBean doInBackground(Void... param) {
            try {
                // The app channel is used, or "fy100000" when none can be read, to pick the switch
                // settings.
                String channel = ChannelUtil.getChannelOrDefault(MemberActivity.this,"fy100000");
                DataHandle<SystemSwitchSetBean> dataHandle = new DataHandle<>(new SystemSwitchSetBean());
                Object[] appCallPost = AppCallPost.getUserSwitchSetV2(channel);
                dataHandle = dataHandle.appCallPost(appCallPost, new TypeToken<SystemSwitchSetBean>() {
                }.getType());
                return dataHandle.getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(SystemSwitchSetBean result) {
            super.onPostExecute(result);
            // The price is stored and the capital fetch starts only when it is positive. A null
            // result or a price of 0 ends the chain here, leaving pendingApply unchanged.
            if (result != null && result.getMemberClassId100() > 0) {
                requiredMoney = result.getMemberClassId100();
                //获取用户资产
                getMyCapitalTask = new GetMyCapitalRequest().executeOnExecutor(Executors.newCachedThreadPool(),
                        result.getMemberClassId100());
            }

        }
    }

    /**
     * 获取用户资产
     */
    private class GetMyCapitalRequest extends AsyncTask<Integer, Void, CapitalUserBean> {
        /**
         * Holds the price passed in by GetIsOpenGetPrize so onPostExecute can show it and split
         * it.
         */
        int amount;

        @Override
        protected CapitalUserBean doInBackground(Integer... param) {
            amount = param[0];
            try {
                DataHandle<CapitalUserBean> dataHandle = new DataHandle<>(new CapitalUserBean());
                Object[] appCallPost = AppCallPost.getMyCapital();
                dataHandle = dataHandle.appCallPost(appCallPost, new TypeToken<CapitalUserBean>() {
                }.getType());
                return dataHandle.getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                return null;
            }
        }

        @SuppressLint("SetTextI18n")
        @Override
        protected void onPostExecute(CapitalUserBean capitalUserBean) {
            super.onPostExecute(capitalUserBean);
            if (capitalUserBean != null) {
                availableMoney = capitalUserBean.getAvailableMoney();
                // Shows the price in hundreds. An amount of 1000 shows "10券".
                activeMoney.setText((amount / 100) + "券");
                // Runs a deferred submit only after availableMoney has been refreshed above, so
                // the funds check sees the new balance.
                if (pendingApply == 1) {
                    if (requiredMoney > 0) {
                        if ((availableMoney / 100) >= (requiredMoney / 100)) {
                            submitMember();
                        }
                    }
                    pendingApply = 0;
                }
                // The breakdown rows appear only when the price is at least 5 in hundreds (amount
                // of 500 or more).
                if ((amount / 100) >= 5) {
                    giveMoney.setVisibility(View.VISIBLE);
                    donateMoney.setVisibility(View.VISIBLE);
                    // The gift balance covers the whole price only when it is strictly larger. For
                    // example, amount 1000 and gift 300 give 10 and 3, so the else branch shows 7
                    // recharge and 3 gift.
                    if ((capitalUserBean.getAvailableGiveMoney() / 100) > (amount / 100)) {
                        giveMoney.setText("- " + 0 + "充值券");
                        donateMoney.setText("- " +(amount / 100 ) + "赠送券");
                    } else {
                        giveMoney.setText("- " + ((amount / 100 ) - (capitalUserBean.getAvailableGiveMoney() / 100)) + "充值券");
                        donateMoney.setText("- " + (capitalUserBean.getAvailableGiveMoney() / 100) + "赠送券");

                    }
                } else {
                    giveMoney.setVisibility(View.GONE);
                    donateMoney.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 会员注册
     */
    private class ApplyMember extends AsyncTask<Object, Void, DtoConsumeResult> {

        @Override
        protected DtoConsumeResult doInBackground(Object... params) {
            try {
                DataHandle<DtoConsumeResult> dataHandle = new DataHandle<>(new DtoConsumeResult());
                // The arguments are cast in the order given at every call site: phone text, the
                // fixed 100, and rechargeSecretFlag.
                Object[] post = AppCallPost.ApplyMember((String) params[0], (int) params[1], (int) params[2]);
                dataHandle = dataHandle.appCallPost(post, new TypeToken<DtoConsumeResult>() {
                }.getType());
                return dataHandle.getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(DtoConsumeResult result) {
            super.onPostExecute(result);
            // A null result comes from an exception in doInBackground. Only a result code of -1 or
            // null counts as failure; any other code is success.
            if (result == null || result.getResultCode() == -1) {
                Toast.makeText(MemberActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(MemberActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
                // Tells EventBus subscribers with message type 396, then closes this screen.
                EventBus.getDefault().post(new EventBusMessage(396));
                finish();
            }
        }
    }

    /**
     * 手机验证码
     */
    private class MobileCheckCode extends AsyncTask<String, String, Integer> {

        String errorMessage = "";

        @Override
        protected Integer doInBackground(String... params) {
            try {
                // Sends the phone and the typed code (params 0 and 1) with the same fixed 8 used
                // when requesting the code.
                AppCall call = User.mobileCheckCode(params[0], params[1], 8);
                if (call != null) {
                    if ("".equals(call.Error)) {
                        return 10001;
                    } else {
                        errorMessage = call.Error;
                        return 10002;
                    }
                }
                return 10003;
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                return 10004;
            }
        }

        @Override
        protected void onPostExecute(Integer integer) {
            super.onPostExecute(integer);
            // Guards the unboxing comparisons below. doInBackground itself always returns one of
            // the four codes.
            if (integer == null) {
                return;
            }
            try {
                if (10001 == integer) {
                    // Only a verified code leads on to the membership request, using the current
                    // phone text and checkbox flag.
                    applyMemberTask = new ApplyMember().executeOnExecutor(Executors.newCachedThreadPool(),
                            phone.getText().toString(), 100, rechargeSecretFlag);
                } else if (10002 == integer) {
                    Toast.makeText(MemberActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

    /**
     * Starts the price-then-capital chain. It is also called again from the 381 event to refresh
     * both values.
     */
    public void initData() {
        //获取会员所需金额
        getIsOpenGetPrizeTask = new GetIsOpenGetPrize().executeOnExecutor(Executors.newCachedThreadPool());
    }

    public void initView() {
        title.setText(getString(R.string.join_vip));
        // A stored mobile prefills the phone field and hides the code row. submitMember shows the
        // row again if the number is edited.
        if (MainApplication.userInfo.getMobile() != null && !MainApplication.userInfo.getMobile().equals("")) {
            phone.setText(MainApplication.userInfo.getMobile());
            msgLinear.setVisibility(View.GONE);
        } else {
            msgLinear.setVisibility(View.VISIBLE);
        }
        // Starts selected so the checkbox matches the initial rechargeSecretFlag of 1.
        rechargeSecretCheckbox.setSelected(true);
        try {
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setCacheMode(1);
            webView.getSettings().setDomStorageEnabled(true);
            webView.getSettings().setSupportZoom(true);
            webView.getSettings().setLoadWithOverviewMode(true);
            webView.getSettings().setBlockNetworkImage(false);
            webView.getSettings().setSupportMultipleWindows(false);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Mode 2 corresponds to MIXED_CONTENT_COMPATIBILITY_MODE in the Android WebSettings
                // constants: http images load, http scripts don't.
                webView.getSettings().setMixedContentMode(2);
            }
            // The client keeps page navigation inside this WebView. Its onPageFinished only calls
            // the superclass.
            webView.setWebViewClient(new WebViewClient() {

                @Override
                public void onPageFinished(WebView webView, String s) {
                    super.onPageFinished(webView, s);

                }
            });
            // Any failure while setting up or loading the page is reported through ExCatch rather
            // than stopping onCreate.
            webView.loadUrl(HttpConstant.MEMBER_SM_URL);
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, since binding requires every view ID to
        // exist. Binding must come before initView, which uses the fields.
        setContentView(R.layout.activity_member);
        ButterKnife.bind(this);
        //订阅
        EventBus.getDefault().register(this);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //取消订阅
        EventBus.getDefault().unregister(this);

        // Cancelling each task prevents its onPostExecute from running against destroyed views.
        // Nulling the fields drops the references.
        if (getMyCapitalTask != null) {
            getMyCapitalTask.cancel(true);
            getMyCapitalTask = null;
        }
        if (getIsOpenGetPrizeTask != null) {
            getIsOpenGetPrizeTask.cancel(true);
            getIsOpenGetPrizeTask = null;
        }
        if (applyMemberTask != null) {
            applyMemberTask.cancel(true);
            applyMemberTask = null;
        }
        if (sendMobileCheckCodeTask != null) {
            sendMobileCheckCodeTask.cancel(true);
            sendMobileCheckCodeTask = null;
        }
        if (mobileCheckCodeTask != null) {
            mobileCheckCodeTask.cancel(true);
            mobileCheckCodeTask = null;
        }

        // Stops the timer so onTick and onFinish no longer fire for this activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // Cookies are cleared, the clients are detached and JavaScript is turned off before
        // destroy. The field is then set to null so later code can test for it.
        if (webView != null) {
            CookieManager mCookieManager = CookieManager.getInstance();
            mCookieManager.removeSessionCookie();
            mCookieManager.removeAllCookie();
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearCache(true);
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }

    }

    /**
     * 收到381消息后重新获取数据，并在资产足够时继续提交
     * @param messageEvent 事件总线消息
     */
    @Subscribe
    public void onEventMainThread(EventBusMessage messageEvent) {
        // Only type 381 is handled. It marks a pending submit and reloads the price and capital,
        // and GetMyCapitalRequest then decides whether to call submitMember.
        if (381 == messageEvent.getType()) {
            pendingApply = 1;
            initData();
        }

    }

}
