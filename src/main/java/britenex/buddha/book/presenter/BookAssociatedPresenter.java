/*
 * Fetches recommended books for a search keyword from the server and reports them to a recommend
 * view. getRecommendBooks shortens the keyword with cutKeyWord and runs SearchRequest on a worker
 * thread, which asks AppCallPost.Search for the page given by the shared pageIndex and pageSize.
 * On the main thread, onPostExecute drops the current book from the result, merges it into
 * mBookList and then tells the view either that the list is empty or that it should refresh, with
 * an end flag. loadMoreRecomBooks advances pageIndex before it requests, and cancel detaches the
 * view so that late results are dropped.
 */
package britenex.buddha.book.presenter;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.book.interf.IBookRecommendPre;
import britenex.buddha.book.interf.IBookRecommendView;
import britenex.buddha.entity.BookBean;
import britenex.buddha.exception.ExCatch;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class BookAssociatedPresenter extends BasePresenter implements IBookRecommendPre {
    private IBookRecommendView iBookRecommendView;
    /**
     * Holds the latest request so cancel can stop it; each call to getRecommendBooks overwrites
     * it.
     */
    private AsyncTask<String, Void, List<BookBean>> mSearchRequest;
    /**
     * Accumulated results that the view reads through getBookList; they are cleared only when a
     * first page arrives.
     */
    private List<BookBean> mBookList = new ArrayList<>();
    /**
     * A 1-based page number read by the worker thread; in this class only loadMoreRecomBooks
     * changes it.
     */
    private int pageIndex = 1;
    private int pageSize = 15;

    public BookAssociatedPresenter(Context context, IBookRecommendView iBookRecommendView) {
        super(context);
        this.iBookRecommendView = iBookRecommendView;
    }

    @Override
    public void cancel() {
        try {
            // With the view reference cleared, a request that has already finished returns early
            // in onPostExecute instead of touching the screen.
            mContext = null;
            iBookRecommendView = null;
            if (mSearchRequest != null) {
                mSearchRequest.cancel(true);
                mSearchRequest = null;
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    public List<BookBean> getBookList() {
        return mBookList;
    }

    @Override
    public void getRecommendBooks(String strKey, int bookId) {
        // Both arguments travel as strings: the shortened keyword and the book id as text, which
        // doInBackground parses back.
        mSearchRequest = new SearchRequest().executeOnExecutor(Executors.newCachedThreadPool(), cutKeyWord(strKey), String.valueOf(bookId));
    }

    private class SearchRequest extends AsyncTask<String, Void, List<BookBean>> {
        /**
         * Id of the book being viewed, kept so its own entry can be left out of its
         * recommendations.
         */
        private int bookId = 0;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected List<BookBean> doInBackground(String... params) {
            // params[1] came from String.valueOf of an int, so parsing it back gives the same id.
            bookId = Integer.valueOf(params[1]);
            try {
                DataHandle<List<BookBean>> dataHandle = new DataHandle<>(new ArrayList<>());
                // pageIndex is read when the task runs, not when it was started.
                Object[] json = AppCallPost.Search(params[0], pageIndex, pageSize);
                dataHandle.appCallPost(json, new TypeToken<List<BookBean>>() {
                }.getType());
                return dataHandle.getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                // A failed request yields null, which onPostExecute treats as the end of paging.
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<BookBean> bookList) {
            super.onPostExecute(bookList);
            try {
                // The result is discarded when the view is gone or has no recommend view to fill.
                if (iBookRecommendView == null || iBookRecommendView.getRecommendView() == null) {
                    return;
                }
                if (pageIndex == 1) {
                    mBookList.clear();
                }
                // Example: 15 books fetched with pageSize 15, one of them the current book, gives
                // 14 appended but still counts as a full page, so paging is not ended.
                int fetchedSize = bookList != null ? bookList.size() : 0;
                if (bookList != null) {
                    for (int i = 0; i < bookList.size(); i++) {
                        if (bookId == bookList.get(i).getScriptureBookId()) {
                            bookList.remove(i);
                        }
                    }
                    mBookList.addAll(bookList);
                }
                // The empty check looks at the whole accumulated list, so a later empty page still
                // refreshes the view when earlier pages exist.
                if (mBookList.size() == 0) {
                    iBookRecommendView.showBookRecomEmpty();
                } else {
                    // A short page, or a failed request (null), marks the end of paging. The size
                    // checked is the page as fetched, before the current book was removed.
                    boolean isEnd = false;
                    if (bookList != null) {
                        if (fetchedSize < pageSize) {
                            isEnd = true;
                        }
                    } else {
                        isEnd = true;
                    }
                    iBookRecommendView.refreshRecommendBooks(isEnd);
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

    @Override
    public void loadMoreRecomBooks(String strKey, int bookId) {
        pageIndex += 1;
        getRecommendBooks(strKey, bookId);
    }

    /**
     * Cuts off a tail that grows with the keyword's length: 2–3 characters lose 1, 4–5 lose 2, 6–7
     * lose 3, and 8 or more lose 4. A 6-character key keeps 3 and a 10-character key keeps 6.
     * Null, empty and single-character keys come back unchanged, as does the original key if
     * anything throws.
     */
    public String cutKeyWord(String keyWord) {
        try {
            if (!TextUtils.isEmpty(keyWord) && keyWord.length() > 1) {
                if (keyWord.length() <= 3) {
                    String str = keyWord.substring(0, keyWord.length() - 1);
                    return str;
                } else if (keyWord.length() <= 5) {
                    String str = keyWord.substring(0, keyWord.length() - 2);
                    return str;
                } else if (keyWord.length() <= 7) {
                    String str = keyWord.substring(0, keyWord.length() - 3);
                    return str;
                } else {
                    String str = keyWord.substring(0, keyWord.length() - 4);
                    return str;
                }
            } else {
                return keyWord;
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
            return keyWord;
        }
    }
}
