/*
 * Drives the reset-password screen. The user enters a phone number or email address, requests a
 * verification code, then submits that code with a new password typed twice. Text watchers keep
 * four has* flags and the trimmed account in step with the inputs, and updateSubmitState uses
 * those flags to enable the confirm item in the title bar. The account's shape picks the path:
 * eleven characters accepted by PatternUtils.isPhoneNumber use the mobile tasks, while text
 * containing "@" uses the email tasks. Each network step runs as an AsyncTask and reports back
 * through toasts.
 */
package britenex.buddha.login.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCall;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.appCenter.User;
import britenex.buddha.appCenter.UtilsMd5;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.config.Config;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.utils.PatternUtils;
import britenex.buddha.utils.PreferencesUtils;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

public class SetNewPwdActivity extends BaseActivity {

    private static final String TAG = "SetNewPwdActivity";

    /**
     * Trimmed text of the account field, kept current by its watcher and seeded from preferences
     * in initData. Both the send-code and submit branches read it to choose between phone and
     * email.
     */
    private String account = "";
    @Bind(R.id.edit_input_regPhone)
    EditText mEditInputRegPhone;
    @Bind(R.id.edit_code)
    EditText editCode;
    @Bind(R.id.text_send_code)
    TextView textSendCode;
    @Bind(R.id.edit_new_password1)
    EditText editNewPassword1;
    @Bind(R.id.edit_new_password2)
    EditText editNewPassword2;
    @Bind(R.id.text_set_newPwd)
    TextView mTextSetNewPwd;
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
    @Bind(R.id.login_logo)
    ImageView mLoginLogo;
    @Bind(R.id.login_clear)
    View mLoginClear;
    @Bind(R.id.login_item1)
    LinearLayout mLoginItem1;
    @Bind(R.id.login_view1)
    View mLoginView1;
    @Bind(R.id.login_view2)
    View mLoginView2;
    @Bind(R.id.login_view3)
    View mLoginView3;
    @Bind(R.id.login_view4)
    View mLoginView4;

    /**
     * newPassword and checkCode are copied from the inputs on the UI thread just before a reset
     * task starts. The background work therefore reads fixed strings rather than the live
     * EditTexts.
     */
    private String newPassword;
    private String checkCode;// 验证码
    private ProgressDialog loadingDialog;
    /**
     * Each flag records only whether its input is non-empty; updateSubmitState requires all four.
     */
    private boolean hasAccount;
    private boolean hasCode;
    private boolean hasPassword1;
    private boolean hasPassword2;

    /**
     * Both the timer and the tasks are kept so that onDestroy can cancel them.
     */
    private CountDownTimer countDownTimer;
    private AsyncTask sendCodeTask, modifyTask;
    private boolean isLoading;



    @OnClick({R.id.text_send_code, R.id.text_set_newPwd, R.id.title_text1})
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.text_send_code:// 获取验证码
                    // With an empty account, the hint toast is shown and no request is made.
                    if (TextUtils.isEmpty(account)) {
                        showToast(getString(R.string.input_phont_and_email));
                        return;
                    }
                    if (account.length() == 11 && PatternUtils.isPhoneNumber(account)) {
                        sendCodeTask = new MobileCheckCode().executeOnExecutor(Executors.newCachedThreadPool(), "");
                        // The button stays disabled for the full 60-second countdown, whether or
                        // not the request succeeds, and is re-enabled only in CountDown.onFinish.
                        textSendCode.setEnabled(false);
                        countDownTimer = new CountDown(60 * 1000, 1000).start();
                    } else if (account.length() > 0 && account.contains("@")) {
                        sendCodeTask = new EmailCheckCode().executeOnExecutor(Executors.newCachedThreadPool(), "");
                        textSendCode.setEnabled(false);
                        countDownTimer = new CountDown(60 * 1000, 1000).start();
                    } else {
                        showToast(getString(R.string.input_phont_and_email));
                    }

                    break;
                case R.id.title_text1:// 确定
                    // Checks run in order and stop at the first failure: both passwords at least
                    // six characters, then equal, then a non-empty code. For example, "12345" with
                    // "123456" fails on length before the equality check runs.
                    if (editNewPassword1.getText().length() < 6 || editNewPassword2.getText().length() < 6) {
                        Toast.makeText(this, getString(R.string.password_too_short), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (!editNewPassword1.getText().toString().equals(editNewPassword2.getText().toString())) {
                        Toast.makeText(this, getString(R.string.password_not_same), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (TextUtils.isEmpty(editCode.getText().toString())) {
                        Toast.makeText(this, getString(R.string.input_codes), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    newPassword = editNewPassword1.getText().toString();
                    checkCode = editCode.getText().toString();

                    // The same phone/email test as send-code picks the reset task. showLoading
                    // comes first so the dialog covers the request; each task's onPostExecute
                    // dismisses it.
                    if (account.length() == 11 && PatternUtils.isPhoneNumber(account)) {
                        showLoading();
                        modifyTask = new ModifyPwd().executeOnExecutor(Executors.newCachedThreadPool(), "");
                    } else if (account.length() > 0 && account.contains("@")) {
                        showLoading();
                        modifyTask = new ModifyPwdEmail().executeOnExecutor(Executors.newCachedThreadPool(), "");
                    }

                    break;
            }
        } catch (Exception e) {
            // Any exception in the handler is handed to ExCatch.catchUpLoad instead of reaching
            // the click dispatcher.
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind has to follow setContentView because it looks views up in the inflated
        // layout, and the three init calls below all use the bound fields.
        setContentView(R.layout.activity_setpwd);
        ButterKnife.bind(this);
        initView();
        // initData runs before addListeners, so its setText on the account field does not reach a
        // watcher. That is why initData sets hasAccount and account itself.
        initData();
        addListeners();

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbind nulls the view fields. The timer and tasks are therefore cancelled here so that
        // none of their later callbacks writes to a released view.
        ButterKnife.unbind(this);
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (modifyTask != null) {
            // cancel(true) also interrupts the background thread. After cancellation, AsyncTask
            // does not call onPostExecute for that task.
            modifyTask.cancel(true);
            modifyTask = null;
        }
        if (sendCodeTask != null) {
            sendCodeTask.cancel(true);
            sendCodeTask = null;
        }
    }

    // 验证码 倒计时 功能
    class CountDown extends CountDownTimer {
        /**
         * secondsLeft comes from the total time: 60 * 1000 ms gives 60.
         */
        public CountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            try {
                secondsLeft = (int) (millisInFuture / 1000);
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }

        /**
         * This count is kept separately from millisUntilFinished and drops by one on each tick.
         */
        int secondsLeft = 0;

        @Override
        public void onFinish() {
            try {
                // Restores the send button once the countdown ends, making a new request possible.
                textSendCode.setEnabled(true);
                textSendCode.setText(getString(R.string.send_msg));
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }

        }

        @Override
        public void onTick(long millisUntilFinished) {
            try {
                // The label is written before the decrement. With CountDown(60000, 1000), the
                // first tick shows "60s", the next "59s", and so on until onFinish replaces the
                // text.
                textSendCode.setText(secondsLeft + "s");
                secondsLeft -= 1;
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }

        }
    }

    private void initView() {
        findViewById(R.id.title_img1).setVisibility(View.GONE);
        findViewById(R.id.title_img2).setVisibility(View.GONE);
        // The confirm item starts disabled. updateSubmitState, called just below, then applies the
        // matching colors.
        mTitleText1.setText(getString(R.string.sure));
        mTitleText1.setEnabled(false);
        ((TextView) findViewById(R.id.title_name)).setText(getString(R.string.retrieve_password));
        updateSubmitState();
        findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Config.isRelease changes only the hint text; onClick accepts both phone and email in
        // either mode.
        if (Config.isRelease) {
            mEditInputRegPhone.setHint(getString(R.string.login_phone));
        } else {
            mEditInputRegPhone.setHint(getString(R.string.input_phont_and_email));
        }
    }

    private void addListeners() {
        mEditInputRegPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // hasAccount uses the raw length, while account is trimmed. Input of only spaces
                // therefore sets hasAccount yet leaves account empty, and send-code then shows the
                // hint toast.
                if (s.length() == 0) {
                    hasAccount = false;
                } else {
                    hasAccount = true;
                }
                updateSubmitState();
                account = s.toString().trim();
            }
        });
        editCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 0) {
                    hasCode = false;
                } else {
                    hasCode = true;
                }
                updateSubmitState();
            }
        });
        editNewPassword1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 0) {
                    hasPassword1 = false;
                } else {
                    hasPassword1 = true;
                }
                updateSubmitState();
            }
        });
        editNewPassword2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 0) {
                    hasPassword2 = false;
                } else {
                    hasPassword2 = true;
                }
                updateSubmitState();
            }
        });

        // The touch listeners only move the underline highlight through selectTab. Returning false
        // lets the EditText still take focus and place the cursor.
        mEditInputRegPhone.setOnTouchListener(new View.OnTouchListener() {
            int touchCount = 0;

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                selectTab(1);
                return false;
            }
        });

        editCode.setOnTouchListener(new View.OnTouchListener() {
            int touchCount = 0;

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                selectTab(2);
                return false;
            }
        });
        editNewPassword1.setOnTouchListener(new View.OnTouchListener() {
            int touchCount = 0;

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                selectTab(3);
                return false;
            }
        });
        editNewPassword2.setOnTouchListener(new View.OnTouchListener() {
            int touchCount = 0;

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                selectTab(4);
                return false;
            }
        });
    }

    private void initData() {
        try {
            if (loadingDialog == null) {
                loadingDialog = new ProgressDialog(this);
            }
            loadingDialog.setMessage(getString(R.string.loading_net_data));
            // The value stored under the key "LoginActivity" prefills the account, and a non-empty
            // value counts as an entered account. If the lookup returns null, equals throws and
            // the catch reports it, leaving the field empty.
            String phone = PreferencesUtils.getResponseSign(this, "LoginActivity");
            if (!phone.equals("")) {
                hasAccount = true;
            }
            mEditInputRegPhone.setText(phone);
            // Moves the cursor to the end of the prefilled text.
            mEditInputRegPhone.setSelection(mEditInputRegPhone.getText().length());
            account = phone;
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    // 修改用户密码
    private class ModifyPwd extends AsyncTask<String, String, String> {
        /**
         * Set on the background thread and read in onPostExecute, which AsyncTask runs on the UI
         * thread after doInBackground finishes.
         */
        String errorMessage = "";

        @Override
        protected String doInBackground(String... params) {
            try {
                AppCall App = User.mobileCheckCode(account, checkCode + "", 4);
                if (App != null) {
                    if ("".equals(App.Error)) {
                        // The new password has a fixed suffix appended and is MD5-hashed before it
                        // is sent.
                        App = User.resetPasswordNew(UtilsMd5.encodeByMD5(newPassword + "gdrs2016"));
                        if (App != null) {
                            if ("".equals(App.Error)) {
                                return "10001";
                            }
                            errorMessage = App.Error;
                            return "";
                        }

                    } else {
                        errorMessage = App.Error;
                        return "10002";
                    }
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                return "10004";
            }
            return "";
        }

        @Override
        protected void onPostExecute(String result) {
            // "10004" falls to the else branch with errorMessage still empty, because every
            // assignment of it is followed by a return. In that case only the dialog closes.
            try {
                if ("10002".equals(result)) {
                    dismissLoading();
                    Toast.makeText(SetNewPwdActivity.this, errorMessage + "", Toast.LENGTH_SHORT).show();
                } else if ("10001".equals(result)) {
                    Toast.makeText(SetNewPwdActivity.this, getString(R.string.common_update_success), Toast.LENGTH_SHORT).show();
                    List<String> l = new ArrayList<String>();
                    l.add(account);
                    l.add(newPassword);

                    // The list holds account and then the unhashed new password, and subscribers
                    // match on event code 33.
                    EventBus.getDefault().post(new EventBusMessage(33, l));
                    // The dialog stays up for one second after the success toast, then the screen
                    // closes. Posting on a view runs the delay on the UI thread.
                    mEditInputRegPhone.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoading();
                            finish();
                        }
                    }, 1000);
                } else {
                    dismissLoading();
                    if (!TextUtils.isEmpty(errorMessage)) {
                        Toast.makeText(SetNewPwdActivity.this, errorMessage + "", Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }

        }

    }

    // 修改用户密码 邮箱
    private class ModifyPwdEmail extends AsyncTask<String, String, String> {
        String errorMessage = "";


        @Override
        protected String doInBackground(String... params) {
            try {
                // Unlike the mobile path, the code check goes through DataHandle, and its outcome
                // is judged by getErrorToast. Any non-empty text ends the task with "10002" before
                // the reset call.
                DataHandle<Boolean> handle = new DataHandle<Boolean>(false).appCallPost(AppCallPost.emailCheckCode(account, checkCode, 6),
                        new TypeToken<Boolean>() {
                        }.getType());
                handle.getResult().booleanValue();
                if (!"".equals(errorMessage = handle.getErrorToast())) {
                    return "10002";
                }
                // Uses the same suffix-and-MD5 step as the mobile path, but sends it through
                // resetPasswordEmail.
                AppCall App_updatePwd = User.resetPasswordEmail(UtilsMd5.encodeByMD5(newPassword + "gdrs2016"));
                if (App_updatePwd != null) {
                    if ("".equals(App_updatePwd.Error)) {
                        return "10001";
                    }
                    errorMessage = App_updatePwd.Error;
                    return "";
                }
            } catch (Exception e) {
                // An exception here yields "" rather than "10004". onPostExecute handles both the
                // same way through its else branch.
                ExCatch.catchUpLoad(e);
            }
            return "";
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                if ("10002".equals(result)) {
                    dismissLoading();
                    Toast.makeText(SetNewPwdActivity.this, errorMessage + "", Toast.LENGTH_SHORT).show();
                } else if ("10001".equals(result)) {
                    Toast.makeText(SetNewPwdActivity.this, getString(R.string.common_update_success), Toast.LENGTH_SHORT).show();
                    List<String> l = new ArrayList<>();
                    l.add(account);
                    l.add(newPassword);
                    EventBus.getDefault().post(new EventBusMessage(33, l));
                    mEditInputRegPhone.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoading();
                            finish();
                        }
                    }, 1000);
                } else {
                    dismissLoading();
                    if (!TextUtils.isEmpty(errorMessage)) {
                        Toast.makeText(SetNewPwdActivity.this, errorMessage + "", Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }

        }

    }

    // 发送验证码
    private class MobileCheckCode extends AsyncTask<String, String, Integer> {
        String errorMessage = "";

        @Override
        protected Integer doInBackground(String... params) {
            try {
                AppCall app_Get = User.sendMobileCheckCode(account + "", 4);

                if (app_Get != null) {
                    if ("".equals(app_Get.Error)) {
                        return 10001;
                    }
                    errorMessage = app_Get.Error;
                    return 10002;
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return 0;
        }

        @Override
        protected void onPostExecute(Integer integer) {
            super.onPostExecute(integer);
            try {
                if (integer == 10001) {
                    Toast.makeText(SetNewPwdActivity.this, getString(R.string.register_send_success), Toast.LENGTH_SHORT).show();
                } else if (integer == 10002) {
                    Toast.makeText(SetNewPwdActivity.this, errorMessage + "", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }

        }

    }

    /**
     * Sends a code to an email account through DataHandle. errorMessage keeps the error toast text
     * for onPostExecute.
     */
    private class EmailCheckCode extends AsyncTask<String, String, Boolean> {
        String errorMessage = "";

        @Override
        protected Boolean doInBackground(String... params) {
            try {
                DataHandle<Boolean> handle = new DataHandle<Boolean>(false).appCallPost(AppCallPost.sendEmailCheckCode(account + "", 6),
                        new TypeToken<Boolean>() {
                        }.getType());
                // getResult is unboxed to boolean here, so a null result throws and the catch
                // turns it into false.
                boolean result = handle.getResult();
                errorMessage = handle.getErrorToast();
                return result;
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }

            return false;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            try {
                if (result) {
                    Toast.makeText(SetNewPwdActivity.this, getString(R.string.register_send_success), Toast.LENGTH_SHORT).show();
                } else {
                    // A failure with no error text is silent; only the countdown on the button
                    // shows that anything happened.
                    if (!TextUtils.isEmpty(errorMessage)) {
                        Toast.makeText(SetNewPwdActivity.this, errorMessage + "", Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

    /**
     * Highlights underline i (1 account, 2 code, 3 password, 4 repeat) and resets the other three
     * to the neutral color. Any other value changes nothing.
     */
    public void selectTab(int i) {
        switch (i) {
            case 1:
                findViewById(R.id.login_view1).setBackgroundResource(R.color.color_ffccad52);
                findViewById(R.id.login_view2).setBackgroundResource(R.color.color_ffc4c2be);
                findViewById(R.id.login_view3).setBackgroundResource(R.color.color_ffc4c2be);
                findViewById(R.id.login_view4).setBackgroundResource(R.color.color_ffc4c2be);
                break;
            case 2:
                findViewById(R.id.login_view2).setBackgroundResource(R.color.color_ffccad52);
                findViewById(R.id.login_view1).setBackgroundResource(R.color.color_ffc4c2be);
                findViewById(R.id.login_view3).setBackgroundResource(R.color.color_ffc4c2be);
                findViewById(R.id.login_view4).setBackgroundResource(R.color.color_ffc4c2be);
                break;
            case 3:
                findViewById(R.id.login_view3).setBackgroundResource(R.color.color_ffccad52);
                findViewById(R.id.login_view1).setBackgroundResource(R.color.color_ffc4c2be);
                findViewById(R.id.login_view2).setBackgroundResource(R.color.color_ffc4c2be);
                findViewById(R.id.login_view4).setBackgroundResource(R.color.color_ffc4c2be);
                break;
            case 4:
                findViewById(R.id.login_view4).setBackgroundResource(R.color.color_ffccad52);
                findViewById(R.id.login_view1).setBackgroundResource(R.color.color_ffc4c2be);
                findViewById(R.id.login_view2).setBackgroundResource(R.color.color_ffc4c2be);
                findViewById(R.id.login_view3).setBackgroundResource(R.color.color_ffc4c2be);
                break;
        }

    }

    public void updateSubmitState() {
        // Only when all four flags are set does the title confirm item become enabled.
        // mTextSetNewPwd only changes its look. For example, clearing the code after filling
        // everything sets hasCode to false and disables confirm again.
        if (hasAccount && hasCode && hasPassword1 && hasPassword2) {
            mTextSetNewPwd.setBackgroundResource(R.drawable.me_quit);
            mTextSetNewPwd.setTextColor(0xffccad52);
            mTitleText1.setTextColor(ContextCompat.getColor(this,R.color.color_ffccad52));
            mTitleText1.setEnabled(true);
        } else {
            mTextSetNewPwd.setBackgroundResource(R.drawable.login_nocom);
            mTextSetNewPwd.setTextColor(0xfff7e0c1);
            mTitleText1.setTextColor(ContextCompat.getColor(this,R.color.color_60919191));
            mTitleText1.setEnabled(false);
        }
    }
}
