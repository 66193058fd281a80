/*
 * Loads news for one tag page by page into a single list, which the view reads through getList.
 * refresh and loadMore each start a task that captures the page and tag when it is created. Page 1
 * clears the list and later pages append to it. setTag only changes the tag for tasks started
 * after it, so the new tag shows only after another refresh. Once cancel has cleared the view,
 * results are dropped; otherwise the view gets the list, a no-network state or an empty state.
 */
package britenex.buddha.news.presenter;

import android.content.Context;
import android.os.AsyncTask;

import britenex.buddha.MainApplication;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.entity.DtoNewsWithMediasBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.news.interf.INewsTagV;
import britenex.buddha.utils.Common;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * Presenter for the news of one tag ("News.ListByTag"), paged into one list.
 */
public class NewsTagPresenter extends BasePresenter {
    private INewsTagV view;
    /**
     * Read only when a task is created; a running task keeps its own copy.
     */
    private String tag;
    private AsyncTask<Void, Void, List<DtoNewsWithMediasBean>> listTask;
    private List<DtoNewsWithMediasBean> newsList = new ArrayList<>();
    /**
     * The page for the next request. loadMore raises it before starting a task.
     */
    private int page = 1;
    private int pageSize = 15;

    public NewsTagPresenter(Context context, INewsTagV view, String tag) {
        super(context);
        this.view = view;
        this.tag = tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public List<DtoNewsWithMediasBean> getList() {
        return newsList;
    }

    @Override
    public void cancel() {
        super.cancel();
        view = null;
        if (listTask != null) {
            listTask.cancel(true);
            listTask = null;
        }
    }

    public void refresh() {
        page = 1;
        // An earlier task is not cancelled here. When its result arrives, it merges according to
        // its own captured page.
        listTask = new NewsTagTask().executeOnExecutor(Executors.newCachedThreadPool());
    }

    public void loadMore() {
        page++;
        listTask = new NewsTagTask().executeOnExecutor(Executors.newCachedThreadPool());
    }

    private class NewsTagTask extends AsyncTask<Void, Void, List<DtoNewsWithMediasBean>> {
        private final int taskPage = page;
        /**
         * Captured so that a setTag call during a request does not change which tag this task asks
         * for.
         */
        private final String taskTag = tag;

        @Override
        protected List<DtoNewsWithMediasBean> doInBackground(Void... params) {
            try {
                DataHandle<List<DtoNewsWithMediasBean>> handle = new DataHandle<List<DtoNewsWithMediasBean>>(new ArrayList<DtoNewsWithMediasBean>());
                return handle.appCallPost(AppCallPost.ListByTag(taskTag, taskPage, pageSize), new TypeToken<List<DtoNewsWithMediasBean>>() {
                }.getType()).getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<DtoNewsWithMediasBean> result) {
            super.onPostExecute(result);
            try {
                if (view == null) {
                    return;
                }
                if (taskPage == 1) {
                    newsList.clear();
                }
                // With pageSize 15, a page of 15 rows keeps load-more on. A page of 4 rows, or
                // null, ends it.
                boolean isEnd = result == null || result.size() < pageSize;
                if (result != null) {
                    newsList.addAll(result);
                }
                // The checks run in order: listed rows first, then a missing network, then empty.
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
