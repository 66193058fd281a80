/*
 * Lets the user edit their signature text and send it to the server. onCreate binds views, labels
 * the title bar, fills the editor from the intent extra and attaches a watcher that keeps a length
 * counter up to date. Tapping submit runs ModifyInfo in the background with the editor's text. On
 * success it shows a toast, copies the text into the shared MainApplication.userInfo and closes
 * the screen. onDestroy unbinds the views and cancels any upload still pending.
 */
package britenex.buddha.activity;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.appCenter.AppCall;
import britenex.buddha.appCenter.User;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.concurrent.Executors;

import org.json.JSONObject;

public class UserSignActivity extends BaseActivity {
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
    @Bind(R.id.title_back)
    ImageView mTitleBack;
    @Bind(R.id.edit_sign)
    EditText mEditSign;
    @Bind(R.id.text_sign_textlimit)
    TextView mTextSignTextlimit;

    /**
     * Kept so onDestroy can cancel an upload that is still running. A second submit replaces the
     * reference, so only the latest task is cancelled.
     */
    private AsyncTask modifyTask;//上传资料

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign);
        ButterKnife.bind(this);
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        mTitleName.setText(getString(R.string.user_sign));
        mTitleImg1.setVisibility(View.GONE);
        mTitleImg2.setVisibility(View.GONE);
        mTitleText1.setText(getString(R.string.submit));
    }

    /**
     * 接收intent传过来的数据
     */
    private void initData() {
        String sign = getIntent().getStringExtra("UserData_Usersign");
        mEditSign.setText(sign);
        // The counter shows the length over 50; for example, a 12-character signature shows 12/50.
        mTextSignTextlimit.setText(sign.length() + "/50");
    }

    @OnClick({R.id.title_back, R.id.title_text1})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_text1:
                //提交签名
                modifyTask = new ModifyInfo().executeOnExecutor(Executors.newCachedThreadPool(), mEditSign.getText().toString());
                break;
        }
    }

    //编辑框改变监听 实时显示字符长度
    private void initEvent() {
        mEditSign.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, so pasting and deleting update the count too; deleting
                // one character from 12/50 shows 11/50.
                mTextSignTextlimit.setText(s.length() + "/50");
            }
        });
    }

    /**
     * Sends the signature and maps the outcome to a status string. 10001 means the call came back
     * with an empty Error. 10002 means Error holds a message, which is kept in errorMessage. 10003
     * means no call result came back, and 10004 means building or sending the request threw.
     */
    class ModifyInfo extends AsyncTask<String, String, String> {
        String errorMessage = "";

        @Override
        protected String doInBackground(String... params) {
            try {
                JSONObject jsonObject = new JSONObject();
                // The body is the JSON text of this single-key object under the SignFaith name.
                jsonObject.put("SignFaith", params[0]);
                AppCall call = User.modifyInfo(jsonObject.toString());
                if (call == null) {
                    return "10003";
                } else {
                    if ("".equals(call.Error)) {
                        return "10001";
                    } else {
                        errorMessage = call.Error;
                        return "10002";
                    }
                }

            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
                return "10004";
            }
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            try {
                // Only 10001 is acted on. Every other code ends the task with no feedback and
                // leaves the screen open.
                if ("10001".equals(s)) {
                    Toast.makeText(UserSignActivity.this, UserSignActivity.this.getString(R.string.upload_success), Toast.LENGTH_SHORT).show();
                    //更新数据MainApplication中的SignFaith
                    UserInfo userInfo = MainApplication.userInfo;
                    if (userInfo != null) {
                        // Reads the editor again instead of the text that was sent, so typing done
                        // while the upload ran is what gets stored locally.
                        userInfo.setSignFaith("" + mEditSign.getText().toString());
                    }
                    UserSignActivity.this.finish();
                }
            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        if (null != modifyTask) {
            // With cancel(true) the background thread may be interrupted. A cancelled AsyncTask
            // skips onPostExecute, so it never toasts or finishes a destroyed activity.
            modifyTask.cancel(true);
            modifyTask = null;
        }
    }
}
