/*
 * Pages through the bath item list from the server and collects the results in one list that is
 * shared with the view. loadFirstPage resets the page index to 1, loadNextPage advances it, and
 * each starts a request that reads the current index with a page size of 15. When a result
 * arrives, page 1 replaces the list and later pages are appended; an empty or failed page is
 * flagged so the view can stop asking for more. cancel() stops the current request and detaches
 * the view.
 */
package britenex.buddha.fotang.presenter;

import android.content.Context;
import android.os.AsyncTask;

import britenex.buddha.MainApplication;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.entity.BathBuddhaItemBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.fotang.interf.IYuFoListP;
import britenex.buddha.fotang.interf.IYuFoListV;
import britenex.buddha.utils.Common;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class YuFoListPresenter extends BasePresenter implements IYuFoListP {

    private IYuFoListV view;
    private int pageIndex = 1;
    private int pageSize = 15;
    /**
     * The same instance is returned by getList and passed to showBathList, and it is changed in
     * place rather than replaced.
     */
    private List<BathBuddhaItemBean> buddhaList = new ArrayList<>();

    /**
     * Only the latest request is tracked, and cancel() stops only that one.
     */
    private AsyncTask<Object, Void, List<BathBuddhaItemBean>> loadTask;

    public YuFoListPresenter(Context context, IYuFoListV view) {
        super(context);
        this.view = view;
    }

    @Override
    public void cancel() {
        super.cancel();
        try {
            if (loadTask != null) {
                loadTask.cancel(true);
                loadTask = null;
            }
            view = null;
        } catch (Exception ex) {
            ExCatch.catchUpLoad(ex);
        }
    }

    @Override
    public List<BathBuddhaItemBean> getList() {
        return buddhaList;
    }

    @Override
    public void loadFirstPage() {
        pageIndex = 1;
        loadTask = new GetExcessListRequest().executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    public void loadNextPage() {
        // The page counter is advanced before the request, so the result is appended.
        pageIndex++;
        loadTask = new GetExcessListRequest().executeOnExecutor(Executors.newCachedThreadPool());
    }

    private class GetExcessListRequest extends AsyncTask<Object, Void, List<BathBuddhaItemBean>> {
        String erroToast = "";

        @Override
        protected List<BathBuddhaItemBean> doInBackground(Object... params) {
            try {
                DataHandle<List<BathBuddhaItemBean>> dataHandle = new DataHandle<>(new ArrayList<BathBuddhaItemBean>());
                // pageIndex is read on the background thread when the task runs, so it reflects
                // the most recent loadFirstPage or loadNextPage call.
                dataHandle.appCallPost(AppCallPost.getBathBuddhaList(pageIndex, pageSize), new TypeToken<List<BathBuddhaItemBean>>() {
                }.getType());
                List<BathBuddhaItemBean> data = dataHandle.getResult();
                erroToast = dataHandle.getErrorToast();
                return data;
            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
            }
            // Returns null after an exception, and onPostExecute treats that the same as an empty
            // page.
            return null;
        }

        @Override
        protected void onPostExecute(List<BathBuddhaItemBean> data) {
            super.onPostExecute(data);
            try {
                if (view == null) {
                    return;
                }
                boolean loadMoreFaild = false;
                // An empty or null page leaves the list untouched and only raises the flag passed
                // to showBathList.
                if (data == null || data.size() == 0) {
                    loadMoreFaild = true;
                } else {
                    // For example, if page 1 returns 15 items, the list is cleared and refilled
                    // with 15; if page 2 then returns 7, the list holds 22.
                    if (pageIndex == 1) {
                        buddhaList.clear();
                    }
                    buddhaList.addAll(data);
                }
                // A non-empty list is shown even when this page failed; an empty list calls
                // showLoading12 when the network is available and hideLoading otherwise.
                if (buddhaList != null && buddhaList.size() > 0) {
                    view.showBathList(buddhaList, loadMoreFaild);
                } else {
                    if (Common.isNetworkAvailable(MainApplication.instance)) {
                        view.showLoading12();
                    } else {
                        view.hideLoading();
                    }
                }
            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
            }
        }
    }
}
