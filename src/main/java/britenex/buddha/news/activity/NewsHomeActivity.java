/*
 * Shows the news home screen: a tab strip over a ViewPager of nine news column pages, a side menu
 * of tags fetched in the background, and a title bar whose buttons go back or open search.
 * onCreate inflates the layout, binds the views, and registers with EventBus and a connectivity
 * receiver. It then builds the pages and starts the tag fetch, and onDestroy undoes each of these
 * steps. EventBus messages show or hide a loading indicator, and the receiver posts a message when
 * the network type changes. menu_btn and menu_btn1 slide the drawer panel out and back with a
 * translate animation and swap which of the two buttons is visible.
 */
package britenex.buddha.news.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.adapter.PagerFragmentAdapter;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.DtoTagsAnalysisBean;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.AsyncTaskManage;
import britenex.buddha.news.adapter.MenuAdapter;
import britenex.buddha.news.fragment.NewsTypeFragment;
import britenex.buddha.utils.ActivityUtil;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.Utils;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.LayoutBar;
import com.shizhefei.view.indicator.slidebar.ScrollBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewsHomeActivity extends BaseActivity {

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
    @Bind(R.id.ff_indicator)
    ScrollIndicatorView mFfIndicator;
    @Bind(R.id.viewpager)
    ViewPager mViewpager;
    @Bind(R.id.drawerLayout)
    RelativeLayout drawerLayout;
    @Bind(R.id.status_bar_fix)
    View mStatusBarFix;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    private IndicatorViewPager indicatorPager;
    /**
     * Replaced in initData by the new_home_column_id resource array; the empty default only holds
     * until then.
     */
    private int[] columnIds = new int[]{};
    private ConnectionChangeReceiver connectionReceiver;
    /**
     * Holds the last value from Common.getNetworkPageSize, which the receiver compares against so
     * that it posts only on a change.
     */
    private int networkType; //当前网络状态
    @Bind(R.id.drawer)
    RelativeLayout drawer;
    @Bind(R.id.menu_btn)
    LinearLayout menuBtn;
    @Bind(R.id.menu_btn1)
    LinearLayout menuBtn1;
    private MenuAdapter menuAdapter;
    private AsyncTaskManage asyncTaskManage;
    /**
     * Kept so that onDestroy can cancel the fetch.
     */
    private AsyncTask<Void, Void, List<DtoTagsAnalysisBean>> tagsAnalysisTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, since the binder requires every one of
        // its ids to be present.
        setContentView(R.layout.activity_zhong_hua_chan,false);
        ButterKnife.bind(this);
        // Registered before any further setup so that onEventMainThread can receive loading
        // messages; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        registerConnectionReceiver();
        initView();
        initData();
    }

    /**
     * 注册网络监听
     */
    private void registerConnectionReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        connectionReceiver = new ConnectionChangeReceiver();
        // Seeded before the receiver is registered, so a broadcast reporting the same network type
        // posts nothing.
        networkType = Common.getNetworkPageSize(this); //当前网络状态
        registerReceiver(connectionReceiver, filter);
    }

    private void initView() {
        mTitleName.setText(getString(R.string.work_news));
        mTitleImg1.setVisibility(View.VISIBLE);
        mTitleImg1.setImageResource(R.drawable.search_bold_icon);
        mTitleImg2.setVisibility(View.GONE);
        mTitleView.setVisibility(View.GONE);
        mTitleText1.setVisibility(View.GONE);

    }

    private void initData() {
        mStatusBarFix.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Common.getStatusBarHeight(this)));
        // At least nine ids are needed here, because columnIds[0] through columnIds[8] are read
        // below; a shorter array throws ArrayIndexOutOfBoundsException.
        columnIds = getResources().getIntArray(R.array.new_home_column_id);

        getIntent().getIntExtra("new_type", 0);

        Fragment[] fragments = {NewsTypeFragment.newInstance(columnIds[0]), NewsTypeFragment.newInstance(columnIds[1]),
                NewsTypeFragment.newInstance(columnIds[2]), NewsTypeFragment.newInstance(columnIds[3]), NewsTypeFragment.newInstance(columnIds[4]),
                NewsTypeFragment.newInstance(columnIds[5]), NewsTypeFragment.newInstance(columnIds[6]), NewsTypeFragment.newInstance(columnIds[7]),
                NewsTypeFragment.newInstance(columnIds[8])};

        // Titles come from a separate array and are paired with the fragments by position inside
        // PagerFragmentAdapter.
        String[] columnName = getResources().getStringArray(R.array.new_home_column);
        mFfIndicator.setScrollBar(new LayoutBar(this, R.layout.layout_news_slidebar, ScrollBar.Gravity.BOTTOM_FLOAT));

        // The selected tab uses color_33 at size 17.6 and the others use color_66 at size 16; the
        // transition listener blends between the two while the pager is swiped.
        final int selectColor = getResources().getColor(R.color.color_33);
        final int unSelectColor = getResources().getColor(R.color.color_66);

// 设置滑动监听器
        mFfIndicator.setOnTransitionListener(new OnTransitionTextListener().setColor(selectColor, unSelectColor)
                .setSize(17.6f, 16));
        indicatorPager = new IndicatorViewPager(mFfIndicator, mViewpager);
        // Keeps one neighbouring page on each side of the current one loaded.
        indicatorPager.setPageOffscreenLimit(1);
        indicatorPager.setAdapter(new PagerFragmentAdapter(getSupportFragmentManager(),
                this, fragments, columnName));

        asyncTaskManage = new AsyncTaskManage();
        asyncTaskManage.finishLessonItem(this, MainApplication.counterA);

        // Clicking a menu row casts its item to DtoTagsAnalysisBean and opens NewsTagActivity with
        // the tag name under the news_tag extra.
        menuAdapter = new MenuAdapter(this, (i, object) -> {
            DtoTagsAnalysisBean tagBean = (DtoTagsAnalysisBean) object;
            startActivity(new Intent(NewsHomeActivity.this, NewsTagActivity.class)
                    .putExtra("news_tag", tagBean.getTagName()));
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(menuAdapter);
        // Starts the tag fetch on a new cached thread pool. The handle is kept for cancellation,
        // and results reach menuAdapter only through onPostExecute.
        tagsAnalysisTask = new TagsAnalysis().executeOnExecutor(Executors.newCachedThreadPool());

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        unregisterReceiver(connectionReceiver);
        EventBus.getDefault().unregister(this);
        dismissLoading();

        // cancel(true) interrupts a fetch that is still running, and AsyncTask then skips
        // onPostExecute, so menuAdapter is not updated after the views are unbound.
        if (tagsAnalysisTask != null) {
            tagsAnalysisTask.cancel(true);
            tagsAnalysisTask = null;
        }
    }

    /**
     * Runs on the main thread so it can touch the loading UI. Type 190 shows the loading
     * indicator, 191 hides it, and any other type is ignored; exceptions go to ExCatch.catchUpLoad
     * instead of propagating.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusMessage receiveEvent) {
        try {
            if (190 == receiveEvent.getType()) {
                showLoading();
            } else if (191 == receiveEvent.getType()) {
                dismissLoading();
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }


    /**
     * 监听网络状态
     */
    public class ConnectionChangeReceiver extends BroadcastReceiver {

        /**
         * Runs on each connectivity broadcast. With neither mobile nor Wi-Fi connected, it shows a
         * toast and logs. Otherwise it rereads the network type and, only when that differs from
         * networkType, stores it and posts an EventBusMessage of type 233 carrying the new value.
         * Any exception is reported to ExCatch.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                /**获取代表联网状态的NetWorkInfo对象*/


                ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                // Only mobile and Wi-Fi are checked; a lookup that returns null (no such radio)
                // counts as not connected.
                NetworkInfo netWorkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

                if ((netWorkInfo == null || !netWorkInfo.isConnected()) && (wifiInfo == null || !wifiInfo.isConnected())) {
                    Toast.makeText(getApplicationContext(), "网络不可用", Toast.LENGTH_SHORT).show();
                    Log.e("test", "网咯状态:网络不可用");
                } else {
                    if (Common.getNetworkPageSize(NewsHomeActivity.this) != networkType) {
                        networkType = Common.getNetworkPageSize(NewsHomeActivity.this);
                        EventBus.getDefault().post(new EventBusMessage(233, networkType)); //网络改变
                        Log.e("test", "网咯状态:刷新");
                    }
                    // Logged on every connected broadcast, whether or not a change was posted.
                    Log.e("test", "网咯状态:切换");
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

    @OnClick({R.id.title_back, R.id.title_name, R.id.title_img1, R.id.menu_btn, R.id.menu_btn1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Both title_back and title_name close the screen, and title_img1 opens search.
            case R.id.title_back:
            case R.id.title_name:
                finish();
                break;
            case R.id.title_img1:
                ActivityUtil.startActivity(this, NewsSearchActivity.class);
                break;

            case R.id.menu_btn:
                // Slides the drawer 60dp along x over 500ms. A translate animation only moves the
                // drawing, so onAnimationEnd then sets real layout params: a 60dp-wide drawer
                // aligned to the parent's end with a -60dp end margin. That margin places it one
                // full width past the edge, where the animation finished.
                TranslateAnimation translateAnimation = new TranslateAnimation(0, Utils.dpToPx(this, 60), 0, 0);
                translateAnimation.setDuration(500);
                drawer.startAnimation(translateAnimation);    //开始动画
                translateAnimation.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
                    public void onAnimationEnd(Animation animation) {
                        /**更新控件位置属性*/
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(Utils.dpToPx(NewsHomeActivity.this, 60), LinearLayout.LayoutParams.WRAP_CONTENT);
                        // setMarginEnd is an API 17 method, which is why this callback carries
                        // RequiresApi.
                        layoutParams.setMarginEnd(Utils.dpToPx(NewsHomeActivity.this, -60));
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
                        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                        drawer.setLayoutParams(layoutParams);
                        // After the swap, the next press lands on menu_btn1, which brings the
                        // drawer back.
                        menuBtn.setVisibility(View.GONE);
                        menuBtn1.setVisibility(View.VISIBLE);
                    }
                });

                break;
            case R.id.menu_btn1:
                // Reverse slide of -60dp, starting from the off-edge position set by the menu_btn
                // branch.
                translateAnimation = new TranslateAnimation(0, Utils.dpToPx(this, -60), 0, 0);
                translateAnimation.setDuration(500);
                drawer.startAnimation(translateAnimation);    //开始动画
                translateAnimation.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {
                        // The drawer is hidden while this animation runs and shown again only
                        // after the new layout params are in place.
                        drawer.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
                    public void onAnimationEnd(Animation animation) {
                        /**更新控件位置属性*/
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(Utils.dpToPx(NewsHomeActivity.this, 60), LinearLayout.LayoutParams.WRAP_CONTENT);
                        // A zero end margin puts the 60dp drawer flush with the parent's end
                        // again.
                        layoutParams.setMarginEnd(0);
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
                        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                        drawer.setLayoutParams(layoutParams);
                        // A Handler created here uses the current thread's looper, so visibility
                        // returns 10ms later on that same thread, after the layout params were
                        // applied.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                drawer.setVisibility(View.VISIBLE);
                            }
                        }, 10);

                        // Restores the starting state, so the next press goes to menu_btn again.
                        menuBtn.setVisibility(View.VISIBLE);
                        menuBtn1.setVisibility(View.GONE);
                    }
                });
                break;
        }
    }

    /**
     * Fetches the tag list off the main thread and passes a non-empty result to menuAdapter.
     */
    private class TagsAnalysis extends AsyncTask<Void, Void, List<DtoTagsAnalysisBean>> {
        @Override
        protected List<DtoTagsAnalysisBean> doInBackground(Void... voids) {
            try {
                // DataHandle gets an empty list, the DtoTagsAnalysis request and a Gson type for
                // List<DtoTagsAnalysisBean>; getResult supplies the returned value. Any exception
                // is reported and null is returned instead.
                return new DataHandle<List<DtoTagsAnalysisBean>>(new ArrayList<>())
                        .appCallPost(AppCallPost.DtoTagsAnalysis(), new TypeToken<List<DtoTagsAnalysisBean>>(){}.getType())
                        .getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<DtoTagsAnalysisBean> dtoTagsAnalysisBeans) {
            super.onPostExecute(dtoTagsAnalysisBeans);
            try {
                // A null result from a failed fetch throws here and is reported through the catch,
                // and an empty list leaves the menu as it was.
                if (dtoTagsAnalysisBeans.size() > 0){
                    menuAdapter.refreshData(dtoTagsAnalysisBeans);
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }
}
