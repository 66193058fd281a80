/*
 * Manages two keyword lists for music search: recent history read from a local DAO and hot
 * keywords fetched from the server. Each list is loaded on its own AsyncTask. refresh starts both
 * tasks, while insertHistory and loadMore reload only history. The history task passes its list to
 * view.showHotList and the hot task passes its list to view.showHistory. deleteHistory removes an
 * entry from the database and from historyList by position, so positions must match the list the
 * view last received. cancel cancels both tasks and nulls view, context and hotList.
 */
package britenex.buddha.music.presenter;

import android.content.Context;
import android.os.AsyncTask;

import britenex.buddha.MainApplication;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.db.SearchMusicHistoryDao;
import britenex.buddha.entity.SearchMusicHistoryBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.music.interf.IMusicKeywordP;
import britenex.buddha.music.interf.IMusicKeywordV;
import britenex.buddha.utils.Common;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class MusicKeywordPresenter extends BasePresenter implements IMusicKeywordP {

    private IMusicKeywordV view;
    private Context context;
    private List<SearchMusicHistoryBean> hotList;
    private SearchMusicHistoryDao historyDao;
    private AsyncTask historyTask;
    private AsyncTask hotTask;
    /**
     * Holds the last non-empty history load; deleteHistory's positions index into it.
     */
    private List<SearchMusicHistoryBean> historyList;
    private int position = 0;


    public MusicKeywordPresenter(Context context, IMusicKeywordV IV, String type) {
        super(context);
        this.context = context;
        this.view = IV;
        hotList = new ArrayList<>();
        historyList = new ArrayList<>();
        historyDao = new SearchMusicHistoryDao(this.context);
    }

    @Override
    public void cancel() {
        try {
            context = null;
            view = null;
            hotList = null;
            // historyList and historyDao are kept after cancel; only hotList, context and view are
            // nulled.
            if (historyTask != null) {
                historyTask.cancel(true);
                historyTask = null;
            }
            if (hotTask != null) {
                hotTask.cancel(true);
                hotTask = null;
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }


    @Override
    public void deleteHistory(int position) {
        try {
            // The database row is deleted before the in-memory entry. An out-of-range position
            // throws at get before the delete, so neither store changes.
            historyDao.delete(historyList.get(position));
            historyList.remove(position);
        } catch (Exception ex) {
            ExCatch.catchUpLoad(ex);
        }
    }

    @Override
    public List<SearchMusicHistoryBean> getHistoryList() {
        return historyList;
    }

    @Override
    public List<SearchMusicHistoryBean> getHotList() {
        return hotList;
    }

    @Override
    public void insertHistory(String content) {
        try {
            // History is reloaded only when saveKeyword returns an entity; a null return leaves
            // the shown history as it is.
            SearchMusicHistoryBean entity = historyDao.saveKeyword(content);

            if (entity != null) {
                historyTask = new ListAllByTypeNewPost().executeOnExecutor(
                        Executors.newCachedThreadPool());
            }
        } catch (Exception ex) {
            ExCatch.catchUpLoad(ex);
        }
    }

    @Override
    public void loadMore() {
        // Reloads the same history query; no page or offset is involved.
        historyTask = new ListAllByTypeNewPost().executeOnExecutor(
                Executors.newCachedThreadPool());
    }

    @Override
    public void refresh(final int position) {
        // The history and hot keyword tasks run in parallel, and each updates the view separately
        // when it finishes.
        historyTask = new ListAllByTypeNewPost().executeOnExecutor(
                Executors.newCachedThreadPool());
        hotTask = new HotSearchKeywordPost().executeOnExecutor(
                Executors.newCachedThreadPool());
    }

    private class ListAllByTypeNewPost
            extends AsyncTask<Void, Void, List<SearchMusicHistoryBean>> {

        @Override
        protected List<SearchMusicHistoryBean> doInBackground(Void... voids) {
            try {
                List<SearchMusicHistoryBean> dtos = historyDao.getAll();
                List<SearchMusicHistoryBean> newDtos = new ArrayList<>();
                // only the first five history entries are shown
                if (dtos != null&&dtos.size()>5) {
                    // With 7 stored entries, only those at indices 0 to 4 in DAO order are
                    // returned; 5 or fewer are returned unchanged.
                    newDtos.add(dtos.get(0));
                    newDtos.add(dtos.get(1));
                    newDtos.add(dtos.get(2));
                    newDtos.add(dtos.get(3));
                    newDtos.add(dtos.get(4));
                    return newDtos;
                }
                return dtos;
            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);

            }
            return null;
        }

        @Override
        protected void onPostExecute(List<SearchMusicHistoryBean> dtos) {

            super.onPostExecute(dtos);
            try {

                if (view == null) {
                    return;
                }

                // The list is replaced only by a non-empty result, so an empty or failed read
                // keeps the previous entries.
                if (dtos != null && dtos.size() != 0) {
                    historyList.clear();
                    historyList.addAll(dtos);
                }
                // History goes to showHotList with false; with no entries, showError is called
                // when offline and showEmpty otherwise.
                if (historyList != null && historyList.size() > 0)
                    view.showHotList(historyList, false);
                else if (!Common.isNetworkAvailable(MainApplication.instance)) {
                    view.showError();
                } else
                    view.showEmpty();

            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);

            }

        }
    }

    private class HotSearchKeywordPost
            extends AsyncTask<Void, Void, List<SearchMusicHistoryBean>> {

        @Override
        protected List<SearchMusicHistoryBean> doInBackground(Void... voids) {
            try {
                // Hot keywords come from the soundSearchHot call and are parsed as a list of
                // SearchMusicHistoryBean.
                DataHandle<List<SearchMusicHistoryBean>> dataHandle = new DataHandle<List<SearchMusicHistoryBean>>(new ArrayList<>()).appCallPost(AppCallPost.soundSearchHot(), new TypeToken<List<SearchMusicHistoryBean>>() {
                }.getType());

                dataHandle.getAppcall();

                return dataHandle.getResult();
            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);

            }
            return null;
        }

        @Override
        protected void onPostExecute(List<SearchMusicHistoryBean> dtos) {

            super.onPostExecute(dtos);
            try {


                if (view == null)
                    return;

                hotList.addAll(dtos);

                // For a non-empty result, the clear and addAll leave hotList holding exactly that
                // result.
                if (dtos != null && dtos.size() != 0) {
                    hotList.clear();
                    hotList.addAll(dtos);
                }

                // Hot keywords go to showHistory with false; nothing is shown when the list is
                // empty.
                if (hotList != null && hotList.size() > 0)
                    view.showHistory(hotList, false);

            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);

            }

        }
    }

}
