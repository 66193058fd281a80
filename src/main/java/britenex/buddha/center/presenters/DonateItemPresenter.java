/*
 * Fetches the whole list of donation items on a background AsyncTask and refills the one list that
 * the view's adapter shares. loadData and loadMore run the same request, and each successful
 * result clears the list before adding, so repeated calls do not stack copies. A null result (the
 * request failed) only hides the loading state and keeps the old items, and an empty result shows
 * the error view. cancel drops the view and cancels the latest task.
 */
package britenex.buddha.center.presenters;

import android.content.Context;
import android.os.AsyncTask;

import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.center.interf.IDonateListP;
import britenex.buddha.center.interf.IDonateListV;
import britenex.buddha.entity.DonateItemInfoBean;
import britenex.buddha.exception.ExCatch;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * Loads the donation items (PayItemInfo.ListPayItemInfo) into getList(). The service has no pages,
 * so loadMore reads the whole list again.
 */
public class DonateItemPresenter extends BasePresenter implements IDonateListP {

    private IDonateListV view;
    private List<DonateItemInfoBean> list = new ArrayList<>();
    private AsyncTask<Void, Void, List<DonateItemInfoBean>> task;

    public DonateItemPresenter(Context context, IDonateListV view) {
        super(context);
        this.view = view;
    }

    @Override
    public void loadData() {
        // Each call makes a new cached pool and overwrites task, so only the latest request can be
        // cancelled.
        task = new GetDonateItemRequest().executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    public void loadMore() {
        loadData();
    }

    @Override
    public List<DonateItemInfoBean> getList() {
        return list;
    }

    @Override
    public void cancel() {
        super.cancel();
        // With the view nulled, onPostExecute returns early if a result still arrives.
        view = null;
        if (task != null) {
            task.cancel(true);
            task = null;
        }
    }

    private class GetDonateItemRequest extends AsyncTask<Void, Void, List<DonateItemInfoBean>> {

        @Override
        protected List<DonateItemInfoBean> doInBackground(Void... params) {
            try {
                DataHandle<List<DonateItemInfoBean>> dataHandle = new DataHandle<List<DonateItemInfoBean>>(null)
                        .appCallPost(AppCallPost.getDonateList(), new TypeToken<List<DonateItemInfoBean>>() {
                        }.getType());
                return dataHandle.getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<DonateItemInfoBean> result) {
            super.onPostExecute(result);
            try {
                if (view == null)
                    return;
                if (result == null) {
                    view.hideLoading();
                    return;
                }
                // Cleared in place rather than reassigned, because getList() hands out this same
                // instance.
                list.clear();
                list.addAll(result);
                if (list.isEmpty()) {
                    view.showError();
                } else {
                    // noMore is always true because there is never a next page to ask for.
                    view.showList(list, true);
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }
}
