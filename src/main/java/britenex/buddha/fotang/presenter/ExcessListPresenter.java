/*
 * Loads the excess list from the server in pages of 15 and gathers the pages into one list shared
 * with the view. loadFirstPage resets to page 1 and cancels any request in flight, while
 * loadNextPage moves the page forward and starts another request without cancelling the earlier
 * one. Each request keeps the page number it was created with, so its callback knows whether to
 * replace the list or append to it. getList returns that same list object, not a copy.
 */
package britenex.buddha.fotang.presenter;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import britenex.buddha.MainApplication;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.entity.ExcessItemBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.fotang.interf.IExcessListP;
import britenex.buddha.fotang.interf.IExcessListV;
import britenex.buddha.utils.Common;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class ExcessListPresenter extends BasePresenter implements IExcessListP {

    private AsyncTask<Object, Void, List<ExcessItemBean>> listTask;

    private IExcessListV view;
    /**
     * One-based: after the first page, loadNextPage requests page 2.
     */
    private int page = 1;
    private int pageSize = 15;
    private List<ExcessItemBean> list = new ArrayList<ExcessItemBean>();

    public ExcessListPresenter(Context context, IExcessListV view) {
        super(context);
        this.view = view;
    }

    @Override
    public void cancel() {
        super.cancel();
        try {
            if (listTask != null) {
                listTask.cancel(true);
                listTask = null;
            }
            view = null;
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    public void loadNextPage() {
        // The page advances before the request, even if the previous request failed, so each call
        // asks for the following page.
        page++;
        listTask = new GetExcessListRequest()
                .executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    public void loadFirstPage() {
        page = 1;
        // A cancelled task never gets onPostExecute, so a stale response cannot clear or append to
        // the list.
        if (listTask != null)
            listTask.cancel(true);
        listTask = new GetExcessListRequest()
                .executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    public List<ExcessItemBean> getList() {
        return list;
    }

    private class GetExcessListRequest extends
            AsyncTask<Object, Void, List<ExcessItemBean>> {
        String errorMessage = "";
        /**
         * The field initializer runs when the task is constructed on the calling thread, so later
         * changes to page do not affect this request.
         */
        private final int requestPage = page;

        @Override
        protected List<ExcessItemBean> doInBackground(Object... arg0) {
            try {
                // Reads the page captured when this task was created.
                DataHandle<List<ExcessItemBean>> handle = new DataHandle<List<ExcessItemBean>>(
                        new ArrayList<ExcessItemBean>()).appCallPost(
                        AppCallPost.getExcessList(requestPage, pageSize),
                        new TypeToken<List<ExcessItemBean>>() {
                        }.getType());
                List<ExcessItemBean> list = handle.getResult();
                errorMessage = handle.getErrorToast();
                return list;
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<ExcessItemBean> result) {
            super.onPostExecute(result);
            try {
                if (view == null)
                    return;
                // An empty page counts as the last page.
                boolean isLastPage = true;
                // The first page replaces the list; later pages append, so overlapping requests
                // can append pages out of order.
                if (requestPage == 1)
                    list.clear();
                // For example, page 1 returning 15 items clears the list, adds them and leaves
                // isLastPage false. A later empty page adds nothing and sets it true. A short page
                // of fewer than 15 items still counts as not the last page.
                if (result != null && result.size() != 0) {
                    isLastPage = false;
                    list.addAll(result);
                }
                // A failed request shows the server's text and takes the offline or failed
                // branch below instead of showing the list as complete.
                showToast(errorMessage);
                if (result != null && TextUtils.isEmpty(errorMessage))
                    view.showExcessList(list, isLastPage);
                else if (!Common.isNetworkAvailable(MainApplication.instance)) {
                    view.hideLoading();
                } else {
                    view.showLoading11();
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }
}
