/*
 * Loads recommended users page by page on a background AsyncTask and hands the growing list to the
 * view. loadUsers goes back to page 1 and loadMore moves to the next page. Both start a
 * GetUserListRequest, which reads the shared page field when it runs. When a request finishes, a
 * page-1 result replaces the list and later pages add to it. The view then shows the users, a
 * network state or an empty view. cancel stops the current task and, when one exists, detaches the
 * view.
 */
package britenex.buddha.chat.presenter;

import android.content.Context;
import android.os.AsyncTask;

import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.chat.interf.IUserListP;
import britenex.buddha.chat.interf.IUserListV;
import britenex.buddha.entity.Fans;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.utils.Common;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class UserRecomendPresenter extends BasePresenter implements IUserListP {

    /**
     * Holds every page fetched since the last page-1 load; getUsers returns this same list object.
     */
    private List<Fans> users = new ArrayList<>();
    private AsyncTask<String, Void, List<Fans>> requestTask;
    /**
     * Starts at 1; a finished request for page 1 clears users before adding its data.
     */
    private int page = 1;
    /**
     * Number of users asked for per request.
     */
    private int pageSize = 6;
    private IUserListV view;
    private String keyword = "";

    public UserRecomendPresenter(Context mContext, IUserListV view, String keyword) {
        super(mContext);
        this.view = view;
        this.keyword = keyword;
    }

    @Override
    public List<Fans> getUsers() {
        return users;
    }

    @Override
    public void loadUsers() {
        // Going back to page 1 makes the result replace the list instead of extending it.
        page = 1;
        requestTask = new GetUserListRequest().executeOnExecutor(Executors.newCachedThreadPool(), new String[0]);

    }

    @Override
    public void cancel() {
        super.cancel();
        if (requestTask != null) {
            requestTask.cancel(true);
            requestTask = null;
            view = null;
        }
    }

    @Override
    public void loadMore() {
        // The page goes up before the task starts, so after page 2 has loaded the next call asks
        // for page 3.
        page++;
        requestTask = new GetUserListRequest().executeOnExecutor(Executors.newCachedThreadPool(), new String[0]);
    }

    private class GetUserListRequest extends AsyncTask<String, Void, List<Fans>> {

        @Override
        protected List<Fans> doInBackground(String... strings) {
            try {
                // DataHandle starts with an empty list, and the TypeToken tells it to parse the
                // response as List<Fans>.
                DataHandle result = new DataHandle<List<Fans>>(new ArrayList<Fans>());
                result.appCallPost(AppCallPost.getRecommendMaster(page,pageSize),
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
                // Example: 12 users are loaded and loadMore returns nothing, so the list stays at
                // 12 and noMore stays true.
                if (data != null && data.size() != 0) {
                    users.addAll(data);
                    noMore = false;
                }
                // With nothing to show, the network check decides between showLoading5 when
                // offline and the empty view when online.
                if (users != null && users.size() > 0) {
                    view.showUsers(users, noMore);
                } else if (!Common.isNetworkAvailable(mContext)) {
                    view.showLoading5();
                } else {
                    view.showEmptyView();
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
