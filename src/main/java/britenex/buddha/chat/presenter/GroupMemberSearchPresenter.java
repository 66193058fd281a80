/*
 * Searches the members of one group by keyword, page by page, and hands the accumulated list to a
 * view. search resets to page 1 and starts a background request, while loadMore advances the page
 * and reuses the stored keyword. Each task makes the server call off the main thread. Back on the
 * main thread it merges the page into the shared results list and picks which view method to call.
 * cancel stops the running task and drops the view, after which late results are ignored.
 */
package britenex.buddha.chat.presenter;

import android.content.Context;
import android.os.AsyncTask;

import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.chat.interf.IGroupMemSearchP;
import britenex.buddha.chat.interf.IGroupMemSearchV;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.master.bean.GroupBean;
import britenex.buddha.utils.Common;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class GroupMemberSearchPresenter extends BasePresenter implements IGroupMemSearchP {
    private IGroupMemSearchV view;
    private AsyncTask<String, Void, List<GroupBean>> searchTask;
    /**
     * Accumulated rows across pages. The same instance is handed to the view and returned by
     * getList, so it is cleared in place rather than replaced.
     */
    private List<GroupBean> results = new ArrayList<>();
    private int page = 1, pageSize = 15;
    private int groupId = 0;
    private String keyword = "";
    public GroupMemberSearchPresenter(Context mContext, IGroupMemSearchV view, int groupId) {
        super(mContext);
        this.view = view;
        this.groupId = groupId;
    }

    @Override
    public void search(String keyword) {
        // Cancelling with interrupt means the old task's onPostExecute does not run, so a slow
        // reply for an earlier keyword cannot overwrite the new results.
        if (searchTask != null) {
            searchTask.cancel(true);
        }
        // Page must be reset before the task starts, because onPostExecute reads this shared field
        // to decide whether to clear the list.
        page = 1;
        this.keyword = keyword;
        searchTask = new SearchGroupUsers().executeOnExecutor(Executors.newCachedThreadPool(), this.keyword);
    }

    // Loads the next page for the keyword of the last search
    @Override
    public void loadMore(String keyword) {
        page++;
        searchTask = new SearchGroupUsers().executeOnExecutor(Executors.newCachedThreadPool(), this.keyword);
    }

    private class SearchGroupUsers extends AsyncTask<String, Void, List<GroupBean>> {

        @Override
        protected List<GroupBean> doInBackground(String... keys) {
            try {
                DataHandle<List<GroupBean>> data = new DataHandle<List<GroupBean>>(new ArrayList<GroupBean>()).appCallPost(AppCallPost.SearchGroupUser(groupId, keys[0], page, pageSize), new TypeToken<List<GroupBean>>() {
                }.getType());
                return data.getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<GroupBean> groups) {
            super.onPostExecute(groups);
            boolean over = false;
            try {
                if (view == null) return;
                // page is read when the reply arrives, not when the request was sent.
                if (page == 1) {
                    results.clear();
                }

                if (groups != null && groups.size() != 0) {
                    results.addAll(groups);
                    // A short page marks the end: with pageSize 15, a reply of 15 rows keeps over
                    // false and a reply of 7 rows sets it true.
                    if (groups.size() < pageSize) over = true;
                } else {
                    over = true;
                }

                // With nothing accumulated, the view gets a no-result state when offline and an
                // empty state when the network is up.
                if (results != null && results.size() > 0) {
                    view.showSearchResult(results, over);
                } else {
                    if (!Common.isNetworkAvailable(mContext)) {
                        view.showSearchNoResult();
                    } else {
                        view.showSearchEmpty();
                    }
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

    @Override
    public List<GroupBean> getList() {
        return results;
    }

    @Override
    public void cancel() {
        super.cancel();
        if (searchTask != null) {
            searchTask.cancel(true);
            searchTask = null;
        }
        view = null;
    }
}
