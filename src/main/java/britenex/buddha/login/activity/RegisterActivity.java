/*
 * Two separate background calls drive the screen. The send-code tap checks the number, disables
 * the button for a 60-second countdown and starts SendCodeTask. The commit tap checks the number,
 * the code, the password length and the agreement toggle, then shows loading and starts
 * RegisterTask. Each task hands an AppCall back to the main thread, where an empty Error string
 * means success, and onDestroy stops the timer and cancels both tasks.
 */
package britenex.buddha.login.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCall;
import britenex.buddha.appCenter.User;
import britenex.buddha.appCenter.UtilsMd5;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.exception.ExCatch;

import java.util.concurrent.Executors;

/**
 * Registration with a mobile number: a code is sent to the phone (User.SendMobileCheckCodeNew),
 * then the number, the code and the password go to User.MobileRegistNew. The password is sent
 * hashed the way LoginActivity hashes it for User.LoginNew, so the new account can sign in there.
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener {

    /** The country calling code of the mainland numbers the phone check accepts. */
    private static final int AREA_CODE = 86;

    private EditText phoneEt;
    private EditText codeEt;
    private EditText pwdEt;
    private TextView sendMsgTv;
    private TextView protocolTv;
    /**
     * Kept so onDestroy can stop it; otherwise its ticks would keep updating the button after the
     * page is gone.
     */
    private CountDownTimer countDownTimer;
    /**
     * Declared as raw AsyncTask so the fields can hold tasks with different result types; only the
     * latest task of each kind is kept, for cancelling.
     */
    private AsyncTask sendCodeTask, registerTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        phoneEt = (EditText) findViewById(R.id.register_phone);
        codeEt = (EditText) findViewById(R.id.register_code);
        pwdEt = (EditText) findViewById(R.id.register_pwd);
        sendMsgTv = (TextView) findViewById(R.id.register_sendmsg);
        protocolTv = (TextView) findViewById(R.id.register_protocol);
        // The agreement toggle lives in the view's selected state. It starts unselected, each tap
        // flips it, and it must be selected before registering.
        protocolTv.setSelected(false);
        findViewById(R.id.title_back).setOnClickListener(this);
        sendMsgTv.setOnClickListener(this);
        protocolTv.setOnClickListener(this);
        findViewById(R.id.register_commit).setOnClickListener(this);
    }

    private boolean isMobile(String phone) {
        // Only the length and the first character are tested: an 11-character value beginning with
        // '1' passes, while a 10-character value or one beginning with '0' fails.
        return !TextUtils.isEmpty(phone) && phone.length() == 11 && phone.charAt(0) == '1';
    }

    @Override
    public void onClick(View view) {
        // Any exception thrown in these handlers is reported through ExCatch instead of crashing
        // the tap.
        try {
            String phone = phoneEt.getText().toString().trim();
            switch (view.getId()) {
                case R.id.title_back:
                    finish();
                    break;
                case R.id.register_protocol:
                    protocolTv.setSelected(!protocolTv.isSelected());
                    break;
                case R.id.register_sendmsg:
                    if (!isMobile(phone)) {
                        showToast(getString(R.string.register_input_correct_phone));
                        return;
                    }
                    // The button stays disabled until the countdown's onFinish enables it again,
                    // whatever the send result, so this button requests at most one code a minute.
                    sendMsgTv.setEnabled(false);
                    countDownTimer = new CountDownTimer(60 * 1000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            // Integer division truncates, so 59400 ms left shows "59s".
                            sendMsgTv.setText(millisUntilFinished / 1000 + "s");
                        }

                        @Override
                        public void onFinish() {
                            sendMsgTv.setEnabled(true);
                            sendMsgTv.setText(getString(R.string.send_msg));
                        }
                    }.start();
                    // The code request starts together with the countdown; its reply only shows a
                    // toast and leaves the countdown running.
                    sendCodeTask = new SendCodeTask().executeOnExecutor(Executors.newCachedThreadPool(), phone);
                    break;
                case R.id.register_commit:
                    String code = codeEt.getText().toString().trim();
                    String pwd = pwdEt.getText().toString().trim();
                    if (!isMobile(phone)) {
                        showToast(getString(R.string.register_input_correct_phone));
                        return;
                    }
                    if (TextUtils.isEmpty(code)) {
                        showToast(getString(R.string.input_codes));
                        return;
                    }
                    // The length is counted after trim, so spaces at either end do not count
                    // toward the six-character minimum.
                    if (pwd.length() < 6) {
                        showToast(getString(R.string.password_too_short));
                        return;
                    }
                    if (!protocolTv.isSelected()) {
                        showToast(getString(R.string.not_agree_protocol_tip));
                        return;
                    }
                    showLoading();
                    // RegisterTask reads its arguments by position: phone, code, password.
                    registerTask = new RegisterTask().executeOnExecutor(Executors.newCachedThreadPool(), phone, code, pwd);
                    break;
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (sendCodeTask != null) {
            sendCodeTask.cancel(true);
            sendCodeTask = null;
        }
        if (registerTask != null) {
            registerTask.cancel(true);
            registerTask = null;
        }
    }

    private class SendCodeTask extends AsyncTask<String, Void, AppCall> {
        @Override
        protected AppCall doInBackground(String... params) {
            try {
                // Returning null marks an exception, which onPostExecute shows as a network error.
                return User.sendMobileCheckCodeNew(params[0], AREA_CODE);
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(AppCall call) {
            super.onPostExecute(call);
            if (call == null) {
                showToast(getString(R.string.net_work_error));
            } else if ("".equals(call.Error)) {
                showToast(getString(R.string.register_send_success));
            } else {
                // A non-empty Error is the server's own message and is shown as it is.
                showToast(call.Error);
            }
        }
    }

    private class RegisterTask extends AsyncTask<String, Void, AppCall> {
        @Override
        protected AppCall doInBackground(String... params) {
            try {
                // Only the MD5 hash of the password with a fixed suffix appended is sent, not the
                // typed text.
                String pwd = UtilsMd5.encodeByMD5(params[2] + "YOUR_PASSWORD_SALT");
                return User.mobileRegistNew(params[0], params[1], pwd, "", "", AREA_CODE);
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(AppCall call) {
            super.onPostExecute(call);
            try {
                // Dismissed before branching, so the loading dialog closes on success, on a server
                // error and on a network failure alike.
                dismissLoading();
                if (call == null) {
                    showToast(getString(R.string.net_work_error));
                } else if ("".equals(call.Error)) {
                    showToast(getString(R.string.register_success));
                    finish();
                } else {
                    showToast(call.Error);
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }
}
