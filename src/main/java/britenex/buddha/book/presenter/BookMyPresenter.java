/*
 * Shows the user's book store, built from locally downloaded books in BookDao and from a paged
 * list on the server. getMyBookStore first loads and shows the cached downloads, then, when asked
 * to and the network is up, calls refresh to request page 1 from the server. loadMore asks for the
 * following pages. A non-empty page 1 replaces the list and other pages append to it, while an
 * empty or failed page ends paging and gives its page number back. deleteBookDB and addBookDB
 * change only mBookList, and cancel detaches the view and cancels both tasks.
 */
package britenex.buddha.book.presenter;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.book.interf.IBookListP;
import britenex.buddha.book.interf.IBookListV;
import britenex.buddha.db.BookDao;
import britenex.buddha.entity.BookBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.utils.Common;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class BookMyPresenter extends BasePresenter implements IBookListP {
    private IBookListV mIBookListV;
    /**
     * The latest server-page task, kept so that cancel can stop it.
     */
    private AsyncTask<String, Void, List<BookBean>> mSearchRequest;
    /**
     * The cache-loading task started by getMyBookStore, kept so that cancel can stop it.
     */
    private AsyncTask<Boolean, Void, List<BookBean>> mGetCacheRequest;
    private BookDao mBookDao;
    private List<BookBean> mBookList = new ArrayList<>();
    private int pageIndex = 1;
    private int pageSize = 15;

    public BookMyPresenter(Context context, IBookListV iBookListV) {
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
            if (mGetCacheRequest != null) {
                mGetCacheRequest.cancel(true);
                mGetCacheRequest = null;
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    public void refresh() {
        // Resetting to 1 before the task starts makes it fetch the first page and replace the
        // list.
        pageIndex = 1;
        mSearchRequest = new GetBookNewsRequest().executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    public void loadMore() {
        pageIndex++;
        mSearchRequest = new GetBookNewsRequest().executeOnExecutor(Executors.newCachedThreadPool());
    }

    private class GetBookNewsRequest extends AsyncTask<String, Void, List<BookBean>> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected List<BookBean> doInBackground(String... params) {
            try {
                DataHandle<List<BookBean>> dataHandle = new DataHandle<>(new ArrayList<>());
                // pageIndex and pageSize are read when the task runs on the worker thread.
                Object[] json = AppCallPost.getBookListStore(pageIndex, pageSize);
                dataHandle.appCallPost(json, new TypeToken<List<BookBean>>() {
                }.getType());

                return dataHandle.getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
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
                // The list is cleared only when page 1 actually has rows, so a failed refresh
                // keeps the cached or earlier list on screen.
                if (list != null && list.size() > 0 && pageIndex == 1) {
                    mBookList.clear();
                }
                boolean isFinished = false;
                if (list != null && list.size() != 0) {
                    mBookList.addAll(list);
                } else {
                    // An empty or failed page is treated as the end and gives its page back, so a
                    // later pull asks for it again; page size is not compared here.
                    if (pageIndex > 1) {
                        pageIndex = pageIndex - 1;
                    }
                    isFinished = true;
                }

                if (mBookList != null && mBookList.size() > 0) {
                    // The whole accumulated list goes to the view, with isFinished true when this
                    // page added nothing.
                    mIBookListV.refashUIBook(mBookList, isFinished);
                } else {
                    // With nothing to show, the network state decides between the no-network and
                    // the empty message.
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

    public void getMyBookStore(boolean isService) {
        // isService becomes params[0] and decides whether a server refresh follows the cache load.
        mGetCacheRequest = new GetBookStoreCache().executeOnExecutor(Executors.newCachedThreadPool(), isService);
    }

    private class GetBookStoreCache extends AsyncTask<Boolean, Void, List<BookBean>> {

        private boolean needGetFromService;

        @Override
        protected List<BookBean> doInBackground(Boolean... params) {
            try {
                // Stored on the task so onPostExecute, on the main thread, can read it after the
                // query.
                needGetFromService = params[0];
                return mBookDao.findDownloadedByType(200);
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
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

                // Non-empty cached rows replace the list; an empty or failed read keeps what is
                // there.
                if (list != null && list.size() > 0) {
                    mBookList.clear();
                    mBookList.addAll(list);
                }

                if (mBookList != null && mBookList.size() != 0) {
                    mIBookListV.refashUIBook(mBookList, false);
                }

                // The server refresh is chained after the cache is shown, so the cached books
                // appear first and page 1 from the server later replaces them if it has rows. When
                // offline, a toast is shown instead.
                if (needGetFromService) {
                    if (Common.isNetworkAvailable(MainApplication.instance)) {
                        refresh();
                    } else {
                        Toast.makeText(mContext, mContext.getString(R.string.no_network), Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        // Sent as the page length with each server request.
        this.pageSize = pageSize;
    }

    public long getBookReadNumber(int type) {
        if (mBookDao != null) {
            try {
                // Returns 0 when there is no DAO or the count throws.
                return mBookDao.countByType(200);
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
        return 0;
    }

    public void deleteBookDB(BookBean bookBean, int position) {
        try {
            if (mBookList != null) {
                for (int i = 0; i < mBookList.size(); i++) {
                    // Books match by scripture book id; only the first match is removed, and then
                    // the loop stops.
                    if (mBookList.get(i).getScriptureBookId() == bookBean.getScriptureBookId()) {
                        mBookList.remove(i);
                        break;
                    }
                }
            }
            mBookList.size();
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    public void addBookDB(BookBean newBook) {
        try {
            // Set to type 100 and inserted at index 0, so the new book heads the list.
            newBook.setType(100);
            if (mBookList != null) {
                mBookList.add(0, newBook);
            }
            mBookList.size();
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }
}
