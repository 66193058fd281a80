/*
 * Shows a paged list of contributed articles and opens the one that is tapped. onRefresh and
 * onLoadMore set the shared page counter and start a ListByTypePost task; its background call
 * fetches that page, and its onPostExecute merges the page into newsList, picks the empty tip or
 * the list, and completes the SuperRecyclerView indicators. onCreate must bind the views and build
 * the adapter before initEvent attaches listeners to it, and initRecycleView's call to onRefresh
 * issues the first request. An EventBus message of type 348 triggers the same refresh, and the
 * title's text button opens ArticlesEditActivity.
 */
package britenex.buddha.news.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.adapter.StudyAdapter;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.constant.HttpConstant;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.NewsBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.news.DepthWebActivity;
import britenex.buddha.news.NewsDetail;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.PackageJudgeUtil;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 功能：我投稿的文章列表
 */
public class ContributeArticlesActivity extends BaseActivity implements SuperRecyclerView.LoadingListener {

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
    @Bind(R.id.app_title_layout)
    RelativeLayout mAppTitleLayout;
    @Bind(R.id.super_recyclerview)
    SuperRecyclerView mSuperRecyclerview;
    @Bind(R.id.empty_layout)
    EmptyTipView mEmptyLayout;

    /**
     * Holds only the most recently started request; the earlier ones keep running unless a refresh
     * cancels them, and are not cancelled in onDestroy.
     */
    private AsyncTask<Void, Void, List<NewsBean>> listTask;
    /**
     * One-based page index. onRefresh resets it to 1 and onLoadMore advances it before the request
     * starts, so the task created afterwards captures the new value.
     */
    private int page = 1;
    /**
     * Number of articles requested per call, sent along with every page number.
     */
    private int pageSize = 15;
    /**
     * Filled in place rather than replaced, because this instance is the one handed to
     * StudyAdapter in initRecycleView.
     */
    private List<NewsBean> newsList = new ArrayList<>();
    private StudyAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contribute_articles);
        // Binding must come before initView, which writes to the bound title views.
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so refresh messages arrive only while the
        // activity is alive.
        EventBus.getDefault().register(this);
        initView();
        // initData creates the adapter, so it has to run before initEvent sets the item click
        // listener on it; otherwise that call would hit a null adapter.
        initData();
        initEvent();
    }

    private void initData() {
        initRecycleView();
    }

    private void initEvent() {
        mEmptyLayout.setOnRefreshlistener(new EmptyTipView.onRefreshListener() {
            @Override
            public void onRefresh() {
                try {
                    if (mEmptyLayout != null) {
                        mEmptyLayout.setVisibility(View.GONE);
                        // Hides the tip and puts the list into its refreshing state, so the user
                        // can see the reload start.
                        mSuperRecyclerview.setRefreshing(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        adapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener<NewsBean>() {
            @Override
            public void onItemClick(View view, NewsBean myCustomNewsBean, int i) {
                try {
                    // Type 2001 opens as a web page whose URL is LIFE_URL plus the article id.
                    // String.replace changes every occurrence, so each "p=" in that URL becomes
                    // "p=" followed by the channel code.
                    if (myCustomNewsBean.getNewsTypeId() == 2001) {
                        String urls = HttpConstant.LIFE_URL + myCustomNewsBean.getId();
                        String url = urls.replace("p=", "p=" + PackageJudgeUtil.getChannelCode(ContributeArticlesActivity.this));
                        startActivity(new Intent(ContributeArticlesActivity.this, DepthWebActivity.class).putExtra("new_title_name", myCustomNewsBean.getTitle())
                                .putExtra("new_load_url", url).putExtra("new_load_id", myCustomNewsBean.getId()));
                    } else {
                        // Every other type opens NewsDetail with the id, the type id and the
                        // title; has_examined is true for any nonzero type id, for example false
                        // for 0 and true for 5.
                        startActivity(new Intent(ContributeArticlesActivity.this, NewsDetail.class).putExtra("sanskritSoundTypeId1", myCustomNewsBean.getId())
                                .putExtra("sanskritSoundTypeId2", myCustomNewsBean.getNewsTypeId()).putExtra("name", myCustomNewsBean.getTitle()).
                                        putExtra("has_examined", myCustomNewsBean.getNewsTypeId() != 0));
                    }
                } catch (Exception e) {
                    // Any exception goes to ExCatch.catchUpLoad instead of propagating out of the
                    // click.
                    ExCatch.catchUpLoad(e);
                }
            }
        });
    }

    private void initRecycleView() {
        // 设置adapter
        RecyclerViewManage manage = new RecyclerViewManage(this);
        adapter = new StudyAdapter(this, newsList);
        // Sets the list up for load-more with a linear layout manager; the loading listener is
        // registered before the first load starts, so the refresh it triggers has its callbacks in
        // place.
        manage.setupLoadMoreList(mSuperRecyclerview, adapter, manage.createLinearLayoutManager(1));
        mSuperRecyclerview.setLoadingListener(this);
        onRefresh();
    }

    private void initView() {
        mTitleName.setText(R.string.my_contribute_articles);
        // Both icon buttons are hidden, which is why onViewClicked does nothing for them.
        mTitleImg1.setVisibility(View.GONE);
        mTitleImg2.setVisibility(View.GONE);
        mTitleText1.setText(getString(R.string.contribute_articles));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Unbinding nulls the view fields, and the null checks in ListByTypePost.onPostExecute
            // guard against exactly that.
            ButterKnife.unbind(this);
            EventBus.getDefault().unregister(this);
            if (listTask != null) {
                // Cancelling stops AsyncTask from calling onPostExecute for this task, so it
                // cannot touch the list after destruction.
                listTask.cancel(true);
                listTask = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.title_back, R.id.title_img1, R.id.title_img2, R.id.title_text1, R.id.title_name})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
            case R.id.title_name:
                // Both the back icon and the title text close the screen.
                finish();
                break;
            case R.id.title_img1:
            case R.id.title_img2:
                // These views are hidden in initView, so these cases do nothing.
                break;
            case R.id.title_text1:
                startActivity(new Intent(ContributeArticlesActivity.this, ArticlesEditActivity.class));
                break;
        }
    }

    /**
     * eventbus
     *
     * @param bus 接受数据
     */
    @Subscribe
    public void onEventMainThread(EventBusMessage bus) {
        // Only type 348 is handled; any other message type is ignored.
        switch (bus.getType()) {
            case 348:
                // 刷新投稿的新闻列表
                onRefresh();
                break;
        }
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore() {
        // With one-based pages of 15, moving from page 1 to page 2 requests articles 16 to 30.
        page++;
        // Each request runs on a newly created cached thread pool, so tasks do not queue behind
        // one another.
        listTask = new ListByTypePost().executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    public void onRefresh() {
        page = 1;
        // A cancelled AsyncTask never reaches onPostExecute, so a slow earlier page cannot be
        // appended after the list is reset. A null listTask only means nothing has been started
        // yet.
        if (listTask != null) {
            listTask.cancel(true);
        }
        listTask = new ListByTypePost().executeOnExecutor(Executors.newCachedThreadPool());
    }

    /**
     * Fetches one page of contributed articles off the main thread and applies it on the main
     * thread; a null result means the call failed.
     */
    public class ListByTypePost extends AsyncTask<Void, Void, List<NewsBean>> {

        /**
         * Captured when the task is built on the main thread, so later changes to page do not
         * change which page this task requests or how its result is merged.
         */
        private final int taskPage = page;

        @Override
        protected List<NewsBean> doInBackground(Void... params) {
            List<NewsBean> list;
            try {
                // The anonymous TypeToken subclass keeps the generic List<NewsBean> type, so the
                // response can be parsed into NewsBean items.
                Type type = new TypeToken<List<NewsBean>>() {
                }.getType();
                DataHandle stringDataHandle = new DataHandle<>(new ArrayList<>())
                        .appCallPost(AppCallPost.ListContributeArticles(taskPage, pageSize), type);
                list = (List) stringDataHandle.getResult();
                stringDataHandle.getAppcall();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                // Returning null rather than an empty list lets onPostExecute tell a failed call
                // from a page that has no articles.
                return null;
            }

            return list;
        }

        @Override
        protected void onPostExecute(List<NewsBean> list) {
            super.onPostExecute(list);
            // A null result means the request failed. The list is not updated; the indicators are
            // completed and a load-more page is stepped back.
            if (list == null && mSuperRecyclerview != null) {
                mSuperRecyclerview.completeLoadMore();
                mSuperRecyclerview.completeRefresh();
                // Example: page was 3 and a load-more for page 3 failed, so page goes back to 2
                // and the next load-more asks for page 3 again. If a refresh had reset page to 1
                // in the meantime, page no longer equals taskPage and is left alone.
                if (taskPage > 1 && page == taskPage) {
                    page--;
                }
            }
            if (list != null) {
                try {
                    if (mSuperRecyclerview != null) {
                        boolean noMore = false;
                        // A first-page result replaces the list, so a refresh drops everything
                        // that was loaded before.
                        if (taskPage == 1) {
                            newsList.clear();
                        }

                        if (list == null || list.size() == 0) {
                            // An empty page marks the end. For example, if pages 1 and 2 return 15
                            // items each and page 3 returns none, the list keeps 30 items and
                            // further loading is switched off.
                            noMore = true;
                        } else {
                            if (taskPage == 1) {
                                newsList.clear();
                            }
                            newsList.addAll(list);
                        }
                        // When nothing is shown, the tip tells a missing network connection apart
                        // from a list that is really empty.
                        if (newsList != null && newsList.size() > 0) {
                            mEmptyLayout.setVisibility(View.GONE);
                        } else {
                            if (!Common.isNetworkAvailable(ContributeArticlesActivity.this)) {
                                mEmptyLayout.showBadNetwork();
                            } else {
                                mEmptyLayout.showEmpty();
                            }
                        }
                        mSuperRecyclerview.completeLoadMore();
                        mSuperRecyclerview.completeRefresh();
                        // After a nonempty page this passes false, which turns loading back on
                        // after an earlier end of list.
                        mSuperRecyclerview.setNoMore(noMore);
                        // Redraws the list because newsList was changed in place.
                        adapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    ExCatch.catchUpLoad(e);
                }
            }
        }
    }
}
