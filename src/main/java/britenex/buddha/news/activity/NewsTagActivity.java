/*
 * Shows news items for one tag and lets the user switch tags from a slide-in side menu. The tag
 * comes from the intent extra "news_tag" and is passed to NewsTagPresenter. The presenter's
 * results come back through the INewsTagV callbacks showList, showEmpty and showNoNetwork, each of
 * which posts EventBus message type 191. Pull-to-refresh and load-more on the SmartRefreshLayout
 * call the presenter, while a background AsyncTask fetches the tag list that fills the menu;
 * picking a menu item sets the new tag on the presenter and refreshes. onCreate must bind views
 * before initView, and initView must read the tag before initData builds the presenter.
 */
package britenex.buddha.news.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.DtoNewsWithMediasBean;
import britenex.buddha.entity.DtoTagsAnalysisBean;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.news.adapter.MenuAdapter;
import britenex.buddha.news.adapter.NewsVideoAdapter;
import britenex.buddha.news.interf.INewsTagV;
import britenex.buddha.news.presenter.NewsTagPresenter;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.Utils;
import britenex.buddha.view.EmptyTipView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Also implements SuperRecyclerView.LoadingListener, so onRefresh and onLoadMore can be driven by
 * that widget too; both simply delegate to the presenter.
 */
public class NewsTagActivity extends BaseActivity implements SuperRecyclerView.LoadingListener, INewsTagV {

    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @Bind(R.id.countdown)
    TextView            countdown;
    @Bind(R.id.title_name_1)
    TextView            titleName1;
    @Bind(R.id.title_back)
    ImageView           titleBack;
    @Bind(R.id.title_name)
    TextView            titleName;
    @Bind(R.id.title_img1)
    ImageView           titleImg1;
    @Bind(R.id.title_img2)
    ImageView           titleImg2;
    @Bind(R.id.title_text1)
    TextView            titleText1;
    @Bind(R.id.title_view)
    View                titleView;
    @Bind(R.id.app_title_layout)
    RelativeLayout      appTitleLayout;
    @Bind(R.id.recycler)
    RecyclerView        mRecyclerView;
    @Bind(R.id.empty_layout)
    EmptyTipView        emptyLayout;
    @Bind(R.id.top_layout)
    LinearLayout topLayout;
    @Bind(R.id.menu_btn_tv)
    TextView             menuBtnTv;
    @Bind(R.id.recycler_view)
    RecyclerView         recyclerView;
    @Bind(R.id.drawerLayout)
    RelativeLayout       drawerLayout;
    @Bind(R.id.status_bar_fix)
    View                 mStatusBarFix;
    @Bind(R.id.drawer)
    RelativeLayout       drawer;
    @Bind(R.id.menu_btn)
    LinearLayout         menuBtn;
    @Bind(R.id.menu_btn1)
    LinearLayout         menuBtn1;
    private MenuAdapter            menuAdapter;
    private NewsVideoAdapter       videoAdapter;
    /**
     * Set from Common in initData and replaced whenever an EventBus message of type 233 arrives.
     */
    private int                    statusBarHeight;
    private NewsTagPresenter       presenter;
    /**
     * The current tag starts as the intent extra, then follows the last menu item picked, and is
     * pushed to the presenter through setTag.
     */
    private String                 tagName;
    /**
     * Kept so onDestroy can cancel the tag fetch if the activity goes away first.
     */
    private AsyncTask<Void, Void, List<DtoTagsAnalysisBean>> tagsTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_tag, true);
        // Must come before initView, which reads the bound title views; calling it later would
        // dereference null fields.
        ButterKnife.bind(this);
        // Paired with unregister in onDestroy; without that the bus would keep calling a destroyed
        // activity.
        EventBus.getDefault().register(this);
        initView();
        // Runs after initView so that tagName already holds the intent extra when the presenter is
        // built.
        initData();
    }

    private void initData() {
        statusBarHeight = Common.getNetworkPageSize(this);
        presenter = new NewsTagPresenter(this, this, tagName);
        videoAdapter = new NewsVideoAdapter(this, new ItemClickListener() {
            @Override
            public void onItemClick(int type, Object object) {

            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(videoAdapter);
        // The first load happens here, before the refresh listeners are attached, so it does not
        // go through SmartRefreshLayout's own refresh state.
        presenter.refresh();
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                presenter.loadMore();
                // Closes the footer after a fixed 500 ms, whenever the presenter's request
                // finishes; finishRefresh below does the same for the header.
                smartRefresh.finishLoadMore(500);
            }
        });
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                presenter.refresh();
                smartRefresh.finishRefresh(500);
            }
        });
        menuAdapter = new MenuAdapter(this, new ItemClickListener() {
            @Override
            public void onItemClick(int type, Object object) {
                // The menu adapter is expected to pass a DtoTagsAnalysisBean; any other object
                // would throw ClassCastException here.
                DtoTagsAnalysisBean bean = (DtoTagsAnalysisBean) object;
                tagName = bean.TagName;
                titleName.setText(tagName);
                // setTag must come before refresh so the new request uses the picked tag. The
                // title is updated first so it matches what is loading.
                presenter.setTag(tagName);
                presenter.refresh();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(menuAdapter);
        // Runs on a freshly created cached thread pool rather than AsyncTask's serial default. The
        // returned task is stored so onDestroy can cancel it.
        tagsTask = new TagsAnalysis().executeOnExecutor(Executors.newCachedThreadPool());
    }

    private void initView() {
        // Hides the title bar's extra images, texts and view, which this screen does not show.
        titleImg1.setVisibility(View.GONE);
        titleImg2.setVisibility(View.GONE);
        titleName1.setVisibility(View.GONE);
        titleText1.setVisibility(View.GONE);
        titleView.setVisibility(View.GONE);

        Intent intent = getIntent();
        // With no extra, tagName stays null and the title shows no text, since TextView treats
        // null as empty.
        if (intent != null) {
            tagName = intent.getStringExtra("news_tag");
            titleName.setText(tagName);
        }
    }

    @Override
    public void showEmpty() {
        try {
            // Returns quietly when the view is not bound. Any other exception is reported through
            // ExCatch rather than thrown back to the presenter.
            if (emptyLayout == null) return;
            emptyLayout.showEmpty();
            // Type 191 is posted after each of the three display states, so subscribers get the
            // same signal whether the result was a list, empty or no network.
            EventBus.getDefault().post(new EventBusMessage(191));
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    public void showList(List<DtoNewsWithMediasBean> list, boolean isNoData) {
        try {
            if (mRecyclerView == null) return;
            // Only mRecyclerView is null-checked, so an unbound emptyLayout would throw here and
            // be caught below.
            emptyLayout.setVisibility(View.GONE);
            videoAdapter.refreshData(list);
            EventBus.getDefault().post(new EventBusMessage(191));
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    public void showNoNetwork() {
        try {
            if (emptyLayout == null) return;
            emptyLayout.showBadNetwork();
            EventBus.getDefault().post(new EventBusMessage(191));
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // cancel(true) may interrupt the fetch thread, and a cancelled AsyncTask skips
        // onPostExecute, so menuAdapter is not touched after destroy.
        if (tagsTask != null) {
            tagsTask.cancel(true);
            tagsTask = null;
        }
    }

    /**
     * The presenter exists only after initData, hence the null check for calls from the loading
     * widget.
     */
    @Override
    public void onLoadMore() {
        if (presenter != null)
            presenter.loadMore();
    }

    @Override
    public void onRefresh() {
        if (presenter != null)
            presenter.refresh();
    }

    /**
     * With no thread mode given, EventBus calls this on the thread that posted the message,
     * whatever the method name says.
     */
    @Subscribe
    public void onEventMainThread(EventBusMessage message) {
        try {
            switch (message.getType()) {
                // Only type 233 is handled. Its content is cast to int, and content of another
                // type throws and is reported via ExCatch.
                case 233:
                    statusBarHeight = (int) message.getContent();
                    break;
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @OnClick({R.id.title_back, R.id.title_name, R.id.menu_btn, R.id.menu_btn1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
            case R.id.title_name:
                // Tapping either the back icon or the title closes the screen.
                finish();
                break;
            case R.id.menu_btn: {
                /**
                 * 打开抽屉
                 */
                TranslateAnimation animation = new TranslateAnimation(0, Utils.dpToPx(this, 60), 0, 0);
                // Slides the drawer 60 dp toward the end over 500 ms. A view animation only moves
                // the drawing, so the end listener then sets layout params that hold it there.
                animation.setDuration(500);
                drawer.startAnimation(animation);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    // setMarginEnd and ALIGN_PARENT_END need API 17, hence the annotation.
                    @RequiresApi(api = 17)
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(Utils.dpToPx(NewsTagActivity.this, 60), RelativeLayout.LayoutParams.WRAP_CONTENT);
                        // A 60 dp width with a -60 dp end margin pushes the drawer its full width
                        // past the parent's end edge, matching where the slide left it.
                        params.setMarginEnd(Utils.dpToPx(NewsTagActivity.this, -60));
                        params.addRule(RelativeLayout.ALIGN_PARENT_END);
                        params.addRule(RelativeLayout.CENTER_VERTICAL);
                        drawer.setLayoutParams(params);
                        menuBtn.setVisibility(View.GONE);//打开按钮
                        menuBtn1.setVisibility(View.VISIBLE);//关闭按钮
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
            break;
            case R.id.menu_btn1: {
                /**
                 * 关闭抽屉
                 */
                TranslateAnimation animation = new TranslateAnimation(0, Utils.dpToPx(this, -60), 0, 0);
                // Closing slides the drawer back 60 dp and restores a 0 end margin. The drawer is
                // hidden from the start of the animation and shown again 10 ms after the new
                // params are applied.
                animation.setDuration(500);
                drawer.startAnimation(animation);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        drawer.setVisibility(View.GONE);
                    }

                    @RequiresApi(api = 17)
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(Utils.dpToPx(NewsTagActivity.this, 60), RelativeLayout.LayoutParams.WRAP_CONTENT);
                        params.setMarginEnd(0);
                        params.addRule(RelativeLayout.ALIGN_PARENT_END);
                        params.addRule(RelativeLayout.CENTER_VERTICAL);
                        drawer.setLayoutParams(params);
                        // The Handler is created on the UI thread, where animation callbacks run,
                        // so the delayed visibility change runs there too.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                drawer.setVisibility(View.VISIBLE);
                            }
                        }, 10);
                        // Swaps the buttons back so only the open button is showing.
                        menuBtn.setVisibility(View.VISIBLE);//打开按钮
                        menuBtn1.setVisibility(View.GONE);//关闭按钮
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
            break;
        }
    }

    /**
     * Fetches the tag list for the menu off the UI thread and hands it to menuAdapter on
     * completion.
     */
    private class TagsAnalysis extends AsyncTask<Void, Void, List<DtoTagsAnalysisBean>> {

        @Override
        protected List<DtoTagsAnalysisBean> doInBackground(Void... type) {
            try {
                // The TypeToken subclass carries the full List<DtoTagsAnalysisBean> type into the
                // Gson parse, which a plain class literal cannot do. DataHandle is given an empty
                // list up front.
                return new DataHandle<List<DtoTagsAnalysisBean>>(new ArrayList<DtoTagsAnalysisBean>()).appCallPost(AppCallPost.DtoTagsAnalysis(), new TypeToken<List<DtoTagsAnalysisBean>>() {
                }.getType()).getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            // Any failure is reported and yields null instead of a list.
            return null;
        }

        @Override
        protected void onPostExecute(List<DtoTagsAnalysisBean> result) {
            super.onPostExecute(result);
            try {
                // A null result throws here and is caught; an empty list leaves the menu as it
                // was.
                if (result.size() > 0) {
                    menuAdapter.refreshData(result);
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }
}
