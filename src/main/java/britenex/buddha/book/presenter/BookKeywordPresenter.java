/*
 * Drives a keyword search screen with two lists: hot keywords from the server and recent searches
 * from a local history database. refresh starts both loads in parallel, insertHistory saves a
 * keyword and reloads the history when a record comes back, and deleteHistory removes an entry
 * from both the database and the list. Each AsyncTask works on a worker thread and then, on the
 * main thread, fills mList or mHistoryList, which the view reads through the getters. It then
 * tells the view to show the keywords, an empty state or a no-network state. cancel clears the
 * view and the hot list and cancels both tasks.
 */
package britenex.buddha.book.presenter;

import android.content.Context;
import android.os.AsyncTask;

import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.book.interf.IBookKeywordP;
import britenex.buddha.book.interf.IBookKeywordV;
import britenex.buddha.db.SearchBookHistoryDao;
import britenex.buddha.entity.SearchBookHistoryBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.utils.Common;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class BookKeywordPresenter extends BasePresenter implements IBookKeywordP {
    /**
     * Context used for the history DAO and the network check; cancel sets it to null.
     */
    private Context mContext;
    private IBookKeywordV mIBookKeywordV;
    /**
     * Holds the latest history-loading task, replaced on each refresh, loadMore or successful
     * insert.
     */
    private AsyncTask mListAllByTypeNewPost;
    private AsyncTask mHotSearchAsyncTask;
    /**
     * Hot keywords from the server; cancel sets it to null.
     */
    private List<SearchBookHistoryBean> mList;
    private List<SearchBookHistoryBean> mHistoryList;

    private int mUserCode = 0;

    private SearchBookHistoryDao mHistoryDao;

    public BookKeywordPresenter(Context context, IBookKeywordV iBookKeywordV) {
        super(context);
        this.mContext = context;
        this.mIBookKeywordV = iBookKeywordV;
        mList = new ArrayList<>();
        mHistoryList = new ArrayList<>();
        mHistoryDao = new SearchBookHistoryDao(mContext);
    }

    @Override
    public void cancel() {
        try {
            mContext = null;
            mIBookKeywordV = null;
            mList = null;
            if (mListAllByTypeNewPost != null) {
                mListAllByTypeNewPost.cancel(true);
                mListAllByTypeNewPost = null;
            }

            if (mHotSearchAsyncTask != null) {
                mHotSearchAsyncTask.cancel(true);
                mHotSearchAsyncTask = null;
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    public List<SearchBookHistoryBean> getHotList() {
        return mList;
    }

    @Override
    public List<SearchBookHistoryBean> getHistoryList() {
        return mHistoryList;
    }

    @Override
    public void deleteHistory(int position) {
        try {
            // position indexes mHistoryList; if it is out of range the exception is reported and
            // nothing is deleted. The database delete runs first, so if it throws the list keeps
            // the entry.
            SearchBookHistoryBean book = mHistoryList.get(position);
            mHistoryDao.delete(book);
            mHistoryList.remove(position);
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    public void insertHistory(String keyword) {
        try {
            // The history is reloaded only when saveKeyword returns a record; otherwise the list
            // stays as it was.
            SearchBookHistoryBean result = mHistoryDao.saveKeyword(keyword);
            if (result != null) {
                mListAllByTypeNewPost = new GetKeywordFromDB().executeOnExecutor(Executors.newCachedThreadPool());
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    public void loadMore() {
        // Reloads the history rather than fetching another page.
        mListAllByTypeNewPost = new GetKeywordFromDB().executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    public void refresh(int userCode) {
        // Both tasks run on separate executors, so they may finish in either order; each one
        // updates only its own list.
        mListAllByTypeNewPost = new GetKeywordFromDB().executeOnExecutor(Executors.newCachedThreadPool());
        mHotSearchAsyncTask = new HotSearchKeywordPost().executeOnExecutor(Executors.newCachedThreadPool());
    }

    private class HotSearchKeywordPost extends AsyncTask<Void, Void, List<SearchBookHistoryBean>> {

        @Override
        protected List<SearchBookHistoryBean> doInBackground(Void... params) {
            try {
                DataHandle<List<SearchBookHistoryBean>> dt = new DataHandle<>(new ArrayList<>());
                dt.appCallPost(AppCallPost.getBookSearchHot(), new TypeToken<List<SearchBookHistoryBean>>() {
                }.getType());
                dt.getAppcall();
                return dt.getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                return null;
            }

        }

        @Override
        protected void onPostExecute(List<SearchBookHistoryBean> noticeOrFeatureBeen) {
            super.onPostExecute(noticeOrFeatureBeen);
            try {
                if (mIBookKeywordV == null) {
                    return;
                }
                // An empty or failed response keeps the previous hot keywords, so the view goes on
                // showing them.
                if (noticeOrFeatureBeen != null && noticeOrFeatureBeen.size() != 0) {
                    mList.clear();
                    mList.addAll(noticeOrFeatureBeen);
                }

                if (mList != null && mList.size() > 0) {
                    mIBookKeywordV.refrashUIHotKey(mList, false);
                } else {
                    // With nothing to show, the network state decides between the no-network and
                    // the empty message.
                    if (!Common.isNetworkAvailable(mContext)) {
                        mIBookKeywordV.noNetWorkHotKey();
                    } else {
                        mIBookKeywordV.showEmptyHotKey();
                    }
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

    private class GetKeywordFromDB extends AsyncTask<Void, Void, List<SearchBookHistoryBean>> {

        @Override
        protected List<SearchBookHistoryBean> doInBackground(Void... params) {
            try {
                List<SearchBookHistoryBean> news = mHistoryDao.queryAll();
                List<SearchBookHistoryBean> newsList = new ArrayList<>();
                // Caps the history at five: with more than five rows, the first five in queryAll's
                // order are kept. Five or fewer, or null, come back as they are.
                if (news != null && news.size() > 5) {
                    newsList.add(news.get(0));
                    newsList.add(news.get(1));
                    newsList.add(news.get(2));
                    newsList.add(news.get(3));
                    newsList.add(news.get(4));
                    return newsList;
                } else {
                    return news;
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<SearchBookHistoryBean> list) {
            super.onPostExecute(list);
            try {
                if (mIBookKeywordV == null) {
                    return;
                }
                // A null or empty result leaves the earlier history entries in place.
                if (list != null && list.size() != 0) {
                    mHistoryList.clear();
                    mHistoryList.addAll(list);
                }
                if (mHistoryList != null && mHistoryList.size() > 0) {
                    mIBookKeywordV.refrashUIHistoryKey(mHistoryList, false);
                } else {
                    mIBookKeywordV.showEmptyHistorykey();
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }
}
