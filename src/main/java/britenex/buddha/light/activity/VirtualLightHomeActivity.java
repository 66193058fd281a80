/*
 * Shows a screen with a list of LightHouseBean items fetched from the server, and below it a list
 * of LightRecordBean entries. Only records whose blessTypeId matches the id of a loaded item are
 * shown. onCreate binds the views, registers for EventBus events, creates the presenter, builds
 * both adapters in initView and then starts loading in initData. The item load runs on an
 * AsyncTask; only after it returns a non-empty list does it start a second task that fetches the
 * first 20 records. The record task filters its results against the item list, which is stored in
 * the shared field lightHouseList. Most click actions check UserInfo.isLogin() and send users who
 * are not logged in to LoginActivity with a toast.
 */
package britenex.buddha.light.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.activity.CommonHtmlActivity;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.base.WebCommonActivity;
import britenex.buddha.constant.HttpConstant;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.LightHouseBean;
import britenex.buddha.entity.LightItemInfoBean;
import britenex.buddha.entity.LightRecordBean;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gc.GCDialog;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.light.adapter.VirtualLightHouseAdapter;
import britenex.buddha.light.adapter.VirtualLightRecoreAdapter;
import britenex.buddha.light.interf.ILightListV;
import britenex.buddha.light.presenter.LightItemPresenter;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.utils.ActivityUtil;
import britenex.buddha.utils.PackageJudgeUtil;
import britenex.buddha.utils.SpUtil;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The ILightListV callbacks that the presenter may call are implemented with empty bodies.
 */
public class VirtualLightHomeActivity extends BaseActivity implements ILightListV {

    /**
     * 标题
     */
    @Bind(R.id.title_back)
    ImageView titleBack;
    @Bind(R.id.title_name)
    TextView titleName;
    @Bind(R.id.title_name_1)
    TextView titleName1;
    @Bind(R.id.title_img1)
    ImageView titleImg1;
    @Bind(R.id.title_img2)
    ImageView titleImg2;
    @Bind(R.id.title_text1)
    TextView titleText1;
    @Bind(R.id.title_view)
    View titleView;
    @Bind(R.id.app_title_layout)
    RelativeLayout appTitleLayout;
    @Bind(R.id.light_house_recycle_view)
    RecyclerView lightHouseRecycleView;
    @Bind(R.id.daily_welfare)
    ImageView dailyWelfare;
    @Bind(R.id.record_recycle_view)
    RecyclerView recordRecycleView;
    @Bind(R.id.nested_scroll_view)
    NestedScrollView nestedScrollView;
    @Bind(R.id.fixed_daily_welfare)
    ImageView fixedDailyWelfare;
    private String tag = "NewLightHomeActivity";

    private int screenWidth;
    private int screenHeight;

    //灯供奉列表
    private List<LightHouseBean> lightHouseList = new ArrayList<>();

    /**
     * The task handles are kept so that onDestroy can cancel whichever load is still running. Each
     * reload replaces the stored handle.
     */
    private AsyncTask lightHouseTask;
    private VirtualLightHouseAdapter lightHouseAdapter;

    private AsyncTask recordTask;
    private VirtualLightRecoreAdapter recordAdapter;


    /**
     * The dialog is kept in a field because its own button listeners must dismiss it.
     */
    private GCDialog gcDialog;

    /**
     * The presenter is created in onCreate before initData, which calls loadDonateList on it.
     */
    private LightItemPresenter presenter;

    /**
     * Builds a dialog with four actions. The introduction link opens without a login check, while
     * the record, coupon and reward actions require a login.
     */
    private void showMoreDialog() {
        gcDialog = new GCDialog(this)
                .loadLayout(R.layout.gcdialog_light_more)
                .setGCCanceledOnTouchOutside(true)
                .setOnClickListener(R.id.light_introduce, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each action dismisses the dialog before it starts the next screen.
                        gcDialog.dismissCancel();
                        startActivity(new Intent(VirtualLightHomeActivity.this, CommonHtmlActivity.class)
                                .putExtra("title_name", getString(R.string.light_introduce))
                                .putExtra("url", HttpConstant.LIGHT_SUPPLY_URL));
                    }
                })
                .setOnClickListener(R.id.light_btn1, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        gcDialog.dismissCancel();
                        if (UserInfo.isLogin()) {
                            startActivity(new Intent(VirtualLightHomeActivity.this, VirtualLightMyRecordActivity.class));
                        } else {
                            startActivity(new Intent(VirtualLightHomeActivity.this, LoginActivity.class));
                            showToast(getString(R.string.no_login));
                        }

                    }
                })
                .setOnClickListener(R.id.light_btn2, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        gcDialog.dismissCancel();
                        if (UserInfo.isLogin()) {
                            startActivity(new Intent(VirtualLightHomeActivity.this, LightCouponActivity.class));
                        } else {
                            startActivity(new Intent(VirtualLightHomeActivity.this, LoginActivity.class));
                            showToast(getString(R.string.no_login));
                        }
                    }
                })
                .setOnClickListener(R.id.light_btn3, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        gcDialog.dismissCancel();
                        if (UserInfo.isLogin()) {
                            // Stores the current time under "reward_everyday_close_time" before
                            // opening the reward page. These are the same steps that onViewClicked
                            // runs for the daily-welfare buttons.
                            SpUtil.putLong2(VirtualLightHomeActivity.this, "reward_everyday_close_time", System.currentTimeMillis());
                            String url = HttpConstant.GET_REWARD_NEW_URL + URLEncoder.encode(MainApplication.userInfo.getCode());
                            // String.replace rewrites every occurrence of "p=" in the URL, not
                            // only the first one. Any "p=" inside the encoded user code is
                            // therefore rewritten as well.
                            String replaceUrl = url.replace("p=", "p=" + PackageJudgeUtil.getChannelCode(VirtualLightHomeActivity.this));
                            WebCommonActivity.openWebPage(VirtualLightHomeActivity.this,
                                    getString(R.string.light_reward_everyday), replaceUrl, true, false);
                        } else {
                            Intent intent = new Intent(VirtualLightHomeActivity.this, LoginActivity.class);
                            startActivity(intent);
                            Toast.makeText(VirtualLightHomeActivity.this, getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
        gcDialog.show();
    }

    /**
     * Reads the display size into screenWidth and screenHeight, which the scroll threshold in
     * setupScrollListener uses. It then starts the presenter load and the item-list task.
     */
    public void initData() {
        DisplayMetrics metric = getResources().getDisplayMetrics();
        //屏幕宽度
        screenWidth = metric.widthPixels;
        screenHeight = metric.heightPixels;
        presenter.loadDonateList(468, 0);
        // A new cached thread pool is created for each load, so this task never waits behind other
        // AsyncTasks on the shared serial executor.
        lightHouseTask = new GetLightHouseList().executeOnExecutor(Executors.newCachedThreadPool(), 468, 0);

    }

    private class GetLightHouseList extends AsyncTask<Integer, Void, List<LightHouseBean>> {
        private int lightType;
        private int offset;

        @Override
        protected List<LightHouseBean> doInBackground(Integer... params) {
            try {
                // The two parameters are only stored in fields; the server request below always
                // passes 0.
                lightType = params[0];
                offset = params[1];
                DataHandle<List<LightHouseBean>> listDataHandle = new DataHandle<List<LightHouseBean>>(new ArrayList<>()).appCallPost(AppCallPost.GetVirtualLightHouseList(0), new TypeToken<List<LightHouseBean>>() {
                }.getType());
                // The result is written to lightHouseList from the background thread.
                // GetLightRecoreList reads this field later to filter records, so it must hold the
                // loaded items before that task runs.
                lightHouseList = listDataHandle.getResult();
                return lightHouseList;
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                // Returning null on failure means onPostExecute gets null. Calling size() on it
                // then throws, and the catch there reports the error instead of crashing.
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<LightHouseBean> list) {
            super.onPostExecute(list);
            try {
                // An empty result leaves the adapter unchanged and does not start the record load.
                if (list.size() > 0) {
                    lightHouseAdapter.refreshData(list);
                    // The record load is chained here rather than started in initData, so its
                    // filter always sees the item list that was just loaded. It requests offset 0
                    // with a page size of 20.
                    recordTask = new GetLightRecoreList()
                            .executeOnExecutor(Executors.newCachedThreadPool(),
                                    0, 20);
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

    private class GetLightRecoreList extends AsyncTask<Integer, Void, List<LightRecordBean>> {
        private int offset;

        private int pageSize;

        @Override
        protected List<LightRecordBean> doInBackground(Integer... params) {
            try {
                offset = params[0];
                pageSize = params[1];

                DataHandle<List<LightRecordBean>> listDataHandle = new DataHandle<List<LightRecordBean>>(new ArrayList<>()).appCallPost(AppCallPost.GetVirtualLightRecordList(offset, pageSize), new TypeToken<List<LightRecordBean>>() {
                }.getType());
                return listDataHandle.getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<LightRecordBean> list) {
            super.onPostExecute(list);
            // A failed record fetch returns null and is ignored, so the record list keeps whatever
            // it showed before.
            if (list==null){
                return;
            }

            try {
                if (list.size() > 0) {
                    List<LightRecordBean> lightRecordBeanList = new ArrayList<>();
                    //这里要对查询回来的数据进行过滤，只返回lightHouseList中包含的blessTypeId
                    for (int i = 0; i < list.size(); i++) {
                        // Each record is matched against every item. For example, records with
                        // blessTypeId 5 and 9 and items with ids 5 and 7 keep only the record for
                        // 5, which takes item 5's title as its buddhaName. If two items share an
                        // id, a matching record is added once for each of them.
                        for (int j = 0; j < lightHouseList.size(); j++) {
                            if (lightHouseList.get(j).getId() == list.get(i).getBlessTypeId()) {
                                list.get(i).setBuddhaName(lightHouseList.get(j).getTitle());
                                lightRecordBeanList.add(list.get(i));
                            }
                        }
                    }

                    // If no record matches, refreshData is not called, so the adapter keeps its
                    // previous rows.
                    if (lightRecordBeanList.size() > 0) {
                        recordAdapter.refreshData(lightRecordBeanList);
                    }
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

    @Override
    public void showList(List<LightItemInfoBean> lightItemInfoList, boolean isHasNext) {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showNoNetwork() {

    }

    /**
     * Configures the shared title bar and creates both adapters. This must run after
     * ButterKnife.bind, because every field it uses is a bound view.
     */
    public void initView() {

        titleImg1.setVisibility(View.GONE);
        titleImg2.setImageResource(R.drawable.light_more_wnl);
        titleImg2.setVisibility(View.VISIBLE);
        titleBack.setVisibility(View.VISIBLE);
        titleText1.setVisibility(View.GONE);
        titleName.setVisibility(View.VISIBLE);
        titleName1.setVisibility(View.GONE);
        titleName.setText(getString(R.string.heart_light));


        lightHouseAdapter = new VirtualLightHouseAdapter(this, new ItemClickListener() {
            @Override
            public void onItemClick(int position, Object object) {
                // The adapter hands back the clicked element as Object, so the cast relies on the
                // adapter holding only LightHouseBean items.
                LightHouseBean item = (LightHouseBean) object;
                if (UserInfo.isLogin()) {
                    Bundle bundle = new Bundle();
                    // The item is passed as a Serializable extra under "light_pay_item" for
                    // VirtualLightEditActivity to read.
                    bundle.putSerializable("light_pay_item", item);
                    ActivityUtil.startActivityWithBundle(VirtualLightHomeActivity.this,
                            VirtualLightEditActivity.class,
                            bundle);
                } else {
                    //未登录
                    startActivity(new Intent(VirtualLightHomeActivity.this, LoginActivity.class));
                    showToast(getString(R.string.no_login));
                }
            }
        });
        // Nested scrolling is turned off on both lists so that the surrounding NestedScrollView
        // does all the scrolling and the lists lay out at full height.
        lightHouseRecycleView.setNestedScrollingEnabled(false);
        lightHouseRecycleView.setLayoutManager(new LinearLayoutManager(this));
        lightHouseRecycleView.setAdapter(lightHouseAdapter);


        recordAdapter = new VirtualLightRecoreAdapter(this);

        recordRecycleView.setNestedScrollingEnabled(false);
        recordRecycleView.setLayoutManager(new LinearLayoutManager(this));
        recordRecycleView.setAdapter(recordAdapter);

    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public void setupScrollListener() {

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            nestedScrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // The threshold is the list height minus the screen height, plus twice the
                    // fixed button's height. For example, a list height of 3000, a screen height
                    // of 1920 and a button height of 100 give 3000 - 1920 + 200 = 1280.
                    if (scrollY >= (lightHouseRecycleView.getHeight() - screenHeight) + (fixedDailyWelfare.getHeight() * 2)) {
                        fixedDailyWelfare.setVisibility(View.GONE);
                        dailyWelfare.setVisibility(View.GONE);
                    } else {
                        fixedDailyWelfare.setVisibility(View.GONE);
                        dailyWelfare.setVisibility(View.GONE);
                    }
                }
            });
        } else {
            nestedScrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {

                }
            });
        }
    }

    /**
     * The order matters here: views are bound before initView touches them, and the presenter
     * exists before initData calls it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_light_home, true);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        presenter = new LightItemPresenter(this, this);
        initView();
        initData();
    }

    /**
     * cancel(true) interrupts a running background call. AsyncTask then skips onPostExecute, so a
     * finished load cannot touch the adapters or views after they have been unbound.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        if (lightHouseTask != null) {
            lightHouseTask.cancel(true);
            lightHouseTask = null;
        }
        if (recordTask != null) {
            recordTask.cancel(true);
            recordTask = null;
        }
    }

    /**
     * When a message of type 320 arrives, the item list is reloaded, and that reload chains a
     * fresh record load.
     */
    @Subscribe
    public void onEventMainThread(EventBusMessage event) {
        if (event.getType() == 320) {
            lightHouseTask = new GetLightHouseList().executeOnExecutor(Executors.newCachedThreadPool(), 468, 0);
        }
    }

    /**
     * All clickable views share this one handler, and it switches on the view's id.
     */
    @OnClick({R.id.title_back, R.id.title_img2, R.id.daily_welfare, R.id.fixed_daily_welfare, R.id.title_name})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.daily_welfare:
            case R.id.fixed_daily_welfare:
                if (UserInfo.isLogin()) {
                    SpUtil.putLong2(this, "reward_everyday_close_time", System.currentTimeMillis());
                    // The reward URL is the base URL followed by the URL-encoded code of the
                    // logged-in user, with the channel code inserted after "p=".
                    String url = HttpConstant.GET_REWARD_NEW_URL + URLEncoder.encode(MainApplication.userInfo.getCode());
                    String replaceUrl = url.replace("p=", "p=" + PackageJudgeUtil.getChannelCode(this));
                    WebCommonActivity.openWebPage(this,
                            getString(R.string.light_reward_everyday), replaceUrl, true, false);
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                    Toast.makeText(this, getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.title_back:
            // The back arrow and the title text both close the screen.
            case R.id.title_name:
                finish();
                break;
            // The second title icon opens the user's own records, but only for a logged-in user.
            case R.id.title_img2:
                if (UserInfo.isLogin()) {
                    startActivity(new Intent(this, VirtualLightMyRecordActivity.class));
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                    showToast(getString(R.string.no_login));
                }
                break;
            default:
                break;
        }
    }
}
