/*
 * Sends like requests for a post or for a comment on background AsyncTasks and reports each
 * outcome to the attached DynamicDianzanPView. Each execute call starts a task on a fresh cached
 * thread pool and keeps a reference to it so cancel() can stop it. The view must be set through
 * setView before a task finishes, or that result is dropped. Both tasks follow one pattern: check
 * the network, build the request with AppCallPost, run it through DataHandle, then hand the
 * result, error text and list position back on the main thread.
 */
package britenex.buddha.dynamics.presenter;

import android.content.Context;
import android.os.AsyncTask;

import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.dynamics.view.DynamicDianzanPView;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.utils.Common;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.concurrent.Executors;

public class DZDynamicPresenter extends BasePresenter {
    private Context appContext;
    private DynamicDianzanPView dynamicDianzanView;
    /**
     * Only the most recent task of each kind is held, and starting another replaces the reference,
     * so cancel() cannot reach an earlier one that is still running.
     */
    private AsyncTask<Integer, String, Boolean> dynamicDianzanTask;
    private AsyncTask<Integer, String, Boolean> commentDianzanTask;

    public DZDynamicPresenter(Context mContext) {
        super(mContext);
        this.appContext = mContext;
    }

    @Override
    public void cancel() {
        super.cancel();
        // cancel(true) may interrupt the worker thread, and a cancelled AsyncTask runs onCancelled
        // instead of onPostExecute, so the view gets no result after this.
        if (dynamicDianzanTask != null) {
            dynamicDianzanTask.cancel(true);
            dynamicDianzanTask = null;
        }
        if (commentDianzanTask != null) {
            commentDianzanTask.cancel(true);
            commentDianzanTask = null;
        }

    }

    /**
     * Arguments reach the task as varargs in a fixed order: params[0] commentId, params[1]
     * parentId, params[2] position. Only the first two go to the server; the position comes back
     * to the view.
     */
    public void executeCommentDianzan(int commentId, int parentId, int position) {
        commentDianzanTask = new DZCommentPost().executeOnExecutor(Executors.newCachedThreadPool(),
                commentId, parentId, position);
    }

    public void executeDynamicDianzan(int dynamicId, int parentId, int position) {
        dynamicDianzanTask = new DZDynamicPost().executeOnExecutor(Executors.newCachedThreadPool(),
                dynamicId, parentId, position);
    }

    public DynamicDianzanPView getView() {
        return dynamicDianzanView;
    }

    public void setView(DynamicDianzanPView view) {
        this.dynamicDianzanView = view;
    }

    /**
     * 点赞动态评论
     */
    private class DZCommentPost extends AsyncTask<Integer, String, Boolean> {
        private String errorToast = "";
        /**
         * Stays -1 when the network check fails, because it is set only after that check; the view
         * then gets a null result, empty error text and position -1.
         */
        private int position = -1;

        @Override
        protected Boolean doInBackground(Integer... params) {
            try {
                if (!Common.isNetworkAvailable(appContext)) {
                    return null;
                }

                position = params[2];
                DataHandle<Boolean> hd = new DataHandle<>(false);
                Object[] json = AppCallPost.dianZanComment(params[0], params[1]);

                Type type = new TypeToken<Boolean>() {
                }.getType();
                DataHandle<Boolean> resultModel = hd.appCallPost(json, type);

                Boolean result = resultModel.getResult();
                errorToast = hd.getErrorToast();
                return result;
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            try {
                if (dynamicDianzanView != null) {
                    // Passing false marks this as a comment like; DZDynamicPost passes true for a
                    // post like.
                    dynamicDianzanView.showLikeResult(result, false, errorToast,position);
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

    /**
     * 点赞动态
     */
    private class DZDynamicPost extends AsyncTask<Integer, String, Boolean> {
        private String errorToast = "";
        private int position = -1;
        @Override
        protected Boolean doInBackground(Integer... params) {
            try {
                if (!Common.isNetworkAvailable(appContext)) {
                    return null;
                }

                // Set on the worker thread and read in onPostExecute; AsyncTask makes writes in
                // doInBackground visible there.
                position = params[2];
                DataHandle<Boolean> hd = new DataHandle<>(false);
                Object[] json = AppCallPost.dianZanDynamic(params[0], params[1]);

                Type type = new TypeToken<Boolean>() {
                }.getType();
                DataHandle<Boolean> resultModel = hd.appCallPost(json, type);

                Boolean result = resultModel.getResult();
                errorToast = hd.getErrorToast();
                return result;
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            try {
                if (dynamicDianzanView != null) {
                    dynamicDianzanView.showLikeResult(result, true, errorToast,position);
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }
}
