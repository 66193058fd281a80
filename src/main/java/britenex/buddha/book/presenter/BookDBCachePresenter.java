/*
 * Loads books from the local database through BookDao and hands them to a list view in pages.
 * refresh resets pageIndex to 1 and loadMore raises it, and both run GetBookNewsRequest, which
 * reads the full query result for type 0 on a worker thread. On the main thread, onPostExecute
 * keeps only the rows that mBookList does not already hold, merges them, and tells the view either
 * that the list is empty or that it should refresh, with the batch and an end flag. cancel
 * detaches the view and cancels the running task.
 */
package britenex.buddha.book.presenter;

import android.content.Context;
import android.os.AsyncTask;

import britenex.buddha.base.BasePresenter;
import britenex.buddha.book.interf.IBookListP;
import britenex.buddha.book.interf.IBookListV;
import britenex.buddha.db.BookDao;
import britenex.buddha.entity.BookBean;
import britenex.buddha.exception.ExCatch;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class BookDBCachePresenter extends BasePresenter implements IBookListP {
    private IBookListV mIBookListV;
    /**
     * The latest task, kept so that cancel can stop it.
     */
    private AsyncTask<Integer, Void, List<BookBean>> mSearchRequest;
    private BookDao mBookDao;
    private List<BookBean> mBookList = new ArrayList<>();
    /**
     * Decides whether a result replaces mBookList (1) or extends it (above 1).
     */
    private int pageIndex = 1;
    /**
     * Used only to judge the end of the list: a batch shorter than this ends paging.
     */
    private int pageSize = 15;

    public BookDBCachePresenter(Context context, IBookListV iBookListV) {
        super(context);
        this.mIBookListV = iBookListV;
        mBookDao = new BookDao(context);
    }

    @Override
    public List<BookBean> getList() {
        return mBookList;
    }


    @Override
    public void cancel() {
        try {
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
    public void refresh() {
        pageIndex = 1;
        // The 0 becomes params[0], the type passed to findByType.
        mSearchRequest = new GetBookNewsRequest().executeOnExecutor(Executors.newCachedThreadPool(), 0);
    }

    @Override
    public void loadMore() {
        pageIndex++;
        // loadMore re-reads the same full query. Because pageIndex is then above 1, only the rows
        // beyond those already in the list are appended.
        mSearchRequest = new GetBookNewsRequest().executeOnExecutor(Executors.newCachedThreadPool(), 0);
    }

    private class GetBookNewsRequest extends AsyncTask<Integer, Void, List<BookBean>> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected List<BookBean> doInBackground(Integer... params) {
            try {
                return mBookDao.findByType(params[0]);
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                // A failed query yields null, which onPostExecute treats as the end of the list.
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<BookBean> list) {
            super.onPostExecute(list);
            try {
                if (mIBookListV == null) {
                    return;
                }
                if (mIBookListV == null) {
                    return;
                }
                if (pageIndex > 1 && list != null) {
                    // Only rows not already in mBookList belong to this batch.
                    list = new ArrayList<>(list.subList(Math.min(mBookList.size(), list.size()), list.size()));
                }
                if (pageIndex == 1) {
                    mBookList.clear();
                }
                if (list != null && list.size() > 0) {
                    mBookList.addAll(list);
                }
                if (mBookList.size() == 0) {
                    mIBookListV.showEmptyBook();
                } else {
                    boolean isEnd = false;
                    if (list != null) {
                        if (list.size() < pageSize) {
                            isEnd = true;
                        }
                    } else {
                        isEnd = true;
                    }
                    // Only this batch goes to the view, not the whole list; on page 1 the batch is
                    // the entire query result.
                    mIBookListV.refashUIBook(list, isEnd);
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

    public void getMYBookStoreCache() {

    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        // Changes the threshold for the end of the list, starting with the next result handled.
        this.pageSize = pageSize;
    }
}
