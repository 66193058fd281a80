/*
 * Runs the token login off the main thread and reports the outcome to an ILoginSYV.
 * postShanYanData starts a PostShanYanData task whose background step posts the three strings
 * through DataHandle. onPostExecute then hands the parsed UserInfo back on the main thread,
 * judging success by a non-empty code. cancel stops the most recently started task so that no
 * result is delivered from it afterwards.
 */
package britenex.buddha.login.presenter;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.login.interf.ILoginSYP;
import britenex.buddha.login.interf.ILoginSYV;

import com.google.gson.reflect.TypeToken;

import java.util.concurrent.Executors;

public class LoginSYPresenter extends BasePresenter implements ILoginSYP {

    /**
     * Holds only the most recently started task; a second postShanYanData call replaces it, and
     * cancel then reaches only that one.
     */
    private AsyncTask<String, String, UserInfo> task;
    private ILoginSYV callback;


    public LoginSYPresenter(Context context, ILoginSYV callback) {
        super(context);
        this.callback = callback;
    }

    @Override
    public void postShanYanData(String token, String opToken, String operator) {
        // Each call builds a fresh cached pool for its task rather than using AsyncTask's default
        // serial executor.
        task = new PostShanYanData().executeOnExecutor(Executors.newCachedThreadPool(), token, opToken, operator);

    }

    @Override
    public void cancel() {
        super.cancel();
        if (task != null) {
            task.cancel(true);
            task = null;
        }

    }

    class PostShanYanData extends AsyncTask<String, String, UserInfo> {

        /**
         * Written on the background thread and read in onPostExecute; it stays empty when the
         * request is skipped or throws.
         */
        String errorMsg = "";


        @Override
        protected UserInfo doInBackground(String... strings) {
            try {
                // Reads three arguments; an empty first token skips the request, and null then
                // goes down the failure path.
                if (strings != null && !TextUtils.isEmpty(strings[0])) {
                   DataHandle<UserInfo> dataHandle = new DataHandle<UserInfo>(new UserInfo())
                            .appCallPost(AppCallPost.postShanYanDataV2(strings[0], strings[1], strings[2]), new TypeToken<UserInfo>() {
                            }.getType());
                   dataHandle.getAppcall();
                   errorMsg = dataHandle.getErrorToast();
                    return dataHandle.getResult();
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return null;
        }


        @Override
        protected void onPostExecute(UserInfo result) {
            super.onPostExecute(result);
            try {
                if (callback == null) return;
                // For example, a UserInfo with an empty code counts as a failure but is still
                // passed along with errorMsg.
                if (result == null || TextUtils.isEmpty(result.getCode())) {
                    callback.onLoginResult(result,false,errorMsg);
                } else {
                    callback.onLoginResult(result,true,errorMsg);
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }

        }
    }
}
