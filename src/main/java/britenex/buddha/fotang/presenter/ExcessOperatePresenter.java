/*
 * Sends create, update and delete requests for an excess record off the main thread and hands each
 * outcome to the attached view. Each public operation starts an AsyncTask on a new cached thread
 * pool and keeps its handle so that cancel() can stop it. Each task posts its request through
 * DataHandle and records the error toast it returns, then calls the matching view callback with a
 * success flag from onPostExecute. An outcome counts as success only when a result object came
 * back and the error toast is empty. Once cancel() has cleared the view, results that arrive later
 * are dropped.
 */
package britenex.buddha.fotang.presenter;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.entity.ExcessResultBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.fotang.interf.IExcessOperateP;
import britenex.buddha.fotang.interf.IExcessOperateV;

import com.google.gson.reflect.TypeToken;

import java.util.concurrent.Executors;

public class ExcessOperatePresenter extends BasePresenter implements IExcessOperateP {
    /**
     * Receiver of every result callback; cancel() sets it to null, and each onPostExecute checks
     * it before calling.
     */
    private IExcessOperateV view;
    /**
     * Only the most recent task of each kind is held, so a second deleteExcess started before the
     * first finishes replaces the handle and cancel() reaches only the newer task.
     */
    private AsyncTask<Integer, Void, ExcessResultBean> deleteTask;
    private AsyncTask<String, Void, ExcessResultBean> createTask;
    private AsyncTask<String, Void, ExcessResultBean> updateTask;

    public ExcessOperatePresenter(Context context,IExcessOperateV view) {
        super(context);
        this.view = view;
    }

    @Override
    public void deleteExcess(int id) {
        // The record id is the single task parameter and is read back as params[0].
        deleteTask = new DeleteExcessRequest().executeOnExecutor(Executors.newCachedThreadPool(), id);
    }

    @Override
    public void cancel() {
        super.cancel();
        try {
            if (deleteTask != null) {
                // cancel(true) may interrupt the background thread, and a cancelled AsyncTask runs
                // onCancelled instead of onPostExecute, so no view callback follows.
                deleteTask.cancel(true);
                deleteTask=null;
            }
            if (createTask != null) {
                createTask.cancel(true);
                createTask=null;
            }
            if (updateTask != null) {
                updateTask.cancel(true);
                updateTask=null;
            }
            // Clearing the view makes any result that was already queued return early at the view
            // == null check.
            view=null;
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    public void addExcess(String data) {
        createTask = new CreateExcessRequest().executeOnExecutor(Executors.newCachedThreadPool(), data);
    }

    @Override
    public void updateExcess(String data) {
        updateTask = new UpdateExcessRequest().executeOnExecutor(Executors.newCachedThreadPool(), data);
    }

    private class DeleteExcessRequest extends AsyncTask<Integer, Void, ExcessResultBean> {
        /**
         * Stays empty unless the request completes; if the request throws, data is null and the
         * failure branch still runs.
         */
        String errorToast = "";
        private int excessId = 0;

        @Override
        protected ExcessResultBean doInBackground(Integer... params) {
            try {
                // Kept in a field so onPostExecute can tell the view which record the result
                // belongs to.
                excessId = params[0];
                DataHandle<ExcessResultBean> dataHandle = new DataHandle<>(new ExcessResultBean());
                // The anonymous TypeToken subclass captures the full result type so the response
                // can be parsed into an ExcessResultBean.
                dataHandle.appCallPost(AppCallPost.deleteExcess(excessId), new TypeToken<ExcessResultBean>() {
                }.getType());
                ExcessResultBean data = dataHandle.getResult();
                errorToast = dataHandle.getErrorToast();
                return data;
            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
                return null;
            }

        }

        @Override
        protected void onPostExecute(ExcessResultBean data) {
            super.onPostExecute(data);
            try {
                if (view == null) {
                    return;
                }
                // A non-null result with a non-empty toast is still a failure, so the view
                // receives false together with that data and the toast.
                if (data == null||!TextUtils.isEmpty(errorToast) ) {
                    view.onDeleteResult(false, data, excessId, errorToast);
                } else {
                    view.onDeleteResult(true, data, excessId, errorToast);
                }
            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
            }

        }
    }

    private class CreateExcessRequest extends AsyncTask<String, Void, ExcessResultBean> {
        String errorToast = "";

        @Override
        protected ExcessResultBean doInBackground(String... params) {
            try {
                String strInfo = params[0];
                DataHandle<ExcessResultBean> dataHandle = new DataHandle<>(new ExcessResultBean());
                dataHandle.appCallPost(AppCallPost.createExcess(strInfo), new TypeToken<ExcessResultBean>() {
                }.getType());
                ExcessResultBean data = dataHandle.getResult();
                errorToast = dataHandle.getErrorToast();
                return data;
            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
                return null;
            }

        }

        @Override
        protected void onPostExecute(ExcessResultBean data) {
            super.onPostExecute(data);
            try {
                if (view == null) {
                    return;
                }
                // Same rule as for delete: success needs a result and an empty error toast, and
                // the toast is passed on in both cases.
                if (data == null||!TextUtils.isEmpty(errorToast)) {
                    view.onAddResult(false, data, errorToast);
                } else {
                    view.onAddResult(true, data, errorToast);
                }
            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
            }
        }
    }

    private class UpdateExcessRequest extends AsyncTask<String, Void, ExcessResultBean> {
        String errorToast = "";

        @Override
        protected ExcessResultBean doInBackground(String... params) {
            try {
                String strInfo = params[0];
                DataHandle<ExcessResultBean> dataHandle = new DataHandle<>(new ExcessResultBean());
                dataHandle.appCallPost(AppCallPost.updateExcess(strInfo), new TypeToken<ExcessResultBean>() {
                }.getType());
                ExcessResultBean data = dataHandle.getResult();
                errorToast = dataHandle.getErrorToast();
                return data;
            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
                return null;
            }

        }

        @Override
        protected void onPostExecute(ExcessResultBean data) {
            super.onPostExecute(data);
            try {
                if (view == null) {
                    return;
                }
                // Same success rule as create; unlike delete, no id is echoed back because the
                // input is a string payload.
                if (data == null||!TextUtils.isEmpty(errorToast)) {
                    view.onUpdateResult(false, data, errorToast);
                } else {
                    view.onUpdateResult(true, data, errorToast);
                }
            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
            }

        }
    }
}
