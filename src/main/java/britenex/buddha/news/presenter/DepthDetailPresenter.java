/*
 * Sends one request that marks a day's push as read, then gives the view either success or the
 * error text. cancel drops the view and cancels the task it holds. onPostExecute checks for a null
 * view, so a result that arrives after cancel is thrown away.
 */
package britenex.buddha.news.presenter;

import android.content.Context;
import android.os.AsyncTask;

import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.news.interf.IDepthDetailV;

import com.google.gson.reflect.TypeToken;

import java.util.concurrent.Executors;

/**
 * Presenter of the depth-reading page: marks a day's push as read ("LifeRecord.UpdateRead").
 */
public class DepthDetailPresenter extends BasePresenter {
    private IDepthDetailV view;
    /**
     * Holds only the latest request. Calling markRead again replaces this reference without
     * cancelling the earlier task.
     */
    private AsyncTask<Integer, Void, String> readTask;

    public DepthDetailPresenter(Context context, IDepthDetailV view) {
        super(context);
        this.view = view;
    }

    @Override
    public void cancel() {
        super.cancel();
        view = null;
        if (readTask != null) {
            readTask.cancel(true);
            readTask = null;
        }
    }

    public void markRead(int dayPushId) {
        readTask = new MarkReadTask().executeOnExecutor(Executors.newCachedThreadPool(), dayPushId);
    }

    /**
     * Returns the server's error text, empty on success.
     */
    private class MarkReadTask extends AsyncTask<Integer, Void, String> {
        @Override
        protected String doInBackground(Integer... params) {
            try {
                DataHandle<Object> handle = new DataHandle<Object>(new Object());
                handle.appCallPost(AppCallPost.updateDepathRead(params[0]), new TypeToken<Object>() {
                }.getType());
                // A null error becomes "", so onPostExecute can treat an empty string as success.
                return handle.getError() == null ? "" : handle.getError();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                // An exception becomes its own text, which the view then gets as a failure.
                return e.toString();
            }
        }

        @Override
        protected void onPostExecute(String error) {
            super.onPostExecute(error);
            if (view != null) {
                // Success depends only on the string: "" gives true, and any text gives false
                // along with that text.
                view.showReadResult(error.length() == 0, error);
            }
        }
    }
}
