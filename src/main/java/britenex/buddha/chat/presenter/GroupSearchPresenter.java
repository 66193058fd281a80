/*
 * Searches all groups by keyword in pages of 15 and feeds the growing result list to a view.
 * search cancels any running task and resets to page 1. loadMore advances the page and takes the
 * keyword from its argument, so the caller must pass the same keyword it searched with. Results
 * are fetched off the main thread and merged on it: page 1 replaces the list and later pages
 * append to it.
 */
package britenex.buddha.chat.presenter;

import android.content.Context;
import android.os.AsyncTask;

import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.chat.interf.IGroupSearchP;
import britenex.buddha.chat.interf.IGroupSearchV;
import britenex.buddha.entity.DtoGroupSimpleInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.utils.Common;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class GroupSearchPresenter extends BasePresenter implements IGroupSearchP {
    private IGroupSearchV view;
    private AsyncTask<String, Void, List<DtoGroupSimpleInfo>> searchTask;
    private List<DtoGroupSimpleInfo> groups = new ArrayList<>();
    private int page = 1, pageSize = 15;
    private String keyword = "";
    public GroupSearchPresenter(Context mContext, IGroupSearchV view) {
        super(mContext);
        this.view = view;
    }

    @Override
    public List<DtoGroupSimpleInfo> getResults() {
        return groups;
    }

    @Override
    public void search(String keyword) {
        if (searchTask != null) {
            // A cancelled task never reaches onPostExecute, so a reply for an older keyword cannot
            // mix into the new search.
            searchTask.cancel(true);
        }
        // Must be set before the task starts, because the background call and onPostExecute both
        // read this shared field.
        page = 1;
        searchTask = new GetUserAddGroups().executeOnExecutor(Executors.newCachedThreadPool(), keyword);
    }

    @Override
    public void loadMore(String key) {
        page++;
        // The previous task is not cancelled here. Both tasks share page, so a request uses
        // whatever value page holds when doInBackground runs.
        searchTask = new GetUserAddGroups().executeOnExecutor(Executors.newCachedThreadPool(), key);
    }

    private class GetUserAddGroups extends AsyncTask<String, Void, List<DtoGroupSimpleInfo>> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected List<DtoGroupSimpleInfo> doInBackground(String... key) {
            try {

                DataHandle<List<DtoGroupSimpleInfo>> data = new DataHandle<List<DtoGroupSimpleInfo>>(new ArrayList<DtoGroupSimpleInfo>()).appCallPost(AppCallPost.searchAllGroups(key[0], page, pageSize), new TypeToken<List<DtoGroupSimpleInfo>>() {
                }.getType());
                return data.getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return null;
        }


        @Override
        protected void onPostExecute(List<DtoGroupSimpleInfo> groups1) {
            super.onPostExecute(groups1);
            boolean over = false;
            try {
                if (view == null) return;
                // The first page starts a fresh list; later pages append to it.
                if (page == 1) {
                    groups.clear();
                }

                if (groups1 == null || groups1.size() == 0) {
                    over = true;
                }else {
                    groups.addAll(groups1);
                    // Fewer rows than pageSize marks the last page: 15 rows leaves over false, and
                    // 4 rows sets it true.
                    if (groups1.size() < pageSize) over = true;
                }
                // With no rows at all, the view shows a network error when offline and an
                // empty-search state otherwise.
                if (groups != null && groups.size() > 0) {
                    view.showResults(groups, over);
                } else {
                    if (!Common.isNetworkAvailable(mContext)) {
                        view.showNetworkError();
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
    public void cancel() {
        super.cancel();
        if (searchTask != null) {
            searchTask.cancel(true);
            searchTask = null;
        }
        view = null;
    }
}
