/*
 * Lets the user mark sounds for one category: mode 0 works on the morning-evening class flag and
 * any other mode on the Buddha-machine flag. refresh loads the sounds whose flag is false on a
 * background thread and passes a non-empty result to the view. The view fills the map from
 * getSelectedMap, and save then sets the flag to true for each chosen sound by URL. cancel drops
 * the view and DAO and cancels both tasks, so late results reach no one.
 */
package britenex.buddha.music.presenter;

import android.content.Context;
import android.os.AsyncTask;

import britenex.buddha.db.DtoSanskritSoundDao;
import britenex.buddha.entity.DtoSanskritSound;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.music.interf.IAddClassBuddhaA;
import britenex.buddha.music.interf.IAddClassBuddhaP;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * 添加班级佛曲
 */
public class AddClassBuddhaPresenter implements IAddClassBuddhaP {

    private Context context;
    private List<DtoSanskritSound> list;
    private IAddClassBuddhaA view;
    private DtoSanskritSoundDao dao;
    private AsyncTask addTask, refreshTask;
    /**
     * Returned live by getSelectedMap, so the view's additions and removals are exactly what save
     * writes; only the values are read.
     */
    private HashMap<Integer, DtoSanskritSound> selected;
    private int mode;

    public AddClassBuddhaPresenter(Context context, IAddClassBuddhaA view, int mode) {
        this.context = context;
        this.view = view;
        this.mode = mode;
        list = new ArrayList<>();
        selected = new HashMap<>();
        dao = new DtoSanskritSoundDao(context);
    }

    @Override
    public HashMap<Integer, DtoSanskritSound> getSelectedMap() {
        return selected;
    }

    @Override
    public void save() {
        // Each call makes a new cached thread pool; doInBackground runs there and onPostExecute
        // runs on the main thread.
        addTask = new AddClassBuddhaDb().executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    public void cancel() {
        // With the view nulled, any result that still arrives skips its callbacks; cancel(true)
        // also interrupts the worker, and AsyncTask then calls onCancelled instead of
        // onPostExecute.
        context = null;
        view = null;
        list = null;
        dao = null;
        if (refreshTask != null) {
            refreshTask.cancel(true);
            refreshTask = null;
        }
        if (addTask != null) {
            addTask.cancel(true);
            addTask = null;
        }
    }

    @Override
    public List<DtoSanskritSound> getList() {
        return list;
    }

    @Override
    public void refresh() {
        refreshTask = new NoClassBuddhaDb().executeOnExecutor(Executors.newCachedThreadPool());
    }

    /**
     * 获取没有添加到班级的佛曲
     */
    private class NoClassBuddhaDb extends AsyncTask<Void, Void, List<DtoSanskritSound>> {

        @Override
        protected List<DtoSanskritSound> doInBackground(Void... voids) {
            try {
                if (mode == 0) {//早晚课佛曲
                    return dao.queryByMorningEveningClasses(false);
                } else {//佛机佛曲
                    return dao.queryByBuddhaMachine(false);
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<DtoSanskritSound> lists) {
            super.onPostExecute(lists);
            try {
                // A failed or empty query gives the view no callback at all.
                if (lists == null || lists.size() == 0) return;
                if (view != null) {
                    view.onSoundsLoaded(lists);
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

    /**
     * 存入数据库
     */
    private class AddClassBuddhaDb extends AsyncTask<Void, Void, Void> {

        /**
         * Set only in the catch block, so a save with an empty selection, which loops zero times,
         * counts as a success.
         */
        private boolean failed;

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                if (mode == 0) {//早晚课佛曲
                    // Updates are applied one at a time without rollback, so an exception leaves
                    // the earlier sounds flagged and the rest unchanged.
                    for (Integer key : selected.keySet()) {
                        DtoSanskritSound sound = selected.get(key);
                        dao.updateMorningEveningClasses(
                                sound.getUrl(), true);
                    }
                } else {//添加班级佛曲
                    for (Integer key : selected.keySet()) {
                        DtoSanskritSound sound = selected.get(key);
                        dao.updateBuddhaMachine(sound.getUrl(), true);
                    }
                }
            } catch (Exception e) {
                failed = true;
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                if (view != null && failed) {
                    // Called only after a save that threw partway through.
                    view.onLoadFailed();
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }
}
