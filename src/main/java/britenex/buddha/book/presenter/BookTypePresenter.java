/*
 * Pages through the books of one type, fixed at construction, in a background task and hands the
 * accumulated list to a view. refresh starts again from page 1 and replaces the list; loadMore
 * raises the page number and appends the next page. The page number and the list are shared
 * between those calls and the task, which reads pageIndex when it runs. cancel detaches the view
 * and cancels the latest request so that late results are dropped.
 */
package britenex.buddha.book.presenter;

import android.content.Context;
import android.os.AsyncTask;

import britenex.buddha.MainApplication;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.book.interf.IBookListP;
import britenex.buddha.book.interf.IBookListV;
import britenex.buddha.entity.BookBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.utils.Common;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class BookTypePresenter extends BasePresenter implements IBookListP {

    private IBookListV mIBookListV;
    /**
     * Only the most recent request is kept, so it is the only one cancel() can stop.
     */
    private AsyncTask<String, Void, List<BookBean>> mSearchRequest;
    private List<BookBean> mBookList = new ArrayList<>();

    private int pageIndex = 1;
    private int pageSize = 15;
    /**
     * Sent with every request; nothing but the constructor assigns it.
     */
    private int mTypeId = 0;
    
    public BookTypePresenter(Context context, IBookListV iView ,int TypeId) {
        super(context);
        mIBookListV = iView;
        mTypeId = TypeId;
    }

    @Override
    public void cancel() {
        try{
            mContext = null;
            mIBookListV = null;
            if (mSearchRequest != null) {
                mSearchRequest.cancel(true);
                mSearchRequest = null;
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    public List<BookBean> getList() {
        return mBookList;
    }

    @Override
    public void loadMore() {
        // The raised page number is kept even when the page comes back empty, so the next call
        // asks for the page after it. Example: if page 2 is empty, pageIndex stays at 2 and the
        // next loadMore requests page 3.
        pageIndex = pageIndex + 1;
        mSearchRequest = new BookTypePresenter.GetBookNewsRequest().executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    public void refresh() {
        // Page 1 makes onPostExecute clear the list before adding the new results.
        pageIndex = 1;
        mSearchRequest = new BookTypePresenter.GetBookNewsRequest().executeOnExecutor(Executors.newCachedThreadPool());
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    private class GetBookNewsRequest extends AsyncTask<String, Void, List<BookBean>> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected List<BookBean> doInBackground(String... params) {
            try {
                // mTypeId, pageIndex and pageSize are read on the worker thread when the task
                // runs; null is returned only if the call threw.
                return new DataHandle<>(new ArrayList<BookBean>())
                       .appCallPost(AppCallPost.getBookListByType(mTypeId, pageIndex, pageSize), new TypeToken<List<BookBean>>() {
                       }.getType())
                        .getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<BookBean> list) {
            super.onPostExecute(list);
            try {
                //界面销毁时
                if (mIBookListV == null) {
                    return;
                }

                boolean isHasMore = false;
                // The clear happens even when page 1 fails, so a failed refresh shows the empty or
                // no-network state.
                if (pageIndex == 1) {
                    mBookList.clear();
                }
                // The flag passed to the view is true exactly when this page was null or empty.
                if(list==null || list.size() == 0){
                    //没有下一页数据了
                    isHasMore = true;
                }else {
                    mBookList.addAll(list);
                }
                //是否有更多数据

                if (mBookList != null && mBookList.size() > 0) {
                    //显示数据
                    mIBookListV.refashUIBook(mBookList, isHasMore);
                } else {
                    // The network is checked only when the list is empty, to choose between the
                    // no-network view and the empty view.
                    if (!Common.isNetworkAvailable(MainApplication.instance)) {
                        mIBookListV.noNetWorkBook();
                    } else {
                        mIBookListV.showEmptyBook();
                    }
                }

            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }
}
