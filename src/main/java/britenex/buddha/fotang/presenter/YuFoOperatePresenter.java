/*
 * Runs delete, create and update requests for bath records off the main thread and reports each
 * outcome to an IYuFoOperateV view. Each public entry point starts a new AsyncTask on its own
 * newly created cached thread pool and keeps the task handle in a field. In each task,
 * doInBackground posts an AppCallPost request through DataHandle and parses a
 * BathBuddhaResultBean, and onPostExecute passes the result and any error text to the view.
 * cancel() interrupts all three tasks and clears the view, so results that arrive later are
 * dropped.
 */
package britenex.buddha.fotang.presenter;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.entity.BathBuddhaResultBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.fotang.interf.IYuFoOperateP;
import britenex.buddha.fotang.interf.IYuFoOperateV;

import com.google.gson.reflect.TypeToken;

import java.util.concurrent.Executors;

public class YuFoOperatePresenter extends BasePresenter implements IYuFoOperateP {


    /**
     * Cleared by cancel(). Every onPostExecute checks it for null before reporting, so a result
     * that arrives late is discarded.
     */
    private IYuFoOperateV view;
    /**
     * Each call overwrites the matching handle, so cancel() reaches only the most recent task of
     * each kind.
     */
    private AsyncTask<Integer, Void, BathBuddhaResultBean> deleteTask;
    private AsyncTask<String, Void, BathBuddhaResultBean> createTask;
    private AsyncTask<String, Void, BathBuddhaResultBean> updateTask;

    public YuFoOperatePresenter(Context context, IYuFoOperateV view) {
        super(context);
        this.view = view;
    }

    @Override
    public void deleteBath(int id) {
        // The int id is boxed into the single Integer parameter that doInBackground reads as
        // params[0].
        deleteTask = new DeleteBathRequest().executeOnExecutor(Executors.newCachedThreadPool(), id);
    }

    @Override
    public void cancel() {
        // The base cancel runs first. Each running task is then interrupted with cancel(true) and
        // dropped, and the view is nulled last. A cancelled AsyncTask skips onPostExecute, and the
        // null view guards any callback already queued.
        super.cancel();
        try {
            if (deleteTask != null) {
                deleteTask.cancel(true);
                deleteTask = null;
            }
            if (createTask != null) {
                createTask.cancel(true);
                createTask = null;
            }
            if (updateTask != null) {
                updateTask.cancel(true);
                updateTask = null;
            }
            view = null;
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * Keeps the id in a field so onPostExecute can tell the view which record the result belongs
     * to.
     */
    private class DeleteBathRequest extends AsyncTask<Integer, Void, BathBuddhaResultBean> {
        /**
         * Starts empty and is set from the DataHandle error toast in the background. Any non-empty
         * text marks the call as failed even when a bean came back.
         */
        String errorMessage = "";
        private int bathId = 0;
        @Override
        protected BathBuddhaResultBean doInBackground(Integer... params) {
            try {
                BathBuddhaResultBean result = null;
                bathId = params[0];
                // The parse target is given twice: a fresh bean instance to the constructor, and
                // the Gson Type from the anonymous TypeToken subclass.
                DataHandle<BathBuddhaResultBean> dl = new DataHandle<BathBuddhaResultBean>(new BathBuddhaResultBean()).appCallPost(AppCallPost.deleteExcess(bathId), new TypeToken<BathBuddhaResultBean>() {
                }.getType());
                result = dl.getResult();
                errorMessage = dl.getErrorToast();
                return result;
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(BathBuddhaResultBean bdLampResultDto) {
            super.onPostExecute(bdLampResultDto);
            try {

                if (view == null) {
                    return;
                }
                // Success needs both a non-null bean and an empty message. For example, a bean
                // returned with error text "x" still goes to the view as false, together with the
                // bean, the id and the text.
                if (bdLampResultDto != null && TextUtils.isEmpty(errorMessage)) {
                    view.onDeleteResult(true, bdLampResultDto, bathId,errorMessage);
                } else {
                    view.onDeleteResult(false, bdLampResultDto, bathId,errorMessage);
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

    @Override
    public void addBath(String data) {
        // The JSON payload string is the task's only parameter and is read back as params[0].
        createTask = new CreateBathRequest().executeOnExecutor(Executors.newCachedThreadPool(), data);

    }

    private class CreateBathRequest extends AsyncTask<String, Void, BathBuddhaResultBean> {
        String errorMessage = "";
        @Override
        protected BathBuddhaResultBean doInBackground(String... params) {
            try {
                BathBuddhaResultBean result = null;
                String json = params[0];
                DataHandle<BathBuddhaResultBean> dl = new DataHandle<BathBuddhaResultBean>(new BathBuddhaResultBean()).appCallPost(AppCallPost.createBathBuddha(json), new TypeToken<BathBuddhaResultBean>() {
                }.getType());
                result = dl.getResult();
                errorMessage = dl.getErrorToast();
                return result;
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(BathBuddhaResultBean bdLampResultDto) {
            super.onPostExecute(bdLampResultDto);
            try {

                if (view == null) {
                    return;
                }
                // Uses the same success rule as the delete task, reported through onUpdateResult
                // without an id.
                if (bdLampResultDto != null && TextUtils.isEmpty(errorMessage)) {
                    view.onUpdateResult(true, bdLampResultDto, errorMessage);
                } else {
                    view.onUpdateResult(false, bdLampResultDto, errorMessage);
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

    @Override
    public void updateBath(String data) {
        updateTask = new UpdateBathRequest().executeOnExecutor(Executors.newCachedThreadPool(), data);
    }

    private class UpdateBathRequest extends AsyncTask<String, Void, BathBuddhaResultBean> {
        String errorMessage = "";
        @Override
        protected BathBuddhaResultBean doInBackground(String... params) {
            try {
                BathBuddhaResultBean result = null;
                String json = params[0];
                DataHandle<BathBuddhaResultBean> dl = new DataHandle<BathBuddhaResultBean>(new BathBuddhaResultBean()).appCallPost(AppCallPost.createBathBuddha(json), new TypeToken<BathBuddhaResultBean>() {
                }.getType());
                result = dl.getResult();
                errorMessage = dl.getErrorToast();
                return result;
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(BathBuddhaResultBean bdLampResultDto) {
            super.onPostExecute(bdLampResultDto);
            try {

                if (view == null) {
                    return;
                }
                // Uses the same success rule, reported through onAddResult without an id.
                if (bdLampResultDto != null && TextUtils.isEmpty(errorMessage)) {
                    view.onAddResult(true, bdLampResultDto, errorMessage);
                } else {
                    view.onAddResult(false, bdLampResultDto, errorMessage);
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }

        }
    }


}
