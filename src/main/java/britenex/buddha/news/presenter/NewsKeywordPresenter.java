/*
 * Loads the server's hot search keywords and the local search history in two tasks that run side
 * by side. Each task copies its result into a list the presenter owns, and the view reads those
 * lists through the getters. insertHistory saves a keyword and then reads the whole history again.
 * deleteHistory removes one entry from both the store and the list in place. A task's result is
 * thrown away once cancel has cleared the view.
 */
package britenex.buddha.news.presenter;

import android.content.Context;
import android.os.AsyncTask;

import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.db.SearchHistoryNewsDao;
import britenex.buddha.entity.SearchHistoryNewsBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.news.interf.INewsKeywordV;
import britenex.buddha.utils.Common;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * Presenter for the news-search keywords: hot keywords from the server ("News.ListHotKeyWords"),
 * history keywords from SearchHistoryNewsDao.
 */
public class NewsKeywordPresenter extends BasePresenter {
    private INewsKeywordV view;
    /**
     * getHotList returns this list, so it is refilled in place. A fetch that fails or comes back
     * empty keeps the previous keywords.
     */
    private List<SearchHistoryNewsBean> hotList = new ArrayList<>();
    /**
     * Holds the history in the order getAll returns it. The positions passed to deleteHistory
     * index into this list.
     */
    private List<SearchHistoryNewsBean> historyList = new ArrayList<>();
    private SearchHistoryNewsDao historyDao;
    private AsyncTask<Void, Void, List<SearchHistoryNewsBean>> hotTask;
    private AsyncTask<Void, Void, List<SearchHistoryNewsBean>> historyTask;

    public NewsKeywordPresenter(Context context, INewsKeywordV view) {
        super(context);
        this.view = view;
        historyDao = new SearchHistoryNewsDao(context);
    }

    @Override
    public void cancel() {
        super.cancel();
        view = null;
        if (hotTask != null) {
            hotTask.cancel(true);
            hotTask = null;
        }
        if (historyTask != null) {
            historyTask.cancel(true);
            historyTask = null;
        }
    }

    public List<SearchHistoryNewsBean> getHotList() {
        return hotList;
    }

    public List<SearchHistoryNewsBean> getHistoryList() {
        return historyList;
    }

    /**
     * Loads the history and the hot keywords.
     */
    public void refresh(int pageSize) {
        // Both tasks start at once and can finish in either order. Each one updates only its own
        // part of the view.
        historyTask = new GetHistoryFromDB().executeOnExecutor(Executors.newCachedThreadPool());
        hotTask = new HotKeywordTask().executeOnExecutor(Executors.newCachedThreadPool());
    }

    public void insertHistory(String keyword) {
        try {
            // The history is read again only when saveKeyword returns non-null. A null return
            // leaves the shown list unchanged.
            if (historyDao.saveKeyword(keyword) != null) {
                historyTask = new GetHistoryFromDB().executeOnExecutor(Executors.newCachedThreadPool());
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    public void deleteHistory(int position) {
        try {
            // A position out of range throws here, goes to ExCatch, and nothing is deleted.
            SearchHistoryNewsBean bean = historyList.get(position);
            historyDao.delete(bean);
            // Removed from the list only after the store delete returned without throwing. No view
            // callback is made here.
            historyList.remove(position);
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    private class HotKeywordTask extends AsyncTask<Void, Void, List<SearchHistoryNewsBean>> {
        @Override
        protected List<SearchHistoryNewsBean> doInBackground(Void... params) {
            try {
                DataHandle<List<SearchHistoryNewsBean>> handle = new DataHandle<List<SearchHistoryNewsBean>>(new ArrayList<SearchHistoryNewsBean>());
                return handle.appCallPost(AppCallPost.getNewsSearchHot(), new TypeToken<List<SearchHistoryNewsBean>>() {
                }.getType()).getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<SearchHistoryNewsBean> result) {
            super.onPostExecute(result);
            try {
                if (view == null) {
                    return;
                }
                // Only a non-empty result replaces the hot list.
                if (result != null && result.size() > 0) {
                    hotList.clear();
                    hotList.addAll(result);
                }
                // If the first load happens offline, hotList stays empty and noNetWorkHotKey is
                // chosen. The same failure after an earlier success still shows the old keywords.
                // The second argument is always false here.
                if (hotList.size() > 0) {
                    view.refrashUIHotKey(hotList, false);
                } else if (!Common.isNetworkAvailable(mContext)) {
                    view.noNetWorkHotKey();
                } else {
                    view.showEmptyHotKey();
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

    private class GetHistoryFromDB extends AsyncTask<Void, Void, List<SearchHistoryNewsBean>> {
        @Override
        protected List<SearchHistoryNewsBean> doInBackground(Void... params) {
            try {
                return historyDao.getAll();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<SearchHistoryNewsBean> result) {
            super.onPostExecute(result);
            try {
                if (view == null) {
                    return;
                }
                // Unlike the hot list, the history is always replaced, so a failed read (null)
                // shows as an empty history.
                historyList.clear();
                if (result != null) {
                    historyList.addAll(result);
                }
                if (historyList.size() > 0) {
                    view.refrashUIHistoryKey(historyList, false);
                } else {
                    view.showEmptyHistorykey();
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }
}
