/*
 * Collects a real name and an ID card number and checks them on the main thread, then
 * RealNameBindTask posts them off the main thread. Its result comes back on the main thread: on
 * success it updates the shared user info, notifies other screens and closes the page; on failure
 * it shows the server's message. The loading dialog is shown before the task starts and dismissed
 * in onPostExecute, and onDestroy cancels a task that is still pending.
 */
package britenex.buddha.login.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.utils.Utils;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.eventbus.EventBus;

import java.util.concurrent.Executors;

/**
 * Real-name verification: the user's real name and ID card number go to User.RealNameBind; once
 * the server accepts them the real name is kept on the user, which is what hasRealName() reads.
 */
public class CelebrityActivity extends BaseActivity implements View.OnClickListener {

    /** The kind of certificate sent with the binding: the resident ID card. */
    private static final int ID_CARD = 1;

    private EditText realNameEt;
    private EditText idCardEt;
    /**
     * Kept so onDestroy can cancel it. Each commit tap that passes both checks starts a new task
     * and replaces this reference, so only the latest one is held.
     */
    private AsyncTask<String, Void, Boolean> bindTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_celebrity);
        realNameEt = (EditText) findViewById(R.id.real_name_et);
        idCardEt = (EditText) findViewById(R.id.celebrity_idcard_et);
        findViewById(R.id.title_back).setOnClickListener(this);
        findViewById(R.id.celebrity_commit).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.celebrity_commit:
                String realName = realNameEt.getText().toString().trim();
                String idCard = idCardEt.getText().toString().trim();
                // A name made only of spaces is empty after trim and stops here.
                if (TextUtils.isEmpty(realName)) {
                    showToast(getString(R.string.input_realname));
                    return;
                }
                // The number's format is judged by Utils.isIdCardNumber, and a value that fails
                // never reaches the server.
                if (!Utils.isIdCardNumber(idCard)) {
                    showToast(getString(R.string.idcard_error));
                    return;
                }
                showLoading();
                bindTask = new RealNameBindTask().executeOnExecutor(Executors.newCachedThreadPool(), realName, idCard);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bindTask != null) {
            bindTask.cancel(true);
            bindTask = null;
        }
    }

    private class RealNameBindTask extends AsyncTask<String, Void, Boolean> {
        /**
         * Stays empty when the call throws, so onPostExecute falls back to the generic
         * network-error text.
         */
        private String errorToast = "";
        private String realName;

        @Override
        protected Boolean doInBackground(String... params) {
            try {
                // Kept for onPostExecute, which writes it onto the user and sends it with the
                // event.
                realName = params[0];
                JsonObject info = new JsonObject();
                info.addProperty("RealName", params[0]);
                info.addProperty("IdCard", params[1]);
                DataHandle<Object> dataHandle = new DataHandle<Object>(null)
                        .appCallPost(AppCallPost.postCelebrity(ID_CARD, info.toString()), new TypeToken<Object>() {
                        }.getType());
                errorToast = dataHandle.getErrorToast();
                // The bind counts as done only when a reply arrived (appcall is non-empty) and its
                // error object is exactly the empty string. Any other reply, or an exception,
                // yields false.
                return !TextUtils.isEmpty(dataHandle.getAppcall()) && "".equals(dataHandle.getErrorObj());
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean bound) {
            super.onPostExecute(bound);
            try {
                dismissLoading();
                if (bound) {
                    // When the user info is null it is skipped, but the toast, the event and
                    // finish still run.
                    if (MainApplication.userInfo != null) {
                        MainApplication.userInfo.setRealName(realName);
                    }
                    showToast(getString(R.string.celebrity_success));
                    // 329 tells the profile and safety screens that the user is now verified.
                    EventBus.getDefault().post(new EventBusMessage(329, realName));
                    finish();
                } else {
                    showToast(TextUtils.isEmpty(errorToast) ? getString(R.string.net_work_error) : errorToast);
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }
}
