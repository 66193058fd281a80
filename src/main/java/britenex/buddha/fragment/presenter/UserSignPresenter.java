/*
 * Posts a user sign request on a background AsyncTask and passes the DtoMeritResult to an
 * IUserSignV on the main thread. postUserSign starts PostUserSignTask; its doInBackground sends
 * the request through DataHandle, and its onPostExecute reports the result together with a success
 * flag. cancel clears the view and cancels the task, so a result arriving afterward is dropped by
 * the null-view check.
 */
package britenex.buddha.fragment.presenter;

import android.content.Context;
import android.os.AsyncTask;

import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.entity.DtoMeritResult;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.fragment.interf.IUserSignP;
import britenex.buddha.fragment.interf.IUserSignV;
import britenex.buddha.utils.LogUtil;

import com.google.gson.reflect.TypeToken;

import java.util.concurrent.Executors;

public class UserSignPresenter extends BasePresenter implements IUserSignP {

    private IUserSignV view;

    private AsyncTask<Void, Void, DtoMeritResult> task;

    public UserSignPresenter(Context context, IUserSignV view) {
        super(context);
        this.view = view;
    }

    @Override
    public void postUserSign() {
        // A new cached thread pool per call; task holds only the latest request for cancel.
        task = new PostUserSignTask().executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    public void cancel() {
        super.cancel();
        // The view is cleared before the task is cancelled, so onPostExecute returns early even if
        // the task completes in between.
        this.view = null;
        if (null != task) {
            task.cancel(true);
            task = null;
        }
    }

    private class PostUserSignTask extends AsyncTask<Void, Void, DtoMeritResult> {

        String errorToast = "";

        @Override
        protected DtoMeritResult doInBackground(Void... voids) {
            DtoMeritResult result;
            try {
                // The DataHandle starts from an empty DtoMeritResult, and the TypeToken tells Gson
                // to read the response as DtoMeritResult; any exception goes to ExCatch and yields
                // null.
                DataHandle dataHandle = new DataHandle<>(new DtoMeritResult())
                        .appCallPost(AppCallPost.postUserSign(), new TypeToken<DtoMeritResult>() {
                        }.getType());
                String appCall = dataHandle.getAppcall();
                result = (DtoMeritResult) dataHandle.getResult();
                LogUtil.getInstance().logDebug(TAG, "MarqueeBean: " + appCall);
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                result = null;
            }
            return result;
        }

        @Override
        protected void onPostExecute(DtoMeritResult result) {
            super.onPostExecute(result);
            try {
                if (view == null) return;
                // Success comes from the result's own status flag; a null result, as after an
                // exception, is always reported as a failure with a null result.
                if (result != null) {
                    view.showUserSignResult(result, result.isStatus(), errorToast);
                } else {
                    view.showUserSignResult(result, false, errorToast);
                }

            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }


}
