/*
 * Runs keyword searches page by page and gathers the results into one list, which the view reads
 * through getList. refresh cancels any running search, goes back to page 1 and stores the keyword.
 * Each task copies the page number when it is created: page 1 clears the list and later pages
 * append to it. After each result the view is shown the list if it has rows; otherwise a
 * no-network state or an empty state.
 */
package britenex.buddha.news.presenter;

import android.content.Context;
import android.os.AsyncTask;

import britenex.buddha.MainApplication;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.entity.NewsBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.news.interf.INewsSearchListV;
import britenex.buddha.utils.Common;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * Presenter for news search results ("News.Search"); load-more keeps the keyword of the last
 * refresh.
 */
public class NewsSearchPresenter extends BasePresenter {
    private INewsSearchListV view;
    private List<NewsBean> newsList = new ArrayList<>();
    private AsyncTask<String, Void, List<NewsBean>> searchTask;
    private String keyword = "";
    /**
     * The page for the next request. loadMore raises it before starting a task, and refresh sets
     * it back to 1.
     */
    private int page = 1;
    /**
     * Rows per page. A shorter page marks the end.
     */
    private int pageSize = 15;

    public NewsSearchPresenter(Context context, INewsSearchListV view) {
        super(context);
        this.view = view;
    }

    @Override
    public void cancel() {
        super.cancel();
        view = null;
        if (searchTask != null) {
            searchTask.cancel(true);
            searchTask = null;
        }
    }

    public List<NewsBean> getList() {
        return newsList;
    }

    public void refresh(String keyword) {
        // AsyncTask.cancel stops the old task's onPostExecute. Results for an earlier keyword
        // therefore cannot land after the new first page.
        if (searchTask != null) {
            searchTask.cancel(true);
        }
        page = 1;
        this.keyword = keyword;
        searchTask = new SearchTask().executeOnExecutor(Executors.newCachedThreadPool(), this.keyword);
    }

    public void loadMore(String keyword) {
        page++;
        searchTask = new SearchTask().executeOnExecutor(Executors.newCachedThreadPool(), this.keyword);
    }

    private class SearchTask extends AsyncTask<String, Void, List<NewsBean>> {
        /**
         * Captured when the task is built, so later changes to page do not change which page this
         * task asks for or how it merges.
         */
        private final int taskPage = page;

        @Override
        protected List<NewsBean> doInBackground(String... params) {
            try {
                DataHandle<List<NewsBean>> handle = new DataHandle<List<NewsBean>>(new ArrayList<NewsBean>());
                return handle.appCallPost(AppCallPost.searchNews(params[0], taskPage, pageSize), new TypeToken<List<NewsBean>>() {
                }.getType()).getResult();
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
                if (taskPage == 1) {
                    newsList.clear();
                }
                // With pageSize 15, a page of 15 results keeps load-more open. A page of 7
                // results, or a failed request (null), marks the end.
                boolean isEnd = result == null || result.size() < pageSize;
                if (result != null) {
                    newsList.addAll(result);
                }
                // If a load-more fails while rows are already listed, the list is still shown,
                // with isEnd true.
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
