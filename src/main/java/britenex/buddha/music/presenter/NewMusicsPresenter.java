/*
 * Loads the newest sounds page by page, 15 per page by default, and accumulates them in the sounds
 * list that getList returns. refresh resets to page 1 and loadMore advances the page; both start
 * the same background task, which appends the media port to each url. On the main thread a page-1
 * result replaces the list, later pages are appended, and an empty or failed result sets noMore.
 * The view then gets the whole list, or showEmpty when the list is empty and the network is down,
 * or showError otherwise.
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

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * 最新音乐列表的逻辑
 */
public class NewMusicsPresenter extends BasePresenter implements IMusicListP {
    private Context context;
    private IMusicListV view;
    private AsyncTask task;
    private DtoSanskritSoundDao dao;
    private List<DtoSanskritSound> sounds;
    private int pageSize = 15;
    private int page = 1;
    /**
     * Set by each finished load: false after a non-empty page, true after an empty or failed one;
     * it is passed to showSounds.
     */
    private boolean noMore = false;

    public NewMusicsPresenter(Context context, IMusicListV view) {
        super(context);
        this.context = context;
        this.view = view;
        sounds = new ArrayList<>();
        dao = new DtoSanskritSoundDao(context);
    }
    @Override
    public void cancel() {
        try {
            context = null;
            view = null;
            sounds = null;
            dao = null;
            if (task != null)
            {
                task.cancel(true);
                task = null;
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }

    }

    @Override
    public List<DtoSanskritSound> getList() {
        return sounds;
    }

    /**
     * The page size is read when the task runs, so a change applies to the next refresh or
     * loadMore.
     */
    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    @Override
    public void loadMore() {
        // Advances page and requests it; the sounds already held are kept and the new ones are
        // appended in onPostExecute.
        page += 1;
        task = new ListAllByTypeNewPost().executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    public void refresh() {
        // Resetting to 1 makes the next non-empty result replace the cached list instead of
        // extending it.
        page = 1;
        task = new ListAllByTypeNewPost().executeOnExecutor(Executors.newCachedThreadPool());
    }

    public int getPage() {
        return page;
    }

    /**
     * Sets the page used by the next request; page 1 makes the next non-empty result clear the
     * list first.
     */
    public void setPage(int page) {
        this.page = page;
    }

    public boolean isNoMore() {
        return noMore;
    }

    public void setNoMore(boolean noMore) {
        this.noMore = noMore;
    }

    /**
     * Task 用来获取最新音乐列表
     */
    private class ListAllByTypeNewPost extends AsyncTask<Void, Void, List<DtoSanskritSound>>
    {
        @Override
        protected List<DtoSanskritSound> doInBackground(Void... voids)
        {
            try {
                Type type = new TypeToken<List<DtoSanskritSound>>() {}.getType();
                DataHandle<List<DtoSanskritSound>> dataHandle = new DataHandle<List<DtoSanskritSound>>(new ArrayList<DtoSanskritSound>())
                        .appCallPost(AppCallPost.newMusicList(page, pageSize), type);
                // The request has already been sent, but from page 5 on its result is discarded
                // and null is returned, so with 15 per page at most 60 sounds (pages 1 to 4) are
                // ever added.
                if (page >= 5)
                {
                    return null;
                }
                // The raw response text read here is not kept.
                dataHandle.getAppcall();
                List<DtoSanskritSound> finalList = dataHandle.getResult();
                if (finalList != null && finalList.size() != 0) {
                    for (DtoSanskritSound sound : finalList) {
                        sound.setUrl(Utils.appendMediaPort(sound.getUrl()));
                    }
                }
                return finalList;
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<DtoSanskritSound> sounds) {
            super.onPostExecute(sounds);
            try {
                // After cancel the view is null, so results are dropped here before the sounds
                // list, which cancel also nulls, is touched.
                if (view == null)
                {
                    return;
                }
                if (sounds != null && sounds.size() != 0) {
                    // Example: refresh returns 15 sounds, then loadMore on page 2 returns 15 more,
                    // so showSounds receives all 30.
                    if (page == 1) {
                        NewMusicsPresenter.this.sounds.clear();
                    }
                    NewMusicsPresenter.this.sounds.addAll(sounds);
                    NewMusicsPresenter.this.noMore = false;
                } else {
                    // A failed (null) and an empty result both count as the end of the list.
                    noMore = true;
                }
                if (NewMusicsPresenter.this.sounds != null && NewMusicsPresenter.this.sounds.size() > 0) {
                    view.showSounds(NewMusicsPresenter.this.sounds, noMore);
                } else if (!Common.isNetworkAvailable(MainApplication.instance)){
                    view.showEmpty();
                } else {
                    view.showError();
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }
}
