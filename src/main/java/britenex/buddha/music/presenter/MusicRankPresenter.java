/*
 * Loads a paged ranking of sound entries for one type and accumulates them for a list view.
 * refresh resets to page 1 and loadMore advances the page; both start an AsyncTask that posts the
 * rank request and rewrites each url with Utils.appendMediaPort. The task's onPostExecute merges
 * the page into the shared list and then shows the sounds, an error or an empty state. The page
 * and type fields are read by the task, and noMore is updated by it.
 */
package britenex.buddha.music.presenter;

import android.content.Context;
import android.os.AsyncTask;

import britenex.buddha.MainApplication;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.db.DtoSanskritSoundDao;
import britenex.buddha.entity.DtoSanskritSound;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.music.interf.IMusicListP;
import britenex.buddha.music.interf.IMusicListV;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.Utils;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class MusicRankPresenter extends BasePresenter implements IMusicListP {

    private Context context;
    private IMusicListV view;
    private List<DtoSanskritSound> list;

    private DtoSanskritSoundDao dao;
    private AsyncTask task;
    private boolean noMore = false;
    private int page = 1;
    /**
     * Sixty entries per request; refresh followed by two loadMore calls asks for pages 1, 2 and 3
     * of that size.
     */
    private int pageSize = 60;
    private int type = 1;

    public MusicRankPresenter(Context context, IMusicListV view, int type) {
        super(context);
        this.context = context;
        this.view = view;
        list = new ArrayList<>();
        dao = new DtoSanskritSoundDao(context);
        this.type = type;
    }

    @Override
    public void loadMore() {
        // page is incremented before the task starts, so doInBackground reads the new value;
        // unlike refresh, a running task is left alone.
        page++;
        task = new ListAllByTypeNewPost().executeOnExecutor(Executors.newCachedThreadPool());
    }

    public boolean isNoMore() {
        return noMore;
    }

    public void setNoMore(boolean noMore) {
        this.noMore = noMore;
    }

    @Override
    public void refresh() {
        // Cancelling the old task first keeps a late page from being appended after page has been
        // reset to 1.
        if (task != null) task.cancel(true);
        page = 1;
        task = new ListAllByTypeNewPost().executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    public List<DtoSanskritSound> getList() {
        return list;
    }


    @Override
    public void cancel() {
        try {
            context = null;
            view = null;
            list = null;
            dao = null;
            if (task != null) {
                task.cancel(true);
                task = null;
            }

        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    private class ListAllByTypeNewPost extends AsyncTask<Void, Void, List<DtoSanskritSound>> {
        @Override
        protected List<DtoSanskritSound> doInBackground(Void... params) {
            try {

                DataHandle map = new DataHandle(new ArrayList<DtoSanskritSound>())
                        .appCallPost(AppCallPost.musicRank(type, page, pageSize), new TypeToken<List<DtoSanskritSound>>() {
                        }.getType());
                map.getAppcall();

                List<DtoSanskritSound> Result = (List<DtoSanskritSound>) map.getResult();

                // Urls are rewritten on the background thread, so the list handed to the view
                // already holds the values returned by Utils.appendMediaPort.
                if (Result != null && Result.size() != 0) {
                    for (DtoSanskritSound dtoSanskritSound : Result) {
                        dtoSanskritSound.setUrl(Utils.appendMediaPort(dtoSanskritSound.getUrl()));
                    }
                }

                return Result;
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<DtoSanskritSound> list1) {
            super.onPostExecute(list1);
            try {
                if (view == null) return;
                // An empty or failed page only sets noMore and keeps the existing list, so a
                // refresh that returns nothing still shows the old entries. A non-empty page 1
                // replaces the list, and later pages append to it.
                if (list1 == null || list1.size() == 0) {
                    noMore = true;
                } else {
                    if (page == 1) list.clear();
                    list.addAll(list1);
                    noMore = false;
                }

                // With nothing to show, the choice depends on connectivity: no network gives
                // showError, otherwise the empty state.
                if (list != null && list.size() > 0) {
                    view.showSounds(list, noMore);
                } else {
                    if (!Common.isNetworkAvailable(MainApplication.instance)) {

                        view.showError();
                    } else {
                        view.showEmpty();
                    }
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

}
