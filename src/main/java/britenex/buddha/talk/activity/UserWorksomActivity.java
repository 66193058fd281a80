/*
 * Lists the items of one lesson, identified by the int extra userworkid, page by page in a refresh
 * and load-more SuperRecyclerView titled with the username extra. onRefresh and onLoadMore set the
 * page and start a WorkItemsPost task. That task's onPostExecute replaces or extends the shared
 * items list, closes both loading states, and decides from the page length whether more pages
 * remain. Clearing mRecyclerView in onDestroy makes late results skip the UI.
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
import britenex.buddha.entity.DtoLessonItem;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.talk.adapter.UserWork3Adapter;

import com.google.gson.reflect.TypeToken;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * The items of one 功课 ("userworkid", of the user "username"), page by page.
 */
public class UserWorksomActivity extends BaseActivity implements SuperRecyclerView.LoadingListener {
    private int workId;
    private SuperRecyclerView mRecyclerView;
    private TextView mEmptyTip;
    private UserWork3Adapter adapter;
    private List<DtoLessonItem> items = new ArrayList<>();
    /**
     * page is the last page requested, counting from 1. A returned page shorter than pageSize ends
     * paging.
     */
    private int page = 1, pageSize = 15;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gx_list_common);
        // A missing extra gives 0, which is still sent as the lesson id in each request.
        workId = getIntent().getIntExtra("userworkid", 0);
        // The name comes from the username key, and the title reuses the user_work strings.
        String userName = getIntent().getStringExtra("username");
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
        adapter = new UserWork3Adapter(this, items);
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
        new WorkItemsPost().executeOnExecutor(Executors.newCachedThreadPool(), page);
    }

    @Override
    public void onLoadMore() {
        // Advanced before the request starts; after page 1, the next load-more asks for page 2.
        page++;
        new WorkItemsPost().executeOnExecutor(Executors.newCachedThreadPool(), page);
    }

    private class WorkItemsPost extends AsyncTask<Integer, Void, List<DtoLessonItem>> {
        /**
         * The page this task asked for, kept because page may change before onPostExecute runs.
         */
        private int pageIndex;

        @Override
        protected List<DtoLessonItem> doInBackground(Integer... params) {
            try {
                pageIndex = params[0];
                // Errors are reported through ExCatch and return null, which appends nothing and
                // ends paging.
                return new DataHandle<List<DtoLessonItem>>(new ArrayList<DtoLessonItem>()).appCallPost(
                        AppCallPost.ListUserLessonsItems(workId, pageIndex, pageSize), new TypeToken<List<DtoLessonItem>>() {
                        }.getType()).getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<DtoLessonItem> list) {
            super.onPostExecute(list);
            dismissLoading();
            if (mRecyclerView == null) return;
            // Page 1 replaces the items; later pages append.
            if (pageIndex == 1) items.clear();
            if (list != null) items.addAll(list);
            mRecyclerView.completeRefresh();
            // Both states are closed because the task does not record which request started it.
            mRecyclerView.completeLoadMore();
            // For example, a page of 15 keeps load-more on, while 3 rows or null turn it off.
            mRecyclerView.setNoMore(list == null || list.size() < pageSize);
            mEmptyTip.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets onPostExecute detect that the activity is destroyed.
        mRecyclerView = null;
    }
}
