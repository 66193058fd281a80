package britenex.buddha.dynamics.presenter;

import android.content.Context;
import android.os.AsyncTask;

import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.dynamics.interf.DynamicNoticeP;
import britenex.buddha.dynamics.interf.DynamicNoticeV;
import britenex.buddha.entity.DynamicUnreadModel;
import britenex.buddha.exception.ExCatch;

import com.google.gson.reflect.TypeToken;

import java.util.concurrent.Executors;

/**
 * Asks the server for the unread dynamic counters (comments, thumbs, shares) and hands them to
 * the view; the last answer is kept for the message screen.
 */
public class DynamicNoticePresenter extends BasePresenter implements DynamicNoticeP {
    private DynamicNoticeV view;
    private DynamicUnreadModel unreadModel;
    private AsyncTask<Void, Void, DynamicUnreadModel> loadTask;

    public DynamicNoticePresenter(Context context, DynamicNoticeV view) {
        super(context);
        this.view = view;
    }

    public void loadUnreadNotice() {
        if (loadTask != null) loadTask.cancel(true);
        loadTask = new GetUnreadRequest().executeOnExecutor(Executors.newCachedThreadPool());
    }

    public void refreshUnreadNotice() {
        loadUnreadNotice();
    }

    public DynamicUnreadModel getUnreadNotice() {
        return unreadModel;
    }

    @Override
    public DynamicUnreadModel getUnreadModel() {
        return unreadModel;
    }

    @Override
    public void clearNotice() {
        unreadModel = new DynamicUnreadModel();
        if (view != null) view.showUnreadNotice(false, unreadModel);
    }

    @Override
    public void cancel() {
        super.cancel();
        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask = null;
        }
        view = null;
    }

    private class GetUnreadRequest extends AsyncTask<Void, Void, DynamicUnreadModel> {
        @Override
        protected DynamicUnreadModel doInBackground(Void... voids) {
            try {
                DataHandle<DynamicUnreadModel> data = new DataHandle<DynamicUnreadModel>(null)
                        .appCallPost(AppCallPost.getNotReadNums(), new TypeToken<DynamicUnreadModel>() {
                        }.getType());
                return data.getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(DynamicUnreadModel model) {
            super.onPostExecute(model);
            try {
                if (view == null) return;
                if (model != null) unreadModel = model;
                view.showUnreadNotice(model != null, model != null ? model : new DynamicUnreadModel());
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }
}
