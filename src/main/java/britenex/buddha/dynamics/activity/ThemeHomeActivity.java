/*
 * Shows one theme's header and its dynamics. onCreate starts two background tasks: ThemeDetailPost
 * refreshes the header from the server, and ThemeDynamicsPost loads a page of dynamics into the
 * list shown by DynamicListAdapter. That list is replaced on page 1 and appended to after that,
 * and pull-to-refresh and load-more reuse ThemeDynamicsPost. The publish button requires a
 * logged-in user and hands the current theme to the publish screen.
 */
package britenex.buddha.dynamics.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.dynamics.adapter.DynamicListAdapter;
import britenex.buddha.entity.DynamicListModel;
import britenex.buddha.entity.ThemeModel;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.utils.ActivityUtil;

import com.google.gson.reflect.TypeToken;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * A theme's home ("theme_item", a ThemeModel, or "theme_id"): its name, creator and participants,
 * and its newest dynamics page by page. The publish button writes a dynamic in this theme.
 */
public class ThemeHomeActivity extends BaseActivity implements View.OnClickListener, SuperRecyclerView.LoadingListener {
    /**
     * Starts as the passed theme and is replaced by the server's copy once the detail arrives. It
     * stays null if neither is available.
     */
    private ThemeModel theme;
    /**
     * Taken from the passed theme when there is one, else from "theme_id", which defaults to 0.
     * Every request uses it.
     */
    private int themeId;
    private TextView mNameText, mDescText, mCountText;
    private SuperRecyclerView mRecyclerView;
    private DynamicListAdapter adapter;
    private List<DynamicListModel> dynamics = new ArrayList<>();
    /**
     * page is the last page asked for. pageSize is the number of rows per request, and a page
     * shorter than 10 ends paging.
     */
    private int page = 1, pageSize = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme_home);
        theme = (ThemeModel) getIntent().getSerializableExtra("theme_item");
        themeId = theme != null ? theme.getId() : getIntent().getIntExtra("theme_id", 0);
        ((TextView) findViewById(R.id.title_name)).setText(R.string.theme_title);
        findViewById(R.id.title_back).setOnClickListener(this);
        findViewById(R.id.theme_home_publish).setOnClickListener(this);
        mNameText = (TextView) findViewById(R.id.theme_home_name);
        mDescText = (TextView) findViewById(R.id.theme_home_desc);
        mCountText = (TextView) findViewById(R.id.theme_home_count);
        mRecyclerView = (SuperRecyclerView) findViewById(R.id.theme_home_recycle_view);
        adapter = new DynamicListAdapter(this, dynamics, 1, this);
        RecyclerViewManage manage = new RecyclerViewManage(this);
        manage.setupRefreshLoadList(mRecyclerView, adapter, manage.createLinearLayoutManager(1));
        mRecyclerView.setLoadingListener(this);
        // The passed theme shows at once, so the header is not blank while the detail loads.
        if (theme != null) showTheme(theme);
        // Detail and first page run on separate executors and may finish in either order. Each
        // task updates only its own views.
        new ThemeDetailPost().executeOnExecutor(Executors.newCachedThreadPool());
        new ThemeDynamicsPost().executeOnExecutor(Executors.newCachedThreadPool(), page);
    }

    /**
     * Also stores the model in theme, so the publish button sends the newest copy. For example,
     * contents "travel" shows "#travel#", and a null creator name shows the label with nothing
     * after it.
     */
    private void showTheme(ThemeModel model) {
        theme = model;
        mNameText.setText("#" + model.getContents() + "#");
        mDescText.setText(getString(R.string.theme_creater) + (model.getName() == null ? "" : model.getName()));
        mCountText.setText(model.getTotalParticipants() + getString(R.string.theme_participants));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.theme_home_publish:
                // Without a login, the login screen opens instead and nothing is published.
                if (!UserInfo.isLogin()) {
                    ActivityUtil.startActivity(this, LoginActivity.class);
                    return;
                }
                Bundle bundle = new Bundle();
                // theme is passed exactly as it is, including null when no model has reached the
                // screen.
                bundle.putSerializable("publish_dynamic_for_theme", theme);
                ActivityUtil.startActivityWithBundle(this, DynamicPulishActivity.class, bundle);
                break;
        }
    }

    @Override
    public void onRefresh() {
        page = 1;
        new ThemeDynamicsPost().executeOnExecutor(Executors.newCachedThreadPool(), page);
    }

    @Override
    public void onLoadMore() {
        // The page number goes to the task as a parameter, so each task knows which page it
        // loaded.
        page++;
        new ThemeDynamicsPost().executeOnExecutor(Executors.newCachedThreadPool(), page);
    }

    private class ThemeDetailPost extends AsyncTask<Void, Void, ThemeModel> {
        @Override
        protected ThemeModel doInBackground(Void... voids) {
            try {
                DataHandle<ThemeModel> handle = new DataHandle<ThemeModel>(null).appCallPost(
                        AppCallPost.getThemeDetail(themeId), new TypeToken<ThemeModel>() {
                        }.getType());
                return handle.getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(ThemeModel model) {
            super.onPostExecute(model);
            // The null check skips the update once the screen is destroyed. A failed detail
            // request leaves the header as it was.
            if (model != null && mRecyclerView != null) showTheme(model);
        }
    }

    private class ThemeDynamicsPost extends AsyncTask<Integer, Void, List<DynamicListModel>> {
        private int pageIndex;

        @Override
        protected List<DynamicListModel> doInBackground(Integer... params) {
            try {
                // pageIndex is set here on the worker thread and read in onPostExecute, which
                // AsyncTask runs after doInBackground returns.
                pageIndex = params[0];
                DataHandle<List<DynamicListModel>> handle = new DataHandle<List<DynamicListModel>>(new ArrayList<DynamicListModel>())
                        .appCallPost(AppCallPost.getThemeNewDynamics(themeId, pageIndex, pageSize), new TypeToken<List<DynamicListModel>>() {
                        }.getType());
                return handle.getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<DynamicListModel> list) {
            super.onPostExecute(list);
            if (mRecyclerView == null) return;
            // Page 1 clears the list and ends the refresh spinner; later pages end the load-more
            // spinner.
            if (pageIndex == 1) {
                dynamics.clear();
                mRecyclerView.completeRefresh();
            } else {
                mRecyclerView.completeLoadMore();
            }
            if (list != null) dynamics.addAll(list);
            // For example, 10 rows keep load-more open, while 7 rows or a failed call returning
            // null mark the end.
            mRecyclerView.setNoMore(list == null || list.size() < pageSize);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulling the view tells the onPostExecute of both tasks that the screen is gone.
        mRecyclerView = null;
    }
}
