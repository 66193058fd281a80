/*
 * Loads the news of one type into a shared list, showing the cache first. loadFromDb reads the
 * cached rows, shows them if there are any, and then calls refresh, so server page 1 always
 * follows the cached copy. Each server task captures its page when it is created. A non-empty page
 * 1 overwrites this type's cached rows and replaces the list; later pages append to it. cancel
 * clears the view and stops both tasks, and any result that arrives after that is dropped.
 */
package britenex.buddha.news.presenter;

import android.content.Context;
import android.os.AsyncTask;

import britenex.buddha.MainApplication;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.db.NewsBeanDao;
import britenex.buddha.entity.NewsBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.news.interf.INewsTypeV;
import britenex.buddha.utils.Common;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * Presenter for the news of one type: shows the cached copy first, then pages results from the
 * server ("News.ListByType") into one shared list; the first page replaces the cache.
 */
public class NewsTypePresenter extends BasePresenter {
    private INewsTypeV view;
    private AsyncTask<Void, Void, List<NewsBean>> listTask;
    private AsyncTask<Void, Void, List<NewsBean>> dbTask;
    /**
     * Handed out by getList to the adapters, so it is cleared and refilled in place.
     */
    private List<NewsBean> newsList = new ArrayList<>();
    /**
     * The page for the next request. loadMore raises it before starting a task, and refresh sets
     * it back to 1.
     */
    private int page = 1;
    private int pageSize = 15;
    /**
     * Fixed for the life of the presenter. It selects both the cached rows and the server request.
     */
    private int typeId;
    private NewsBeanDao dao;

    public NewsTypePresenter(Context context, INewsTypeV view, int typeId) {
        super(context);
        this.view = view;
        this.typeId = typeId;
        dao = new NewsBeanDao(context);
    }

    @Override
    public void cancel() {
        super.cancel();
        view = null;
        if (listTask != null) {
            listTask.cancel(true);
            listTask = null;
        }
        if (dbTask != null) {
            dbTask.cancel(true);
            dbTask = null;
        }
    }

    public List<NewsBean> getList() {
        return newsList;
    }

    public void loadFromDb() {
        // Use this for the first load; it calls refresh by itself once the cache read finishes.
        dbTask = new GetDataFromDb().executeOnExecutor(Executors.newCachedThreadPool());
    }

    public void refresh() {
        page = 1;
        listTask = new NewsTypeTask().executeOnExecutor(Executors.newCachedThreadPool());
    }

    public void loadMore() {
        page++;
        listTask = new NewsTypeTask().executeOnExecutor(Executors.newCachedThreadPool());
    }

    /**
     * Shows the cached list first, then refreshes from the server.
     */
    private class GetDataFromDb extends AsyncTask<Void, Void, List<NewsBean>> {
        @Override
        protected List<NewsBean> doInBackground(Void... params) {
            try {
                return dao.queryByType(typeId);
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<NewsBean> list) {
            super.onPostExecute(list);
            try {
                if (view == null) {
                    return;
                }
                // An empty cache shows nothing yet, and the view waits for the server result.
                if (list != null && list.size() > 0) {
                    newsList.clear();
                    newsList.addAll(list);
                    // The second argument is false here, the same value NewsTypeTask passes after
                    // a full page.
                    view.showList(newsList, false);
                }
                // Runs whether or not the cache had rows, so the server copy always follows.
                refresh();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

    private class NewsTypeTask extends AsyncTask<Void, Void, List<NewsBean>> {
        /**
         * Captured when the task is built, so a later loadMore does not change this task's page.
         */
        private final int taskPage = page;

        @Override
        protected List<NewsBean> doInBackground(Void... params) {
            try {
                DataHandle<List<NewsBean>> handle = new DataHandle<List<NewsBean>>(new ArrayList<NewsBean>());
                handle = handle.appCallPost(AppCallPost.ListByType(typeId, taskPage, pageSize), new TypeToken<List<NewsBean>>() {
                }.getType());
                List<NewsBean> list = handle.getResult();
                // Only a non-empty first page replaces the cache. An empty or failed page 1 keeps
                // the old cached rows.
                if (list != null && list.size() > 0 && taskPage == 1) {
                    dao.deleteByType(typeId);
                    // Deletes and then saves rows for this typeId only; cached rows of other types
                    // are not touched.
                    dao.saveAll(typeId, list);
                }
                return list;
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<NewsBean> result) {
            super.onPostExecute(result);
            try {
                if (view == null) {
                    return;
                }
                boolean isEnd = false;
                // An empty or failed page 1 does not clear the list, so cached rows stay on
                // screen.
                if (result != null && result.size() > 0) {
                    if (taskPage == 1) {
                        newsList.clear();
                    }
                    newsList.addAll(result);
                    // With pageSize 15, a page of 15 rows gives false and a page of 6 rows gives
                    // true.
                    isEnd = result.size() < pageSize;
                } else {
                    // An empty response and a failed response both end paging.
                    isEnd = true;
                }
                if (newsList.size() > 0) {
                    view.showList(newsList, isEnd);
                } else if (!Common.isNetworkAvailable(MainApplication.instance)) {
                    view.showNoNetwork();
                } else {
                    view.showEmpty();
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }
}
