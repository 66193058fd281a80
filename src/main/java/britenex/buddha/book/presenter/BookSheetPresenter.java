/*
 * Loads the book sheet list one page at a time in a background task and hands the accumulated list
 * to a view. It also posts the removal of one book from the shelf and reports the result to a
 * second view. The list, page number and page size are shared between refresh/loadMore on the main
 * thread and the request task. That task reads pageIndex when it runs and may change it again when
 * it finishes. refresh starts over from page 1, loadMore appends the next page, and cancel
 * detaches the list view so later results are dropped.
 */
package britenex.buddha.book.presenter;

import android.content.Context;
import android.os.AsyncTask;

import britenex.buddha.MainApplication;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.book.interf.IBookSheetListP;
import britenex.buddha.book.interf.IBookSheetListV;
import britenex.buddha.book.interf.IBookSheetRemove;
import britenex.buddha.entity.BookSheetBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.utils.Common;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class BookSheetPresenter extends BasePresenter implements IBookSheetListP {
    /**
     * Set only by the removal constructor; the list constructor leaves it null, and cancel() does
     * not clear it.
     */
    private IBookSheetRemove mBookSheetRemove;
    private IBookSheetListV mSheetListV;
    /**
     * Holds only the most recent list request, so cancel() stops that one; an older request still
     * running finds the view null when it completes and returns early.
     */
    private AsyncTask<String, Void, List<BookSheetBean>> mSearchRequest;
    /**
     * Accumulated across pages and returned as the same instance by getList(), so callers see
     * later appends and clears.
     */
    private List<BookSheetBean> mBookSheetList = new ArrayList<>();
    /**
     * 1-based page number sent with each list request; refresh resets it to 1 and loadMore raises
     * it.
     */
    private int pageIndex = 1;
    /**
     * Read when each request runs, so setPageSize takes effect from the next request on.
     */
    private int pageSize = 15;

    /**
     * Builds a presenter for paging the list; removal results need the other constructor's view.
     */
    public BookSheetPresenter(Context context, IBookSheetListV iBookSheetListV) {
        super(context);
        mSheetListV = iBookSheetListV;
    }

    /**
     * Builds a presenter for removal; the list view stays null, so any list result would stop at
     * the null-view check in onPostExecute.
     */
    public BookSheetPresenter(Context context, IBookSheetRemove iBookSheetRemove) {
        super(context);
        mBookSheetRemove = iBookSheetRemove;
    }

    /**
     * bookId is the task's only parameter, read back as params[0]; the task is not kept in a
     * field, so cancel() cannot stop it.
     */
    public void removeBookSheet(String bookId) {
        RemoveFromBookShelf bookShelf = new RemoveFromBookShelf();
        bookShelf.executeOnExecutor(Executors.newCachedThreadPool(), bookId);
    }

    @Override
    public void cancel() {
        try {
            mContext = null;
            // Clearing the view is what makes list tasks still in flight discard their results in
            // onPostExecute.
            mSheetListV = null;
            if (mSearchRequest != null) {
                // cancel(true) may interrupt the background call, and a cancelled AsyncTask does
                // not run onPostExecute.
                mSearchRequest.cancel(true);
                mSearchRequest = null;
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    public List<BookSheetBean> getList() {
        return mBookSheetList;
    }

    @Override
    public void loadMore() {
        // The page number is raised before the request starts. A failed or empty page is
        // rolled back in onPostExecute, so the next loadMore asks for the same page again.
        pageIndex = pageIndex + 1;
        mSearchRequest = new GetBookNewsRequest().executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    public void refresh() {
        // Page 1 makes onPostExecute clear the list before adding, so the new result replaces the
        // old one rather than appending.
        pageIndex = 1;
        mSearchRequest = new GetBookNewsRequest().executeOnExecutor(Executors.newCachedThreadPool());
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    private class GetBookNewsRequest extends AsyncTask<String, Void, List<BookSheetBean>> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected List<BookSheetBean> doInBackground(String... params) {
            try {
                // pageIndex and pageSize are read here on the worker thread, so a refresh or
                // loadMore made before this runs changes which page is requested.
                return new DataHandle<>(new ArrayList<BookSheetBean>())
                        .appCallPost(AppCallPost.getBookSheetList(pageIndex,pageSize), new TypeToken<List<BookSheetBean>>() {
                        }.getType())
                        .getResult();
            } catch (Exception e) {

                ExCatch.catchUpLoad(e);
            }
            // Null is returned only when the call threw; onPostExecute handles it like an empty
            // page.
            return null;
        }

        @Override
        protected void onPostExecute(List<BookSheetBean> list) {
            super.onPostExecute(list);
            try {
                //界面销毁时
                if (mSheetListV == null) {
                    return;
                }

                boolean isHasMore = false;
                // The list is cleared even when page 1 came back null or empty, so a failed
                // refresh leaves nothing to show and falls through to the no-network or empty
                // view.
                if (pageIndex == 1) {
                    mBookSheetList.clear();
                }
                // The flag passed to the view is true exactly when this page was null or empty.
                // Example: page 1 returned 15 items and loadMore asks for page 2. If page 2
                // returns 0, pageIndex drops back to 1, the 15 items stay, and refashUIBookSheet
                // gets them with true.
                if(list==null || list.size() == 0){
                    //没有下一页数据了
                    isHasMore = true;
                    if (pageIndex > 1) {
                        pageIndex = pageIndex - 1;
                    }
                }else {
                    mBookSheetList.addAll(list);
                }
                //是否有更多数据

                if (mBookSheetList != null && mBookSheetList.size() > 0) {
                    mSheetListV.refashUIBookSheet(mBookSheetList, isHasMore);
                } else {
                    if (!Common.isNetworkAvailable(MainApplication.instance)) {
                        mSheetListV.noNetWorkBookSheet();
                    } else {
                        mSheetListV.showEmptyBookSheet();
                    }
                }

            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }


    private class RemoveFromBookShelf extends AsyncTask<String, Void, Boolean> {


        @Override
        protected Boolean doInBackground(String... params) {
            try {
                // The removal result reaches the view as it is, including null when the call
                // threw.
                return new DataHandle<>(false)
                        .appCallPost(AppCallPost.RemoveFromBookShelf(params[0]), new TypeToken<Boolean>() {
                        }.getType()).getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return null;
        }


        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            try {
                mBookSheetRemove.isSheetRemove(aBoolean);
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }
}
