/*
 * Lists one user's lessons page by page in a SuperRecyclerView set up for refresh and load-more,
 * with this activity as its loading listener. onRefresh resets page to 1 and onLoadMore advances
 * it, and each starts a WorksPost task for that page. onPostExecute clears the shared works list
 * on page 1, appends the result, ends both loading states, and sets no-more when a page comes back
 * short. mRecyclerView is nulled in onDestroy so that results arriving later are dropped.
 */
package britenex.buddha.talk.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.MyWork;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.talk.adapter.UserWork2Adapter;

import com.google.gson.reflect.TypeToken;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * 功课 of one user ("user_code", titled with "user_name"), page by page; a row opens its items.
 */
public class UserWorkActivity extends BaseActivity implements SuperRecyclerView.LoadingListener {
    private String userCode;
    private SuperRecyclerView mRecyclerView;
    private TextView mEmptyTip;
    private UserWork2Adapter adapter;
    private List<MyWork> works = new ArrayList<>();
    /**
     * page is the last page requested, counting from 1. pageSize is both the request size and the
     * threshold that ends paging.
     */
    private int page = 1, pageSize = 15;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gx_list_common);
        userCode = getIntent().getStringExtra("user_code");
        String userName = getIntent().getStringExtra("user_name");
        ((TextView) findViewById(R.id.title_name)).setText(TextUtils.isEmpty(userName)
                ? getString(R.string.user_work_title) : userName + getString(R.string.user_work_of));
        findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mEmptyTip = (TextView) findViewById(R.id.gx_empty_tip);
        mRecyclerView = (SuperRecyclerView) findViewById(R.id.gx_recycle_view);
        adapter = new UserWork2Adapter(this, works, userName, userCode);
        RecyclerViewManage manage = new RecyclerViewManage(this);
        manage.setupRefreshLoadList(mRecyclerView, adapter, manage.createLinearLayoutManager(1));
        mRecyclerView.setLoadingListener(this);
        showLoading();
        // The first page loads through the same path as a pull refresh.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        page = 1;
        new WorksPost().executeOnExecutor(Executors.newCachedThreadPool(), page);
    }

    @Override
    public void onLoadMore() {
        // Advanced before the request starts; after the first page, the first load-more asks for
        // page 2.
        page++;
        new WorksPost().executeOnExecutor(Executors.newCachedThreadPool(), page);
    }

    private class WorksPost extends AsyncTask<Integer, Void, List<MyWork>> {
        /**
         * The page this task asked for, kept so onPostExecute knows whether to replace or append,
         * since page may have moved on by then.
         */
        private int pageIndex;

        @Override
        protected List<MyWork> doInBackground(Integer... params) {
            try {
                pageIndex = params[0];
                // Errors are reported through ExCatch and return null, which appends nothing and
                // marks the list as ended.
                return new DataHandle<List<MyWork>>(new ArrayList<MyWork>()).appCallPost(
                        AppCallPost.ListUserLessons(userCode, pageIndex, pageSize), new TypeToken<List<MyWork>>() {
                        }.getType()).getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<MyWork> list) {
            super.onPostExecute(list);
            dismissLoading();
            if (mRecyclerView == null) return;
            // Page 1 replaces the list; later pages append to it.
            if (pageIndex == 1) works.clear();
            if (list != null) works.addAll(list);
            mRecyclerView.completeRefresh();
            // Both states are ended because the task does not record whether it came from a
            // refresh or a load-more.
            mRecyclerView.completeLoadMore();
            // A page shorter than pageSize ends paging. For example, 15 rows keep load-more on,
            // while 9 rows or null turn it off.
            mRecyclerView.setNoMore(list == null || list.size() < pageSize);
            mEmptyTip.setVisibility(works.isEmpty() ? View.VISIBLE : View.GONE);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets onPostExecute see that the activity is gone and skip its UI work.
        mRecyclerView = null;
    }
}
