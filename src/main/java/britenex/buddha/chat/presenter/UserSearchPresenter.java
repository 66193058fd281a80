/*
 * Runs paged user searches on a background AsyncTask and reports the collected results to the
 * search view. search cancels any request in flight, goes back to page 1 and passes the keyword as
 * the task parameter. loadMore moves the shared page counter forward and starts another task with
 * the keyword it is given. When a task finishes, page 1 replaces the result list and later pages
 * add to it. The view then gets results, a failure state when offline, or an empty state.
 */
package britenex.buddha.chat.presenter;

import android.content.Context;
import android.os.AsyncTask;

import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.chat.interf.IUserSearchP;
import britenex.buddha.chat.interf.IUserSearchV;
import britenex.buddha.entity.Fans;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.utils.Common;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class UserSearchPresenter extends BasePresenter implements IUserSearchP {

    /**
     * Holds the results of the current search across pages; getResults returns this same list
     * object.
     */
    private List<Fans> users = new ArrayList<>();
    private AsyncTask<String, Void, List<Fans>> requestTask;
    /**
     * A finished request for page 1 clears users first, so a new search never mixes with old
     * results.
     */
    private int page = 1;
    /**
     * Number of users asked for per request.
     */
    private int pageSize = 15;
    private IUserSearchV view;
    private String keyword = "";

    public UserSearchPresenter(Context mContext, IUserSearchV view ) {
        super(mContext);
        this.view = view;
    }

    @Override
    public List<Fans> getResults() {
        return users;
    }

    @Override
    public void cancel() {
        super.cancel();
        if(requestTask!=null){
            // Interrupts the running request if it is still working.
            requestTask.cancel(true);
            requestTask = null;
        }
        // The view is cleared even when no task exists, so any result that arrives later is
        // ignored.
        view = null;
    }

    @Override
    public void search(String keyword) {
        // Cancelling the previous search first stops it from delivering results once the new
        // keyword has been sent.
        if (requestTask != null) {
            requestTask.cancel(true);
        }
        page = 1;
        // The keyword is passed as the task parameter and read back as strings[0] in
        // doInBackground.
        requestTask = new GetUserListRequest().executeOnExecutor(Executors.newCachedThreadPool(),keyword);

    }

    @Override
    public void loadMore(String keyword) {
        // loadMore does not cancel a running task, and it must get the same keyword as the last
        // search to continue that result list.
        page++;
        requestTask = new GetUserListRequest().executeOnExecutor(Executors.newCachedThreadPool(),keyword);
    }

    private class GetUserListRequest extends AsyncTask<String, Void, List<Fans>> {

        @Override
        protected List<Fans> doInBackground(String... strings) {
            try {
                DataHandle result = new DataHandle<List<Fans>>(new ArrayList<Fans>());
                // The page is read here when the task runs, not when it was started.
                result.appCallPost(AppCallPost.searchAllUser(page,pageSize,strings[0]),
                        new TypeToken<List<Fans>>() {
                        }.getType());
                return (List<Fans>) result.getResult();
            } catch (Exception ex) {
                // Any failure is reported and null is returned, which onPostExecute treats like an
                // empty page.
                ExCatch.catchUpLoad(ex);
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<Fans> data) {
            super.onPostExecute(data);
            try {
                // A null view means cancel already ran, so the result is dropped.
                if (view == null) {
                    return;
                }
                // true when this page brought no new users
                boolean noMore = true;
                if (page == 1) {
                    users.clear();
                }
                // Example: 15 results are shown and page 2 returns 4, so the list grows to 19 and
                // noMore becomes false.
                if (data != null && data.size() != 0) {
                    users.addAll(data);
                    noMore = false;
                }
                // With no results, the network check picks the failure state when offline and the
                // empty state otherwise.
                if (users != null && users.size() > 0) {
                    view.showResults(users, noMore);
                } else if (!Common.isNetworkAvailable(mContext)) {
                    view.showSearchFailed();
                } else {
                    view.showSearchEmpty();
                }

            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    }
}
