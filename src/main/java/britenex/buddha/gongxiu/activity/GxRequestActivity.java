/*
 * Searches for users by keyword and lets each result be invited to the group practice whose id
 * comes from the intent. The search button stores the trimmed keyword and starts a page-1 search.
 * The list's refresh and load-more callbacks run SearchPost for page 1 or the next page on a
 * background executor. SearchPost's result replaces or extends the users list that the adapter
 * shows. InvitePost sends one invitation per tapped row and reports the outcome as a toast.
 */
package britenex.buddha.gongxiu.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.DtoGroupUser;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gongxiu.adapter.GongXiuAddManagerAdapter;
import britenex.buddha.manage.RecyclerViewManage;

import com.google.gson.reflect.TypeToken;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * Invites users to take part in a group practice ("gongxiu_id"): users found by a typed keyword
 * are listed, and each row's invite button sends that user an invitation. An empty keyword is
 * refused.
 */
public class GxRequestActivity extends BaseActivity implements View.OnClickListener, SuperRecyclerView.LoadingListener {
    /**
     * Group practice id from the "gongxiu_id" extra, 0 when the extra is absent; it is sent with
     * every search and every invitation.
     */
    private int gongxiuId;
    private EditText mSearchEdit;
    private TextView mEmptyTip;
    private SuperRecyclerView mRecyclerView;
    private GongXiuAddManagerAdapter adapter;
    /**
     * Filled and cleared by SearchPost, then displayed through the adapter after
     * notifyDataSetChanged.
     */
    private List<DtoGroupUser> users = new ArrayList<>();
    /**
     * The last submitted keyword; only the search button changes it, so refresh and load-more
     * repeat the same search.
     */
    private String keyword = "";
    /**
     * page is the 1-based page last requested, and pageSize also decides when the list has no more
     * pages.
     */
    private int page = 1, pageSize = 20;
    /**
     * The latest search task, kept so that a new page-1 search can cancel the one before it.
     */
    private AsyncTask searchTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gx_list_common);
        gongxiuId = getIntent().getIntExtra("gongxiu_id", 0);
        ((TextView) findViewById(R.id.title_name)).setText(R.string.gx_request_title);
        findViewById(R.id.title_back).setOnClickListener(this);
        findViewById(R.id.gx_search_layout).setVisibility(View.VISIBLE);
        findViewById(R.id.gx_search_btn).setOnClickListener(this);
        mSearchEdit = (EditText) findViewById(R.id.gx_search_edit);
        mSearchEdit.setHint(R.string.gx_request_hint);
        mEmptyTip = (TextView) findViewById(R.id.gx_empty_tip);
        mRecyclerView = (SuperRecyclerView) findViewById(R.id.gx_recycle_view);
        adapter = new GongXiuAddManagerAdapter(this, users, 0);
        adapter.setAddListener(new GongXiuAddManagerAdapter.AddListener() {
            @Override
            public void onAddClick(DtoGroupUser item) {
                showLoading();
                // Each tap starts its own InvitePost with the row's user code, and the loading
                // indicator stays until that post finishes.
                new InvitePost().executeOnExecutor(Executors.newCachedThreadPool(), item.getCode());
            }
        });
        RecyclerViewManage manage = new RecyclerViewManage(this);
        manage.setupLoadMoreList(mRecyclerView, adapter, manage.createLinearLayoutManager(1));
        mRecyclerView.setLoadingListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.gx_search_btn:
                // The keyword is trimmed, so a keyword made only of spaces counts as empty and is
                // refused.
                keyword = mSearchEdit.getText().toString().trim();
                if (TextUtils.isEmpty(keyword)) {
                    showToast(getString(R.string.contact_search_empty));
                    return;
                }
                showLoading();
                // A new search always restarts from page 1.
                onRefresh();
                break;
        }
    }

    @Override
    public void onRefresh() {
        page = 1;
        // A cancelled AsyncTask gets onCancelled instead of onPostExecute, so the older search's
        // results are never merged into the list.
        if (searchTask != null) {
            searchTask.cancel(true);
        }
        searchTask = new SearchPost().executeOnExecutor(Executors.newCachedThreadPool(), page);
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request; for example, after pages 1 and 2 it asks for
        // page 3.
        page++;
        searchTask = new SearchPost().executeOnExecutor(Executors.newCachedThreadPool(), page);
    }

    private class SearchPost extends AsyncTask<Integer, Void, List<DtoGroupUser>> {
        /**
         * The page this task asked for; it is set in the background and read in onPostExecute to
         * decide between replacing and appending.
         */
        private int pageIndex;

        @Override
        protected List<DtoGroupUser> doInBackground(Integer... params) {
            try {
                pageIndex = params[0];
                return new DataHandle<List<DtoGroupUser>>(new ArrayList<DtoGroupUser>()).appCallPost(
                        AppCallPost.SearchUser(gongxiuId, keyword, pageIndex, pageSize), new TypeToken<List<DtoGroupUser>>() {
                        }.getType()).getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            // A failure is reported through ExCatch and becomes a null list, which onPostExecute
            // treats as the end of the pages.
            return null;
        }

        @Override
        protected void onPostExecute(List<DtoGroupUser> list) {
            super.onPostExecute(list);
            dismissLoading();
            // mRecyclerView is nulled in onDestroy, so a result that arrives after the screen has
            // closed is dropped here.
            if (mRecyclerView == null) return;
            // Page 1 replaces the list, and later pages append to it.
            if (pageIndex == 1) users.clear();
            if (list != null) users.addAll(list);
            mRecyclerView.completeLoadMore();
            // A short page marks the end: with pageSize 20, a page of 13 users or a failed call
            // turns load-more off, while exactly 20 leaves it on.
            mRecyclerView.setNoMore(list == null || list.size() < pageSize);
            // The empty tip shows only when no user has been collected across all loaded pages.
            mEmptyTip.setVisibility(users.isEmpty() ? View.VISIBLE : View.GONE);
            adapter.notifyDataSetChanged();
        }
    }

    private class InvitePost extends AsyncTask<String, Void, Boolean> {
        /**
         * The server's message from the call, shown when the invitation is not confirmed.
         */
        private String errorToast;

        @Override
        protected Boolean doInBackground(String... codes) {
            try {
                DataHandle<Boolean> handle = new DataHandle<Boolean>(false).appCallPost(
                        AppCallPost.InviteUserTakePartIn(gongxiuId, codes[0]), new TypeToken<Boolean>() {
                        }.getType());
                errorToast = handle.getErrorToast();
                return handle.getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            // Any exception counts as a failed invitation.
            return false;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            dismissLoading();
            // Success shows a fixed toast; a failure shows a toast only if the server returned a
            // message.
            if (result != null && result) {
                showToast(getString(R.string.gx_invite_success));
            } else if (!TextUtils.isEmpty(errorToast)) {
                showToast(errorToast);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mRecyclerView = null;
    }
}
