/*
 * Shows the user's wishes in a list that can be refreshed and paged, backed by a local cache.
 * onCreate starts a database read; when that read finishes it shows any cached rows and only then
 * asks the server for page 1. Page 1 replaces both the cache and the list. Pull-to-refresh and
 * load-more start more page requests, and pageIndex moves forward only once a page arrives. A
 * delete request comes in over EventBus, and a delete the server confirms removes the wish from
 * the cache and from the list. onDestroy cancels the running tasks and unregisters from the bus.
 */
package britenex.buddha.mywish.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.db.DtoWishDao;
import britenex.buddha.entity.DtoWish;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.mywish.adapter.MyWishListAdapter;

import com.google.gson.reflect.TypeToken;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * The user's own wishes (Wish.ListMy), page by page. The cached first page is shown at once and
 * replaced by the server's; event 52 from a row's more-dialog deletes that wish (Wish.DelCard).
 */
public class MyWishListActivity extends BaseActivity implements SuperRecyclerView.LoadingListener {

    /**
     * Rows per server page. A page shorter than this marks the end of the list.
     */
    private static final int PAGE_SIZE = 15;

    private SuperRecyclerView recyclerView;
    private TextView emptyText;
    private MyWishListAdapter adapter;
    private RecyclerViewManage recyclerViewManage;
    private DtoWishDao wishDao;
    /**
     * The adapter holds this same list, so it is cleared and refilled in place and never replaced.
     */
    private ArrayList<DtoWish> wishes = new ArrayList<>();
    /**
     * The last page that actually arrived. Load-more asks for pageIndex + 1.
     */
    private int pageIndex = 1;
    /**
     * Held only so that onDestroy can cancel whatever is still running.
     */
    private AsyncTask dbLoadTask, listTask, deleteTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mywish_list);
        recyclerView = (SuperRecyclerView) findViewById(R.id.wishlist_recyclerview);
        emptyText = (TextView) findViewById(R.id.wishlist_no);
        findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Paired with the unregister in onDestroy. Until then the default bus holds a reference to
        // this activity.
        EventBus.getDefault().register(this);
        wishDao = new DtoWishDao(this);
        recyclerViewManage = new RecyclerViewManage(this);
        adapter = new MyWishListAdapter(this, wishes);
        recyclerView.setLoadingListener(this);
        // Connects the adapter and a linear layout manager to the list's refresh and load-more
        // handling.
        recyclerViewManage.setupRefreshLoadList(recyclerView, adapter, recyclerViewManage.createLinearLayoutManager(1));
        // The cache is read first. The request for server page 1 starts from this task's
        // onPostExecute, so cached rows can never overwrite newer server rows.
        dbLoadTask = new WishListDb().executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Each field is null until its kind of request has started once. For example, deleteTask
        // stays null if nothing was deleted.
        for (AsyncTask task : new AsyncTask[]{dbLoadTask, listTask, deleteTask}) {
            if (task != null) {
                task.cancel(true);
            }
        }
    }

    @Override
    public void onRefresh() {
        // Reset here, but the list is replaced only when the page-1 task returns.
        pageIndex = 1;
        listTask = new WishListPost().executeOnExecutor(Executors.newCachedThreadPool(), pageIndex);
    }

    @Override
    public void onLoadMore() {
        // pageIndex is not moved here. With pageIndex 2 this asks for page 3; if that fails,
        // pageIndex stays 2 and the next load-more asks for page 3 again.
        listTask = new WishListPost().executeOnExecutor(Executors.newCachedThreadPool(), pageIndex + 1);
    }

    @Subscribe
    public void onEventMainThread(EventBusMessage message) {
        try {
            // Only type 52 is handled here; other message types are ignored.
            if (message.getType() == 52) {
                DtoWish wish = (DtoWish) message.getContent();
                showLoading();
                // The loading indicator is dismissed in DeleteWishPost.onPostExecute, whether the
                // delete succeeded or failed.
                deleteTask = new DeleteWishPost().executeOnExecutor(Executors.newCachedThreadPool(), wish);
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * Shown only when no wish is listed: the server returned none, or every row was deleted.
     */
    private void showEmptyState() {
        emptyText.setVisibility(wishes.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private class WishListDb extends AsyncTask<Void, Void, List<DtoWish>> {
        @Override
        protected List<DtoWish> doInBackground(Void... params) {
            try {
                return wishDao.queryAll();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<DtoWish> cached) {
            super.onPostExecute(cached);
            try {
                // An empty cache or a failed read leaves the list as it is.
                if (cached != null && !cached.isEmpty()) {
                    wishes.clear();
                    recyclerViewManage.appendDataAndRefresh(cached, wishes, recyclerView, adapter);
                }
                // Page 1 is requested even when the cache was empty or could not be read.
                listTask = new WishListPost().executeOnExecutor(Executors.newCachedThreadPool(), 1);
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

    private class WishListPost extends AsyncTask<Integer, Void, List<DtoWish>> {
        private int page;

        @Override
        protected List<DtoWish> doInBackground(Integer... params) {
            try {
                // Kept on the task so onPostExecute knows whether to replace the list or append to
                // it.
                page = params[0];
                DataHandle<List<DtoWish>> dataHandle = new DataHandle<List<DtoWish>>(null)
                        .appCallPost(AppCallPost.getMyAllWish(page, PAGE_SIZE), new TypeToken<List<DtoWish>>() {
                        }.getType());
                List<DtoWish> result = dataHandle.getResult();
                // A first page that came back replaces the cache, an empty one included.
                if (page == 1 && result != null) {
                    wishDao.deleteAll();
                    wishDao.insertAll(result);
                }
                return result;
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<DtoWish> result) {
            super.onPostExecute(result);
            try {
                recyclerView.completeRefresh();
                recyclerView.completeLoadMore();
                // A null result means the request failed. The list and pageIndex then stay as they
                // were, but both spinners above have already been stopped.
                if (result != null) {
                    if (page == 1) {
                        wishes.clear();
                    }
                    pageIndex = page;
                    recyclerViewManage.appendDataAndRefresh(result, wishes, recyclerView, adapter);
                    // With PAGE_SIZE 15, a page of 9 rows turns load-more off and a full page of
                    // 15 keeps it on. So a last page that is exactly full costs one more empty
                    // request.
                    recyclerView.setNoMore(result.size() < PAGE_SIZE);
                }
                showEmptyState();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

    private class DeleteWishPost extends AsyncTask<DtoWish, Void, Boolean> {
        private DtoWish wish;
        /**
         * Starts empty, so a request that fails falls back to the generic network-error text.
         */
        private String errorToast = "";

        @Override
        protected Boolean doInBackground(DtoWish... params) {
            try {
                wish = params[0];
                DataHandle<Object> dataHandle = new DataHandle<Object>(null)
                        .appCallPost(AppCallPost.deleteWish(wish.getId()), new TypeToken<Object>() {
                        }.getType());
                errorToast = dataHandle.getErrorToast();
                // The delete counts only when appcall is non-empty and the error object equals the
                // empty string. Any other response, or an exception, returns false.
                boolean deleted = !TextUtils.isEmpty(dataHandle.getAppcall()) && "".equals(dataHandle.getErrorObj());
                if (deleted) {
                    // The cached row is removed on the background thread, before the list on
                    // screen changes.
                    wishDao.delete(wish);
                }
                return deleted;
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean deleted) {
            super.onPostExecute(deleted);
            try {
                dismissLoading();
                if (deleted) {
                    // Removal finds the event's entry through DtoWish equality.
                    wishes.remove(wish);
                    adapter.notifyDataSetChanged();
                    showEmptyState();
                } else {
                    // Shows the server's toast text if any came back, otherwise the generic
                    // network-error string.
                    showToast(TextUtils.isEmpty(errorToast) ? getString(R.string.net_work_error) : errorToast);
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }
}
