/*
 * Lets the user change a password through three text fields: the old password, the new password
 * and a confirmation. Text watchers keep three flags, and updateSubmitState uses them to decide
 * whether the title confirm text is enabled and how the submit views look. A click on that text
 * checks lengths and that the new values match. It then hashes the old and new passwords with MD5
 * after appending a fixed suffix, and sends them to User.modifyPasswordNew in an AsyncTask whose
 * integer result chooses the toast. onDestroy unbinds the views and cancels any pending task.
 */
package britenex.buddha.activity;

import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCall;
import britenex.buddha.appCenter.User;
import britenex.buddha.appCenter.UtilsMd5;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.exception.ExCatch;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.concurrent.Executors;

public class ModifyPwdActivity extends BaseActivity {
    /**
     * Each flag is true while its field holds at least one character, and only the watchers in
     * initEvent change them.
     */
    private boolean oldPwdFilled, passwordFilled, confirmFilled;

    @Bind(R.id.modify_edit_old_pwd)
    EditText modifyEditOldPwd;//修改，原密码输入框
    @Bind(R.id.modify_edit_password)
    EditText modifyEditPassword;//修改密码
    @Bind(R.id.modify_edit_password2)
    EditText modifyEditPassword2;//确认新密码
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
    @Bind(R.id.text_modify_pwd)
    TextView mTextModifyPwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must follow setContentView because the binder looks each view up in the
        // inflated layout, and initView and initEvent then rely on the bound fields.
        setContentView(R.layout.activity_midify_pwd);
        ButterKnife.bind(this);
        initView();
        initEvent();
    }

    private void initEvent() {
        modifyEditOldPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This only checks that the field is empty or not; the six-character minimum is
                // enforced when the user clicks.
                if (s.length() == 0) {
                    oldPwdFilled = false;
                } else {
                    oldPwdFilled = true;
                }
                updateSubmitState();
            }
        });

        modifyEditPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 0) {
                    passwordFilled = false;
                } else {
                    passwordFilled = true;
                }
                updateSubmitState();
            }
        });

        modifyEditPassword2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 0) {
                    confirmFilled = false;
                } else {
                    confirmFilled = true;
                }
                updateSubmitState();
            }
        });
    }

    private void initView() {
        // The confirm text starts disabled and mTextModifyPwd is hidden, so the title text is the
        // only submit control the user sees.
        mTitleName.setText((getString(R.string.change_pwd)));
        mTitleImg1.setVisibility(View.GONE);
        mTitleImg2.setVisibility(View.GONE);
        mTitleText1.setText(getString(R.string.sure));
        mTitleText1.setEnabled(false);
        mTextModifyPwd.setVisibility(View.GONE);
        // All flags start false, so this call applies the disabled styling before anything is
        // typed.
        updateSubmitState();
    }

    public void updateSubmitState() {
        // Example: with text in the old and new fields but an empty confirmation, confirmFilled is
        // false, so the confirm text stays grey and disabled.
        if (oldPwdFilled && passwordFilled && confirmFilled) {
            mTextModifyPwd.setBackgroundResource(R.drawable.me_quit);
            mTextModifyPwd.setTextColor(Color.rgb(204, 173, 82));
            mTitleText1.setTextColor(ContextCompat.getColor(this, R.color.color_ffccad52));
            mTitleText1.setEnabled(true);
        } else {
            mTextModifyPwd.setBackgroundResource(R.drawable.login_nocom);
            mTextModifyPwd.setTextColor(Color.rgb(247, 224, 193));
            mTitleText1.setTextColor(ContextCompat.getColor(this, R.color.color_60919191));
            mTitleText1.setEnabled(false);
        }
    }

    /**
     * Kept so that onDestroy can cancel a request that is still running.
     */
    private AsyncTask modifyTask;

    @OnClick({R.id.title_back, R.id.title_text1, R.id.text_modify_pwd})
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.title_back:
                    finish();
                    break;
                case R.id.title_text1://提交修改密码提交
                    // The button is enabled once each field has one character, so an old password
                    // of "abc" reaches this check, shows a toast and returns before any request is
                    // made.
                    if (modifyEditOldPwd.getText().length() < 6) {
                        Toast.makeText(this, getString(R.string.password_too_short), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (modifyEditPassword.getText().length() < 6 || modifyEditPassword2.getText().length() < 6) {
                        Toast.makeText(this, getString(R.string.password_too_short), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Comparing the toString() values compares only the typed characters.
                    if (!modifyEditPassword.getText().toString().equals(modifyEditPassword2.getText().toString())) {
                        Toast.makeText(this, getString(R.string.password_not_same), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Both passwords get the same suffix before hashing, so only the two digests
                    // are passed on. The new password is read from the confirmation field, which
                    // equals the first field at this point.
                    String oldPwdStr = UtilsMd5.encodeByMD5(modifyEditOldPwd.getText().toString() + "gdrs2016");
                    String newPwdStr = UtilsMd5.encodeByMD5(modifyEditPassword2.getText().toString() + "gdrs2016");
                    // The task runs on a newly created cached thread pool. showLoading starts the
                    // spinner, and onPostExecute dismisses it.
                    modifyTask = new ModifyPassword().executeOnExecutor(Executors.newCachedThreadPool(), oldPwdStr, newPwdStr);
                    showLoading();
                    break;
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    class ModifyPassword extends AsyncTask<String, String, Integer> {
        /**
         * This is written on the worker thread and read in onPostExecute, which AsyncTask runs
         * only after doInBackground returns.
         */
        String error_message = "";

        @Override
        protected Integer doInBackground(String... params) {
            try {
                // The result codes are: 10001 when Error is the empty string, 10002 with the
                // message saved when Error is not empty, 10003 when the call returns null, and
                // null if an exception is thrown.
                AppCall ret_call = User.modifyPasswordNew(params[0], params[1]);
                if (ret_call != null) {
                    if ("".equals(ret_call.Error)) {
                        return 10001;
                    } else {
                        error_message = ret_call.Error;
                        return 10002;
                    }
                } else {
                    return 10003;
                }

            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            try {
                dismissLoading();
                // Only 10001 and 10002 show a toast, and only success closes the screen.
                if (10001 == result) {
                    Toast.makeText(ModifyPwdActivity.this, getString(R.string.common_update_success), Toast.LENGTH_SHORT).show();
                    finish();
                } else if (10002 == result) {
                    Toast.makeText(ModifyPwdActivity.this, error_message, Toast.LENGTH_SHORT).show();
                }

            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // cancel(true) interrupts the worker if it is running, and AsyncTask then calls
        // onCancelled instead of onPostExecute, so the destroyed activity is not touched.
        if (modifyTask != null) {
            modifyTask.cancel(true);
            modifyTask = null;
        }
    }
}
