/*
 * Lists themes from the server: the top themes when no keyword is set, otherwise keyword search
 * results page by page. Each load runs as a ThemeListPost on a background executor, and its result
 * replaces or extends the themes list the adapter shows. Depending on the mode, a tapped theme is
 * either posted on the default EventBus or opened in ThemeHomeActivity.
 */
package britenex.buddha.dynamics.activity;

import android.content.Intent;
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
import britenex.buddha.dynamics.adapter.ThemeListAdapter;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.ThemeModel;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.RecyclerViewManage;

import com.google.gson.reflect.TypeToken;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * 话题: the top themes, or those matching a typed keyword. In select mode ("is_select", the
 * default) a tapped theme goes back to the publish screen as event 112; otherwise it opens the
 * theme's home.
 */
public class ThemeActivity extends BaseActivity implements View.OnClickListener, SuperRecyclerView.LoadingListener {
    /**
     * Read from "is_select", which defaults to true.
     */
    private boolean selectMode = true;
    private SuperRecyclerView mRecyclerView;
    private EditText mSearchEdit;
    private TextView mEmptyTip;
    private ThemeListAdapter adapter;
    private List<ThemeModel> themes = new ArrayList<>();
    /**
     * The keyword of the last search, where empty means the top list. Only the search button sets
     * it, not typing.
     */
    private String keyword = "";
    /**
     * page is the page to request, starting at 1. pageSize is the number of rows asked for, and a
     * shorter answer ends paging.
     */
    private int page = 1, pageSize = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme);
        selectMode = getIntent().getBooleanExtra("is_select", true);
        ((TextView) findViewById(R.id.title_name)).setText(R.string.theme_title);
        findViewById(R.id.title_back).setOnClickListener(this);
        findViewById(R.id.theme_search_btn).setOnClickListener(this);
        mSearchEdit = (EditText) findViewById(R.id.theme_search_edit);
        mEmptyTip = (TextView) findViewById(R.id.theme_empty_tip);
        mRecyclerView = (SuperRecyclerView) findViewById(R.id.theme_recycle_view);
        adapter = new ThemeListAdapter(this, themes, true);
        RecyclerViewManage manage = new RecyclerViewManage(this);
        manage.setupLoadMoreList(mRecyclerView, adapter, manage.createLinearLayoutManager(1));
        mRecyclerView.setLoadingListener(this);
        adapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener<ThemeModel>() {
            @Override
            public void onItemClick(View view, ThemeModel item, int position) {
                // The item is read from themes by position, so themes must match what the adapter
                // shows.
                onThemeChosen(themes.get(position));
            }
        });
        load();
    }

    /**
     * In select mode the theme is posted as event 112 and the screen closes. Otherwise
     * ThemeHomeActivity opens with the theme, and this list stays open underneath.
     */
    private void onThemeChosen(ThemeModel theme) {
        if (selectMode) {
            EventBus.getDefault().post(new EventBusMessage(112, theme));
            finish();
        } else {
            startActivity(new Intent(this, ThemeHomeActivity.class).putExtra("theme_item", theme));
        }
    }

    /**
     * Used for the first load, search and refresh, and the indicator is dismissed in
     * onPostExecute. Load-more starts its task without it.
     */
    private void load() {
        showLoading();
        new ThemeListPost().executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.theme_search_btn:
                // A search always restarts at page 1. An empty box goes back to the top list, and
                // the adapter is given the same keyword.
                keyword = mSearchEdit.getText().toString().trim();
                adapter.setKeyword(keyword);
                page = 1;
                load();
                break;
        }
    }

    @Override
    public void onRefresh() {
        page = 1;
        load();
    }

    @Override
    public void onLoadMore() {
        // The top list comes as a single page, so with no keyword load-more ends at once and the
        // list is marked complete.
        if (TextUtils.isEmpty(keyword)) {
            mRecyclerView.completeLoadMore();
            mRecyclerView.setNoMore(true);
            return;
        }
        page++;
        new ThemeListPost().executeOnExecutor(Executors.newCachedThreadPool());
    }

    /**
     * Without a keyword the top themes are listed, in one page; with one, the search pages on.
     */
    private class ThemeListPost extends AsyncTask<Void, Void, List<ThemeModel>> {
        /**
         * Keyword and page are captured when the task is created. A later search or page change
         * therefore cannot alter this request or how its result is merged.
         */
        private final String key = keyword;
        private final int pageIndex = page;

        @Override
        protected List<ThemeModel> doInBackground(Void... voids) {
            try {
                // With no keyword, up to 20 top themes are requested. With a keyword and pageIndex
                // 2, page 2 of the search results is requested, at 20 per page.
                Object[] call = TextUtils.isEmpty(key) ? AppCallPost.getTopThemeData(pageSize)
                        : AppCallPost.searchThemeData(key, pageIndex, pageSize);
                DataHandle<List<ThemeModel>> handle = new DataHandle<List<ThemeModel>>(new ArrayList<ThemeModel>())
                        .appCallPost(call, new TypeToken<List<ThemeModel>>() {
                        }.getType());
                return handle.getResult();
            } catch (Exception e) {
                // Errors go to ExCatch and give null. Null adds no rows but still finishes the
                // load and marks the list as having no more pages.
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<ThemeModel> list) {
            super.onPostExecute(list);
            dismissLoading();
            // mRecyclerView is cleared in onDestroy, so a result that arrives after the screen is
            // gone is dropped.
            if (mRecyclerView == null) return;
            // Page 1 replaces the list, and later pages append to it.
            if (pageIndex == 1) themes.clear();
            if (list != null) themes.addAll(list);
            mRecyclerView.completeLoadMore();
            // Paging ends for the top list, after a failure, or when a page holds fewer than 20
            // themes. A full page of 20 leaves load-more open.
            mRecyclerView.setNoMore(TextUtils.isEmpty(key) || list == null || list.size() < pageSize);
            mEmptyTip.setVisibility(themes.isEmpty() ? View.VISIBLE : View.GONE);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Marks the screen as gone for any task still running.
        mRecyclerView = null;
    }
}
