/*
 * Loads a ranked list of books for the type id given at construction, one page at a time through
 * AppCallPost.getRankBookList, and shows the accumulated list on an IBookListV. refresh or
 * loadMore set pageIndex and start a GetBookNewsRequest. That task fetches one page off the main
 * thread and merges it into mBookList on the main thread. An empty or failed page lowers pageIndex
 * again, so paging resumes from the last page that had books. cancel detaches the view and must be
 * called when it is destroyed.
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

public class BookRankPresenter extends BasePresenter implements IBookListP {
    /**
     * 列表展示的数据对象的List   自定义对象
     */
    private List<BookBean> mBookList = new ArrayList<>();
    /**
     * 页数
     */
    private int pageIndex = 1;
    /**
     * 页面大小
     */
    private int pageSize = 15;
    /**
     * 书籍类型
     */
    private int mTypeId = 0;
    /**
     * 请求任务
     */
    private AsyncTask<String, Void, List<BookBean>> mSearchRequest;
    /**
     * 需要展示书籍列表的Activity实现此接口
     */
    private IBookListV mIBookListV;

    /**
     * typeId is fixed for the presenter's life, and every request sends it.
     */
    public BookRankPresenter(Context context, IBookListV iBookListV, int typeId) {
        super(context);
        mIBookListV = iBookListV;
        mTypeId = typeId;
    }

    /**
     * 在Activity等需要销毁时调用以便去除引用
     */
    @Override
    public void cancel() {
        try {
            // Clearing the view makes any result still in flight return early in onPostExecute
            // instead of touching a destroyed screen.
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

    /**
     * 获取展示书籍的list
     */
    @Override
    public List<BookBean> getList() {
        // The list handed out is the one onPostExecute clears and fills in place.
        return mBookList;
    }

    public int getPageSize() {
        return pageSize;
    }

    /**
     * 加载更多
     */
    @Override
    public void loadMore() {
        pageIndex++;
        // The page number goes up before the task starts. The task reads pageIndex when it runs,
        // so one loadMore after a refresh requests page 2. A failed or empty page gives it back.
        mSearchRequest = new GetBookNewsRequest().executeOnExecutor(Executors.newCachedThreadPool());
    }

    /**
     * 刷新列表数据
     */
    @Override
    public void refresh() {
        pageIndex = 1;
        // Resets to page 1 so onPostExecute clears the old books before adding the new first page.
        mSearchRequest = new GetBookNewsRequest().executeOnExecutor(Executors.newCachedThreadPool());
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * 获取排行书籍的异步Task
     */
    private class GetBookNewsRequest extends AsyncTask<String, Void, List<BookBean>> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected List<BookBean> doInBackground(String... params) {
            try {
                DataHandle<List<BookBean>> dataHandle = new DataHandle<>(new ArrayList<BookBean>());
                // mTypeId, pageIndex and pageSize are read when the background thread runs, not
                // when the task was created.
                return dataHandle.appCallPost(AppCallPost.getRankBookList(mTypeId, pageIndex, pageSize), new TypeToken<List<BookBean>>() {
                }.getType()).getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<BookBean> BookList) {
            super.onPostExecute(BookList);
            try {
                if (mIBookListV == null) {
                    return;
                }
                boolean isEnd;
                if (pageIndex == 1) {
                    mBookList.clear();
                }
                if (BookList == null || BookList.size() == 0) {
                    // Example: a loadMore to page 3 that comes back empty sets pageIndex to 2, so
                    // the next loadMore asks for page 3 again; page 1 stays at 1.
                    if (pageIndex > 1) {
                        pageIndex = pageIndex - 1;
                    }
                    isEnd = true;
                } else {
                    mBookList.addAll(BookList);
                    isEnd = false;
                }
                // mBookList is never reassigned, so it is never null here; the size test alone
                // chooses between showing books and the no-network or empty states.
                if (mBookList != null && mBookList.size() > 0) {
                    mIBookListV.refashUIBook(mBookList, isEnd);
                } else {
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
