/*
 * Fetches a music user-info record on a background thread and hands it to the view. refresh starts
 * an AsyncTask that posts the getMusicUserInfo request through DataHandle. Its onPostExecute runs
 * on the main thread and passes the result to showUserInfo, with a flag that is true only when a
 * result arrived. cancel drops the context and view references and cancels the running task, and
 * the callback returns early once the view is gone.
 */
package britenex.buddha.music.presenter;

import android.content.Context;
import android.os.AsyncTask;

import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.entity.MusicUserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.music.interf.IMineMusicInfoP;
import britenex.buddha.music.interf.IMineMusicInfoV;

import com.google.gson.reflect.TypeToken;

import java.util.concurrent.Executors;

public class MusicMineInfoPresenter extends BasePresenter implements IMineMusicInfoP {

    private static final String TAG = "MusicSheetRecomPresenter";
    private MusicUserInfo userInfo;
    private Context context;
    private IMineMusicInfoV view;
    private AsyncTask task;

    public MusicMineInfoPresenter(Context context, IMineMusicInfoV view) {
        super(context);
        this.context = context;
        this.view = view;
    }

    @Override
    public void refresh() {
        // Each call builds a fresh cached thread pool, so the request starts at once instead of
        // waiting behind other tasks on AsyncTask's default serial executor.
        task = new ListAllByTypeNewPost().executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    public MusicUserInfo getList() {
        return userInfo;
    }

    @Override
    public void cancel() {
        try {
            context = null;
            view = null;
            userInfo = null;
            if (task != null) {
                // Cancelling with interruption means onPostExecute is not called for this task;
                // the view null check there covers a result that is delivered anyway.
                task.cancel(true);
                task = null;
            }

        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    private class ListAllByTypeNewPost extends AsyncTask<Void, Void, MusicUserInfo> {
        @Override
        protected MusicUserInfo doInBackground(Void... params) {
            try {

                // Any exception from the request or the cast is reported through ExCatch and
                // becomes null, which the callback passes on with the flag false.
                DataHandle map = new DataHandle(new MusicUserInfo())
                        .appCallPost(AppCallPost.getMusicUserInfo(), new TypeToken<MusicUserInfo>() {
                        }.getType());

                return (MusicUserInfo) map.getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(MusicUserInfo list) {
            super.onPostExecute(list);
            try {
                if (view == null) return;
                if (list == null) {
                    view.showUserInfo(list, false);
                } else {
                    view.showUserInfo(list, true);
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }
}
