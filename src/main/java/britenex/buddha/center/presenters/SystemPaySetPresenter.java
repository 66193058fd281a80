/*
 * Fetches the user's pay settings in the background and passes them to the view. loadData starts a
 * GetPaySetRequest that posts through DataHandle and keeps the error text. On the UI thread the
 * result is stored for getPaySet. If a view is still attached, it is shown with a success flag
 * that is true exactly when a bean came back. cancel detaches the view and cancels the current
 * task.
 */
package britenex.buddha.center.presenters;

import android.content.Context;
import android.os.AsyncTask;

import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.center.interf.ISystemPaySetP;
import britenex.buddha.center.interf.ISystemPaySetV;
import britenex.buddha.entity.SystemPaySetBean;
import britenex.buddha.exception.ExCatch;

import com.google.gson.reflect.TypeToken;

import java.util.concurrent.Executors;

public class SystemPaySetPresenter extends BasePresenter implements ISystemPaySetP {

    private ISystemPaySetV view;
    private AsyncTask<Void, Void, SystemPaySetBean> task;
    private SystemPaySetBean paySet;


    public SystemPaySetPresenter(Context context, ISystemPaySetV view) {
        super(context);
        this.view = view;
    }

    @Override
    public void loadData() {
        // Each call creates a new task on a new executor and overwrites task, so cancel reaches
        // only the most recent request.
        task = new GetPaySetRequest().executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    public SystemPaySetBean getPaySet() {
        return paySet;
    }

    @Override
    public void cancel() {
        super.cancel();
        // Clearing the view lets onPostExecute skip the callback once the screen has let go of
        // this presenter.
        if (view != null) {
            view = null;
        }
        if (task != null) {
            task.cancel(true);
            task = null;
        }
    }

    private class GetPaySetRequest extends AsyncTask<Void, Void, SystemPaySetBean> {
        private String errorToast = "";

        @Override
        protected SystemPaySetBean doInBackground(Void... params) {
            try {
                DataHandle<SystemPaySetBean> dataHandle = new DataHandle<>(new SystemPaySetBean()).appCallPost(AppCallPost.getUserPaySet(), new TypeToken<SystemPaySetBean>() {
                }.getType());
                SystemPaySetBean api = dataHandle.getResult();
                errorToast = dataHandle.getErrorToast();
                return api;
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            // A null result here makes onPostExecute report failure to the view.
            return null;
        }

        @Override
        protected void onPostExecute(SystemPaySetBean bean) {
            super.onPostExecute(bean);
            try {
                // Stored before the view check, so getPaySet reflects the latest finished request
                // even when no view is attached.
                paySet = bean;
                if (view == null)
                    return;
                if (bean != null) {
                    view.showPaySet(true, bean, errorToast);
                } else {
                    view.showPaySet(false, bean, errorToast);
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    }
}
