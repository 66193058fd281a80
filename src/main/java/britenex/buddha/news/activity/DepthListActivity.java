/*
 * Shows a paged list of DayPush items and opens DepthActivity for the one that is tapped.
 * onRefresh and onLoadMore set the page counter and start a getDayPushList task. That task
 * requests the page in the background and, when page 1 comes back nonempty, replaces the local
 * DayPushDao store with it. Its onPostExecute merges the page into dayPushList, picks the empty,
 * bad-network or list view, and completes the refresh and load-more indicators. initData builds
 * the adapter and starts the first load, so it must run before initEvent.
 */
package britenex.buddha.news.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.activity.DepthActivity;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.db.DayPushDao;
import britenex.buddha.entity.DayPush;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.news.adapter.DepthListWifiAdapter;
import britenex.buddha.utils.Common;
import britenex.buddha.view.EmptyTipView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class DepthListActivity extends BaseActivity implements SuperRecyclerView.LoadingListener {

    @Bind(R.id.title_back)
    ImageView mTitleBack;
    @Bind(R.id.title_name)
    TextView mTitleName;
    @Bind(R.id.title_img1)
    ImageView mTitleImg1;
    @Bind(R.id.title_img2)
    ImageView mTitleImg2;
    @Bind(R.id.title_text1)
    TextView mTitleText1;
    @Bind(R.id.title_view)
    View mTitleView;
    @Bind(R.id.depth_list_recycleview)
    SuperRecyclerView mDepthListRecycleview;
    @Bind(R.id.empty_layout)
    EmptyTipView mEmptyLayout;

    private DepthListWifiAdapter adapter;
    /**
     * Only the latest task is kept, so onDestroy can cancel just that one.
     */
    private AsyncTask<String, String, List<DayPush>> mDepthReplyTask;
    private DayPushDao dayPushDao;
    private List<DayPush> dayPushList = new ArrayList<>();
    /**
     * One-based page counter, read by the task when it runs, not when it is created.
     */
    private int page = 1;
    /**
     * Six items per request, so page 2 covers items 7 to 12.
     */
    private int pageSize = 6;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_depth_list);
        // Views must be bound before initView sets the title.
        ButterKnife.bind(this);
        initView();
        initData();
        initEvent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The view fields become null here; onPostExecute returns early when it finds the list
        // field null.
        ButterKnife.unbind(this);
        if (mDepthReplyTask != null) {
            // A cancelled AsyncTask skips onPostExecute, so the current request cannot update the
            // list after destruction.
            mDepthReplyTask.cancel(true);
            mDepthReplyTask = null;
        }
    }

    /**
     * 初始化view参数
     */
    private void initView() {
        mTitleName.setText(getString(R.string.more_depth_title));
        mTitleImg2.setVisibility(View.GONE);
        mTitleImg1.setVisibility(View.GONE);
        mTitleText1.setVisibility(View.GONE);
    }

    /**
     * 初始化data数据
     */
    private void initData() {
        // Created before the first task starts, since doInBackground writes the first page through
        // it.
        dayPushDao = new DayPushDao(this);
        // 设置adapter
        adapter = new DepthListWifiAdapter(this, dayPushList);
        RecyclerViewManage manage = new RecyclerViewManage(this);
        manage.setupRefreshLoadList(mDepthListRecycleview, adapter, manage.createLinearLayoutManager(1));
        mDepthListRecycleview.setLoadingListener(this);
        // showLoading pairs with dismissLoading at the start of onPostExecute, which runs after
        // success and failure alike.
        showLoading();
        mDepthReplyTask = new getDayPushList().executeOnExecutor(Executors.newCachedThreadPool(), "");
    }

    /**
     * 初始化事件
     */
    private void initEvent() {
        mEmptyLayout.setOnRefreshlistener(new EmptyTipView.onRefreshListener() {
            @Override
            public void onRefresh() {
                // Retrying from the empty tip puts the list into its refreshing state.
                mDepthListRecycleview.setRefreshing(true);
            }
        });
        adapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object obj, int i) {
                try {
                    // The listener is raw, so the item has to be cast; a ClassCastException is
                    // reported to ExCatch instead of crashing.
                    DayPush dayPush = (DayPush) obj;
                    startActivity(new Intent(DepthListActivity.this, DepthActivity.class).putExtra("depth_day_push", dayPush));
                } catch (Exception e) {
                    ExCatch.catchUpLoad(e);
                }
            }
        });
    }


    @OnClick({R.id.title_back})
    public void onViewClicked() {
        finish();
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore() {
        // page is incremented first, so the new task requests the next page.
        page++;
        mDepthReplyTask = new getDayPushList().executeOnExecutor(Executors.newCachedThreadPool(), "");
    }

    /**
     * 刷新
     */
    @Override
    public void onRefresh() {
        page = 1;
        mDepthReplyTask = new getDayPushList().executeOnExecutor(Executors.newCachedThreadPool(), "");
        // Hides the empty tip while the first page reloads; onPostExecute shows it again if the
        // result leaves the list empty.
        mEmptyLayout.setVisibility(View.GONE);
    }

    /**
     * 获取深度推送列表，第一页同时写入本地缓存
     */
    class getDayPushList extends AsyncTask<String, String, List<DayPush>> {
        String query = "";

        @Override
        protected List<DayPush> doInBackground(String... params) {
            List<DayPush> list = null;
            try {
                Type type = new TypeToken<List<DayPush>>() {
                }.getType();
                // page and pageSize are read from the activity at this moment, so a change made
                // before the task runs alters which page is fetched.
                DataHandle stringDataHandle = new DataHandle<>(new ArrayList<>())
                        .appCallPost(AppCallPost.getDepathList(page, pageSize), type);
                list = (List) stringDataHandle.getResult();
                if (list != null && list.size() > 0) {
                    // Only a nonempty page 1 touches the cache, which is wiped and refilled; a
                    // failed or empty result keeps the old cached items.
                    if (page == 1) {
                        try {
                            dayPushDao.deleteAll();
                        } catch (Exception e) {
                            ExCatch.catchUpLoad(e);
                        }
                        // Each add has its own catch, so with six items one failing insert still
                        // leaves the other five stored.
                        for (int i = 0; i < list.size(); i++) {
                            try {
                                dayPushDao.add(list.get(i));
                            } catch (Exception e) {
                                ExCatch.catchUpLoad(e);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                // null tells onPostExecute that the request failed.
                return null;
            }
            return list;
        }

        @Override
        protected void onPostExecute(List<DayPush> list) {
            super.onPostExecute(list);
            try {
                dismissLoading();
                // After onDestroy unbinds the views this field is null, so nothing else is
                // touched.
                if (mDepthListRecycleview == null) {
                    return;
                }
                mDepthListRecycleview.completeRefresh();
                // setNoMore is never set, so load-more stays available after the last page.
                mDepthListRecycleview.completeLoadMore();
                // Page 1 clears the list even when the request failed, so a failed refresh shows
                // the empty or bad-network tip instead of old items.
                if (page == 1) {
                    dayPushList.clear();
                }
                if (list != null && list.size() > 0) {
                    dayPushList.addAll(list);
                }
                // With no items, the tip shows a network problem when offline and an empty list
                // otherwise.
                if (dayPushList != null && dayPushList.size() > 0) {
                    mEmptyLayout.setVisibility(View.GONE);
                } else {
                    if (!Common.isNetworkAvailable(DepthListActivity.this)) {
                        mEmptyLayout.showBadNetwork();
                    } else {
                        mEmptyLayout.showEmpty();
                    }
                }
                // Redraws the list because dayPushList was changed in place.
                adapter.notifyDataSetChanged();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }
}
