/*
 * Loads one channel's news list and passes it to the view, showing locally cached rows first and
 * then pages fetched from the server. loadFromDb reads the rows stored under chanId, shows them if
 * there are any, and then calls refresh. refresh fetches page 1, and loadMore fetches the next
 * page. Both server paths share page and newsList: page 1 replaces the list and the cached rows,
 * while later pages are appended. Each result goes to view.showList with an end flag, or to
 * showNoNetwork or showEmpty when the list is still empty.
 */
package britenex.buddha.news.presenter;

import android.content.Context;
import android.os.AsyncTask;

import britenex.buddha.MainApplication;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.db.ZHCNewsBeanDao;
import britenex.buddha.entity.ZHCNewsBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.news.interf.IZHChanP;
import britenex.buddha.news.interf.IZHChanV;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.LogUtil;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class ZHChanPresenter extends BasePresenter implements IZHChanP {
    private IZHChanV view;

    /**
     * Holds the most recently started server task, whether started by refresh or loadMore.
     */
    private AsyncTask<String, Void, List<ZHCNewsBean>> refreshTask;
    private AsyncTask<Void, Void, List<ZHCNewsBean>> loadDbTask;

    /**
     * getList returns this same instance, not a copy, so the view sees every later clear and
     * addAll.
     */
    private List<ZHCNewsBean> newsList = new ArrayList<>();

    /**
     * Counts pages from 1. The background task reads it when it builds the request, not when the
     * task is created.
     */
    private int page = 1;
    private int pageSize = 15;
    /**
     * Keys both the server request and the cached rows in the dao.
     */
    private int chanId = 0;
    public ZHCNewsBeanDao dao;

    public ZHChanPresenter(Context context, IZHChanV view, int chanId) {
        super(context);
        this.view = view;
        this.chanId = chanId;
        dao = new ZHCNewsBeanDao(context);
    }

    @Override
    public void cancel() {
        super.cancel();
    }

    @Override
    public List<ZHCNewsBean> getList() {
        return newsList;
    }

    @Override
    public void loadMore() {
        // The page is increased before the task starts. For example, after page 1 has loaded, this
        // requests page 2 and its items are appended.
        page++;
        refreshTask = new ZHChanAsyncTask().executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    public void loadFromDb() {
        loadDbTask = new GetDataFromDb().executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    public void refresh() {
        // Refresh resets page to 1, so the first page is requested again and replaces the list.
        page = 1;
        refreshTask = new ZHChanAsyncTask().executeOnExecutor(Executors.newCachedThreadPool());
    }

    /**
     * Shows the cached list first, then refreshes from the server.
     */
    private class GetDataFromDb extends AsyncTask<Void, Void, List<ZHCNewsBean>> {
        @Override
        protected List<ZHCNewsBean> doInBackground(Void... params) {
            // Runs on a worker thread and returns the rows that saveList stored for this chanId.
            return  dao.queryByType(chanId);
        }

        @Override
        protected void onPostExecute(List<ZHCNewsBean> s) {
            super.onPostExecute(s);
            try {
                // The cache replaces newsList only when it has rows. A null or empty cache goes
                // straight to refresh, so the view gets nothing until the server answers.
                if (s != null && s.size()>0) {
                    newsList.clear();
                    newsList.addAll(s);
                    // With no view, this returns before refresh, so no server fetch follows the
                    // cache read.
                    if(view ==null){
                        return;
                    }
                    if (newsList != null && newsList.size() > 0) {
                        view.showList(newsList, false);
                    }

                }
                // Runs after the cache is shown, so server data replaces the cached rows once it
                // arrives.
                refresh();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

    private class ZHChanAsyncTask extends AsyncTask<String, Void, List<ZHCNewsBean>> {
        @Override
        protected List<ZHCNewsBean> doInBackground(String... params) {
            List<ZHCNewsBean> list;
            try {
                DataHandle<List<ZHCNewsBean>> handle = new DataHandle<>(new ArrayList<>());
                Type type = new TypeToken<List<ZHCNewsBean>>() {
                }.getType();
                // Sends chanId, the current page and pageSize 15.
                handle = handle.appCallPost(AppCallPost.getZHChanList(chanId, page, pageSize), type);
                String appcall = handle.getAppcall();
                LogUtil.getInstance().logDebug(TAG, "appcall: " + appcall);
                // May be null or empty. Only a non-empty first page is written to the cache.
                list = handle.getResult();
                // The first page replaces the cached copy of this channel
                if (list != null && list.size() > 0 && page == 1) {
                    dao.deleteByType(chanId);
                    dao.saveList(chanId, list);
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                // A failure yields null, which onPostExecute treats like an empty page.
                return null;
            }
            return list;
        }

        @Override

        protected void onPostExecute(List<ZHCNewsBean> result) {
            super.onPostExecute(result);
            try {
                if(view ==null){
                    return;
                }
                // isEnd is true when a page brings no items. For example, if page 3 returns
                // nothing, the list keeps pages 1 and 2 and showList receives true.
                boolean isEnd = false;
                if (result != null && result.size() != 0) {
                    // Only page 1 clears, so a refresh replaces the list and loadMore appends to
                    // it.
                    if (page == 1) {
                        newsList.clear();
                    }
                    newsList.addAll(result);
                } else {
                    isEnd = true;
                }
                if (newsList != null && newsList.size() > 0) {
                    view.showList(newsList, isEnd);
                } else {
                    // When nothing has ever loaded, the network state decides between the
                    // no-network view and the empty view.
                    if (!Common.isNetworkAvailable(MainApplication.instance)) {
                        view.showNoNetwork();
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
