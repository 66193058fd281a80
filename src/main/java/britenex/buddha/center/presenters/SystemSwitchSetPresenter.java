/*
 * Loads the system switch settings for the app's channel and shares them. loadData starts a task
 * that gets a channel string through ChannelUtil and posts the request through DataHandle. On the
 * UI thread the result is kept for getSwitchSet and published app-wide with
 * MainApplication.setSystemSwitchSet. If a view is attached, the result is shown with success true
 * exactly when a bean came back. cancel detaches the view and cancels the current task.
 */
package britenex.buddha.center.presenters;

import android.content.Context;
import android.os.AsyncTask;

import britenex.buddha.MainApplication;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.center.interf.ISystemSwitchSetP;
import britenex.buddha.center.interf.ISystemSwitchSetV;
import britenex.buddha.entity.SystemSwitchSetBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.utils.ChannelUtil;

import com.google.gson.reflect.TypeToken;

import java.util.concurrent.Executors;

public class SystemSwitchSetPresenter extends BasePresenter implements ISystemSwitchSetP {

    /**
     * Kept here because the background task needs it to look up the channel.
     */
    private Context context;
    private ISystemSwitchSetV view;
    private AsyncTask<Void, Void, SystemSwitchSetBean> task;
    private SystemSwitchSetBean switchSet;


    public SystemSwitchSetPresenter(Context context, ISystemSwitchSetV view) {
        super(context);
        this.view = view;
        this.context=context;
    }

    @Override
    public void cancel() {
        super.cancel();
        if (view != null) {
            view = null;
        }
        if (task != null) {
            task.cancel(true);
            task = null;
        }
    }

    @Override
    public SystemSwitchSetBean getSwitchSet() {
        return switchSet;
    }

    @Override
    public void loadData() {
        // Each call creates a new task on a new executor and replaces task, so cancel reaches only
        // the latest request.
        task = new GetPaySetRequest().executeOnExecutor(Executors.newCachedThreadPool());
    }

    private class GetPaySetRequest extends AsyncTask<Void, Void, SystemSwitchSetBean> {
        private String errorToast = "";

        @Override
        protected SystemSwitchSetBean doInBackground(Void... params) {
            try {
                String channel= ChannelUtil.getChannelOrDefault(context,"fy100000");
                DataHandle<SystemSwitchSetBean> dataHandle = new DataHandle<>(new SystemSwitchSetBean()).appCallPost(AppCallPost.getUserSwitchSetV2(channel), new TypeToken<SystemSwitchSetBean>() {
                }.getType());
                SystemSwitchSetBean api = dataHandle.getResult();
                errorToast = dataHandle.getErrorToast();
                return api;
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(SystemSwitchSetBean bean) {
            super.onPostExecute(bean);
            try {
                switchSet = bean;
                // Published before the view check, so the app-wide value is updated even with no
                // view attached, and it becomes null after a failed request.
                MainApplication.setSystemSwitchSet(bean);
                // The view is null after cancel, so a result that still arrives is stored but not
                // shown.
                if (view == null)
                    return;
                if (bean != null) {
                    view.showSwitchSet(true, bean, errorToast);
                } else {
                    view.showSwitchSet(false, bean, errorToast);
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
