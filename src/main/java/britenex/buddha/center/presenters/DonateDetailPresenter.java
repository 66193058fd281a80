/*
 * Fetches donation records in pages of PAGE_SIZE on a background AsyncTask and merges each page
 * into the one list the view shows. loadData asks for page 1 and loadMore asks for the page after
 * the last one stored. onPostExecute clears the list only for page 1, appends the page, records it
 * as pageIndex, then shows an empty state or the list. cancel drops the view and cancels the
 * latest task, so a result that still arrives is not shown.
 */
package britenex.buddha.center.presenters;

import android.content.Context;
import android.os.AsyncTask;

import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.center.interf.IDonateDetailListP;
import britenex.buddha.center.interf.IDonateDetailListV;
import britenex.buddha.entity.DonateDetailListBean;
import britenex.buddha.exception.ExCatch;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * Loads the user's donation records page by page (UserCapital.ListMyShanyuan). The view's adapter
 * wraps getList(), so each result is written into that same list.
 */
public class DonateDetailPresenter extends BasePresenter implements IDonateDetailListP {

    private static final int PAGE_SIZE = 15;
    private IDonateDetailListV view;
    private List<DonateDetailListBean> list = new ArrayList<>();
    /**
     * The last page merged into list. It changes only after a non-null result, so a failed
     * loadMore asks for the same next page again.
     */
    private int pageIndex = 1;
    private AsyncTask<Integer, Void, List<DonateDetailListBean>> task;

    public DonateDetailPresenter(Context context, IDonateDetailListV view) {
        super(context);
        this.view = view;
    }

    @Override
    public void loadData() {
        // Each call makes a new cached pool and overwrites task, so cancel reaches only the latest
        // request.
        task = new GetDonateDetailRequest().executeOnExecutor(Executors.newCachedThreadPool(), 1);
    }

    @Override
    public void loadMore() {
        // Example: after pages 1 and 2 were merged, pageIndex is 2, so this requests page 3.
        task = new GetDonateDetailRequest().executeOnExecutor(Executors.newCachedThreadPool(), pageIndex + 1);
    }

    @Override
    public List<DonateDetailListBean> getList() {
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

    private class GetDonateDetailRequest extends AsyncTask<Integer, Void, List<DonateDetailListBean>> {
        /**
         * The page this task asked for, read again in onPostExecute to choose between replacing
         * and appending.
         */
        private int page;

        @Override
        protected List<DonateDetailListBean> doInBackground(Integer... params) {
            try {
                page = params[0];
                DataHandle<List<DonateDetailListBean>> dataHandle = new DataHandle<List<DonateDetailListBean>>(null)
                        .appCallPost(AppCallPost.getUserDonateDetail(page, PAGE_SIZE), new TypeToken<List<DonateDetailListBean>>() {
                        }.getType());
                return dataHandle.getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            // A null result marks a failed request, and onPostExecute then only hides the loading
            // state.
            return null;
        }

        @Override
        protected void onPostExecute(List<DonateDetailListBean> result) {
            super.onPostExecute(result);
            try {
                if (view == null)
                    return;
                if (result == null) {
                    view.hideLoading();
                    return;
                }
                // Page 1 replaces the contents in place (a first load or refresh), and later pages
                // append. The list is not reassigned because getList() hands out this same
                // instance.
                if (page == 1) {
                    list.clear();
                }
                list.addAll(result);
                pageIndex = page;
                // The list is empty when nothing has been merged yet, for example when page 1 came
                // back with no records. With PAGE_SIZE 15, a page of 15 leaves more to load, and a
                // page of 7 ends the paging.
                if (list.isEmpty()) {
                    view.showLoading4();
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
