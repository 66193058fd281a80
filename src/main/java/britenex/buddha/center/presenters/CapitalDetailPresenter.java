/*
 * Loads the user's capital records in pages of PAGE_SIZE on background AsyncTasks. loadData asks
 * for page 1 and loadMore asks for the page after pageIndex. When a page arrives on the UI thread,
 * page 1 replaces the shared list, any other page is appended to it, and pageIndex moves to that
 * page. The view then gets showList, showError or hideLoading. cancel detaches the view and
 * cancels the latest task.
 */
package britenex.buddha.center.presenters;

import android.content.Context;
import android.os.AsyncTask;

import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.center.interf.ICapitalListP;
import britenex.buddha.center.interf.ICapitalListV;
import britenex.buddha.entity.CapitalRecordBean;
import britenex.buddha.exception.ExCatch;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * Loads the user's capital records page by page (UserCapital.ListMyConsume). The view's adapter
 * wraps getList(), so each result is written into that same list.
 */
public class CapitalDetailPresenter extends BasePresenter implements ICapitalListP {

    private static final int PAGE_SIZE = 15;
    private ICapitalListV view;
    private List<CapitalRecordBean> list = new ArrayList<>();
    /**
     * This is the last page merged into list. It changes only when a page arrives, so a failed
     * loadMore asks for the same page again: after pages 1 and 2, loadMore asks for 3, and if 3
     * fails pageIndex stays 2.
     */
    private int pageIndex = 1;
    /**
     * Only the most recent request is kept, so cancel stops that one alone.
     */
    private AsyncTask<Integer, Void, List<CapitalRecordBean>> task;

    public CapitalDetailPresenter(Context context, ICapitalListV view) {
        super(context);
        this.view = view;
    }

    @Override
    public void loadData() {
        // The old rows stay in list until the page 1 answer arrives and clears them.
        task = new GetCapitalDetailRequest().executeOnExecutor(Executors.newCachedThreadPool(), 1);
    }

    @Override
    public void loadMore() {
        task = new GetCapitalDetailRequest().executeOnExecutor(Executors.newCachedThreadPool(), pageIndex + 1);
    }

    @Override
    public List<CapitalRecordBean> getList() {
        return list;
    }

    @Override
    public void cancel() {
        super.cancel();
        view = null;
        if (task != null) {
            task.cancel(true);
            task = null;
        }
    }

    private class GetCapitalDetailRequest extends AsyncTask<Integer, Void, List<CapitalRecordBean>> {
        /**
         * The requested page is kept so that onPostExecute knows whether to replace or append.
         */
        private int page;

        @Override
        protected List<CapitalRecordBean> doInBackground(Integer... params) {
            try {
                page = params[0];
                DataHandle<List<CapitalRecordBean>> dataHandle = new DataHandle<List<CapitalRecordBean>>(null)
                        .appCallPost(AppCallPost.getUserCapitalDetail(page, PAGE_SIZE), new TypeToken<List<CapitalRecordBean>>() {
                        }.getType());
                return dataHandle.getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            // An exception gives null, which onPostExecute treats as a failed request.
            return null;
        }

        @Override
        protected void onPostExecute(List<CapitalRecordBean> result) {
            super.onPostExecute(result);
            try {
                if (view == null)
                    return;
                // A failed request only hides the loading state; list and pageIndex keep their
                // values.
                if (result == null) {
                    view.hideLoading();
                    return;
                }
                if (page == 1) {
                    list.clear();
                }
                list.addAll(result);
                pageIndex = page;
                // The list is empty only when page 1 came back empty. An empty later page leaves
                // the rows and reports noMore as true, since 0 < 15.
                if (list.isEmpty()) {
                    view.showError();
                } else {
                    // The views hand this flag to setNoMore: true once a page comes back short.
                    view.showList(list, result.size() < PAGE_SIZE);
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }
}
