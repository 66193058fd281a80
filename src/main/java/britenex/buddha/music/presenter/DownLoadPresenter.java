/*
 * Loads downloaded sounds on a background thread, using queryByDownloadComplete(false) for mode 0
 * and true for any other mode, and shows them in the reverse of the query's order. Results refill
 * one list in place, so the object returned by getList stays the one the view holds. cancel drops
 * the references and cancels the load, reporting any error to ExCatch.
 */
package britenex.buddha.music.presenter;

import android.content.Context;
import android.os.AsyncTask;

import britenex.buddha.db.DtoSanskritSoundDao;
import britenex.buddha.entity.DtoSanskritSound;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.music.interf.IDownLoadF;
import britenex.buddha.music.interf.IDownLoadP;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;

public class DownLoadPresenter implements IDownLoadP {

    private Context context;
    private List<DtoSanskritSound> list;
    private IDownLoadF view;
    private DtoSanskritSoundDao dao;
    private int mode;
    private AsyncTask loadTask;

    /**
     * This private no-argument constructor means instances always come from the public one, which
     * sets up the DAO and the list.
     */
    private DownLoadPresenter() {
    }

    @Override
    public void cancel() {
        try {
            context = null;
            view = null;
            dao = null;
            list = null;
            if (loadTask != null) {
                loadTask.cancel(true);
                loadTask = null;
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    public DownLoadPresenter(Context context, IDownLoadF view, int mode) {
        this.context = context;
        this.view = view;
        this.mode = mode;
        dao = new DtoSanskritSoundDao(context);
        list = new ArrayList<>();
    }

    @Override
    public List<DtoSanskritSound> getList() {
        return list;
    }

    @Override
    public void refresh() {
        loadTask = new DownloadCompleteDb().executeOnExecutor(Executors.newCachedThreadPool());
    }

    private class DownloadCompleteDb extends AsyncTask<Void, Void, List<DtoSanskritSound>> {

        @Override
        protected List<DtoSanskritSound> doInBackground(Void... voids) {
            try {
                if (mode == 0) {
                    return dao.queryByDownloadComplete(false);
                } else {
                    return dao.queryByDownloadComplete(true);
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
                // After a failed query (null) the old contents stay, and after cancel the list is
                // null, so nothing is touched.
                if (lists != null && list != null) {
                    list.clear();
                    // Reverses the query's order in place, e.g. [a, b, c] becomes [c, b, a].
                    Collections.reverse(lists); //反转集合
                    list.addAll(lists);
                }
                // Runs even when the query failed, so the view then shows the previous contents
                // again.
                if (view != null) view.showSounds(list);
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }
}
