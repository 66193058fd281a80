/*
 * Runs a keyword temple search off the main thread and passes the results to a view. searchTemple
 * starts a SearchTempleRequest that posts the keyword with page 1 and size 15. onPostExecute then
 * refills the shared templeList and tells the view to show either the results or the empty state.
 * getSearchResults returns that same list. cancel stops the pending task and drops the view, so a
 * result that arrives late is ignored.
 */
package britenex.buddha.master.presenter;

import android.content.Context;
import android.os.AsyncTask;

import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.entity.TempleBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.master.interf.ITempleSearchListP;
import britenex.buddha.master.interf.ITempleSearchListV;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class TempleSearchPresenter extends BasePresenter implements ITempleSearchListP {
    private ITempleSearchListV view;
    /**
     * This one list object is handed both to the view and to getSearchResults, and it is cleared
     * and refilled rather than replaced, so anyone holding it sees the newest contents.
     */
    private List<TempleBean> templeList = new ArrayList<>();
    private int pageNum = 1;
    private int pageSize = 15;
    private AsyncTask<Object, Void, List<TempleBean>> searchTask;

    public TempleSearchPresenter(Context context, ITempleSearchListV templeSearchListV) {
        super(context);
        this.view = templeSearchListV;
    }

    @Override
    public void searchTemple(String submit) {
        // Only the latest task is kept in searchTask, so cancel can reach only that one.
        searchTask = new SearchTempleRequest()
                .executeOnExecutor(Executors.newCachedThreadPool(), submit);
    }

    private class SearchTempleRequest extends AsyncTask<Object, Void, List<TempleBean>> {
        String errorTost = "";

        @Override
        protected List<TempleBean> doInBackground(Object... params) {
            try {
                String searchkey = (String) params[0];
                // The empty ArrayList is the handle's starting value, and the TypeToken carries
                // the full generic type List<TempleBean>, which erasure would otherwise lose for
                // Gson.
                DataHandle<List<TempleBean>> dataHandle = new DataHandle<List<TempleBean>>(new ArrayList<TempleBean>())
                        .appCallPost(AppCallPost.searchTempleList(searchkey,pageNum, pageSize), new TypeToken<List<TempleBean>>() {
                        }.getType());
                List<TempleBean> data = dataHandle.getResult();
                errorTost = dataHandle.getErrorToast();
                return data;
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                // A null return marks failure; onPostExecute then falls through to
                // showSearchEmpty.
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<TempleBean> result) {
            super.onPostExecute(result);
            try {
                // view is null once cancel has run, so a finished task makes no UI calls.
                if (view == null) return;
                // The list is cleared even when result is null or empty, so a failed search also
                // wipes the previous hits; for example, 10 old hits followed by an error leaves 0
                // and shows the empty state.
                templeList.clear();
                if (result != null && result.size() > 0) {
                    templeList.addAll(result);
                }
                if (templeList != null && templeList.size() > 0) {
                    view.showSearchResults(templeList, true);
                } else {
                    view.showSearchEmpty();
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

    @Override
    public List<TempleBean> getSearchResults() {
        return templeList;
    }

    @Override
    public void cancel() {
        super.cancel();
        try {
            if (searchTask != null) {
                // cancel(true) may interrupt the background thread, and AsyncTask then skips
                // onPostExecute for a cancelled task.
                searchTask.cancel(true);
                searchTask = null;
            }
            view = null;
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }
}
