/*
 * Loads the sounds whose category flag is already true (morning-evening classes for mode 0, Buddha
 * machine for any other mode) on a background thread and shows them. An empty or failed query
 * calls showLoading(false); a non-empty one calls showSounds and then showLoading(true). cancel
 * drops the view and DAO and cancels the running load.
 */
package britenex.buddha.music.presenter;

import android.content.Context;
import android.os.AsyncTask;

import britenex.buddha.db.DtoSanskritSoundDao;
import britenex.buddha.entity.DtoSanskritSound;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.music.interf.IClassBuddhaA;
import britenex.buddha.music.interf.IClassBuddhaP;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * 本地--班级佛曲
 */
public class ClassBuddhaPresenter implements IClassBuddhaP {

    private Context context;
    private List<DtoSanskritSound> list;
    private IClassBuddhaA view;
    private DtoSanskritSoundDao dao;
    private AsyncTask loadTask;
    private int mode;

    public ClassBuddhaPresenter(Context context, IClassBuddhaA view, int mode) {
        this.context = context;
        this.view = view;
        this.mode = mode;
        list = new ArrayList<>();
        dao = new DtoSanskritSoundDao(context);
    }

    @Override
    public void cancel() {
        context = null;
        view = null;
        list = null;
        dao = null;
        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask = null;
        }
    }

    @Override
    public List<DtoSanskritSound> getList() {
        return list;
    }

    @Override
    public void refresh() {
        // Each refresh makes a new thread pool and overwrites loadTask, so cancel stops only the
        // most recent load.
        loadTask = new ClassBuddhaDb().executeOnExecutor(Executors.newCachedThreadPool());
    }

    /**
     * 获取班级佛曲
     */
    private class ClassBuddhaDb extends AsyncTask<Void, Void, List<DtoSanskritSound>> {

        @Override
        protected List<DtoSanskritSound> doInBackground(Void... voids) {
            try {
                if (mode == 0) {//早晚课佛曲
                    return dao.queryByMorningEveningClasses(true);
                } else {//班级佛曲
                    return dao.queryByBuddhaMachine(true);
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            // Null after a caught exception, which onPostExecute treats the same as an empty
            // result.
            return null;
        }

        @Override
        protected void onPostExecute(List<DtoSanskritSound> lists) {
            super.onPostExecute(lists);
            try {
                if (view != null) {
                    // Example: an empty list gives only showLoading(false); three sounds give
                    // showSounds with all three, then showLoading(true).
                    if (lists == null || lists.size() == 0) {
                        view.showLoading(false);
                    }
                    if (lists != null && lists.size() != 0) {
                        view.showSounds(lists);
                        view.showLoading(true);
                    }
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }
}
