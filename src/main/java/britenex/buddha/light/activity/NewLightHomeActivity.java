/*
 * Shows a home screen with a list of light houses fetched from the server and, below it, a list of
 * records joined with those houses, plus title-bar and daily-welfare buttons. onCreate binds the
 * views, creates the presenter, builds both adapters and then starts loading. Loading runs in a
 * fixed order: the presenter requests its donate list while GetLightHouseList fetches the house
 * types into the shared houseList field, and only its onPostExecute starts GetLightRecoreList,
 * whose results are matched against houseList by type id. Protected actions send users who are not
 * logged in to the login screen.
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
import android.util.Log;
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
import britenex.buddha.entity.LightHouseBean;
import britenex.buddha.entity.LightItemInfoBean;
import britenex.buddha.entity.LightRecoreBean;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gc.GCDialog;
import britenex.buddha.gongxiu.sendgift.view.GlideRoundTransform;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.light.adapter.LightHouseAdapter;
import britenex.buddha.light.adapter.LightRecoreAdapter;
import britenex.buddha.light.interf.ILightListV;
import britenex.buddha.light.presenter.LightItemPresenter;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.utils.ActivityUtil;
import britenex.buddha.utils.PackageJudgeUtil;
import britenex.buddha.utils.SpUtil;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public class NewLightHomeActivity extends BaseActivity implements ILightListV {
    /**
     * Tag for the Log.e calls that both inner tasks make once their results arrive.
     */
    private String logTag = "NewLightHomeActivity";
    @Bind(R.id.title_name)
    TextView titleName;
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

    private LightHouseAdapter lightHouseAdapter;
    /**
     * Shared between the tasks: GetLightHouseList replaces it from a background thread, and
     * GetLightRecoreList reads it later to look up titles. It starts empty, so that read never
     * meets null before the first fetch, and a fetch that throws before assignment leaves the
     * previous list in place.
     */
    private List<LightHouseBean> houseList = new ArrayList<>();
    private LightItemPresenter lightItemPresenter;
    private LightRecoreAdapter recordAdapter;
    /**
     * Handles kept so onDestroy can cancel whichever request is still running.
     */
    private AsyncTask houseListTask, recordListTask;
    /**
     * Assigned inside the builder expression in showMoreDialog, so each menu button's listener can
     * dismiss the dialog that is showing.
     */
    private GCDialog gcDialog;
    private int screenWidth, screenHeight;

    //请求供灯类型列表,完成后再请求供灯记录
    private class GetLightHouseList extends AsyncTask<Integer, Void, List<LightHouseBean>> {
        private int pageIndex;
        private int pageSize;

        @Override
        protected List<LightHouseBean> doInBackground(Integer... params) {
            try {
                // params[0] becomes pageIndex and params[1] pageSize; initData passes 468 and 0 in
                // that order.
                pageIndex = params[0];
                pageSize = params[1];
                // The result is written to the outer houseList before returning, because
                // GetLightRecoreList later joins its records against that field rather than
                // against the adapter's data.
                houseList = new DataHandle<List<LightHouseBean>>(new ArrayList<LightHouseBean>())
                        .appCallPost(AppCallPost.GetLightHouseList(pageIndex, pageSize), new TypeToken<List<LightHouseBean>>() {
                        }.getType()).getResult();
                return houseList;
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<LightHouseBean> lightHouseList) {
            super.onPostExecute(lightHouseList);
            try {
                // A null list from a failed fetch makes toString throw here; the catch reports it
                // and skips the adapter refresh, the image load and the record request.
                Log.e(logTag, lightHouseList.toString());
                lightHouseAdapter.refreshData(lightHouseList);
                ImageLoadingManage.loadResourceWithTransform(NewLightHomeActivity.this,
                        R.drawable.daily_welfare_1, dailyWelfare, new GlideRoundTransform(NewLightHomeActivity.this, 4));
                // Records are requested only now, after houseList is filled, so the title lookup
                // finds the house types. Each call makes a new cached thread pool instead of using
                // AsyncTask's shared executor, and asks for page 0 with 20 items.
                recordListTask = new GetLightRecoreList().executeOnExecutor(Executors.newCachedThreadPool(), 0, 20);
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

    private class GetLightRecoreList extends AsyncTask<Integer, Void, List<LightRecoreBean>> {
        private int pageIndex;
        private int pageSize;

        @Override
        protected List<LightRecoreBean> doInBackground(Integer... params) {
            try {
                pageIndex = params[0];
                pageSize = params[1];
                return new DataHandle<List<LightRecoreBean>>(new ArrayList<LightRecoreBean>())
                        .appCallPost(AppCallPost.GetLightRecoreList(pageIndex, pageSize), new TypeToken<List<LightRecoreBean>>() {
                        }.getType()).getResult();
            } catch (Exception e) {
                // On failure null is returned, and onPostExecute then leaves the record list
                // untouched.
                ExCatch.catchUpLoad(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<LightRecoreBean> recoreBeanList) {
            super.onPostExecute(recoreBeanList);

            if (recoreBeanList != null) {
                try {
                    Log.e(logTag, recoreBeanList.toString());
                    List<String> strings = new ArrayList<>();
                    JSONObject jsonObject = new JSONObject();
                    // The nested loop pairs every record with every house whose id equals the
                    // record's BlessTypeId. A record with no matching house is dropped, and one
                    // matching two houses yields two strings; 20 records against 5 houses means
                    // 100 comparisons.
                    for (int i = 0; i < recoreBeanList.size(); i++) {
                        for (int j = 0; j < houseList.size(); j++) {
                            if (houseList.get(j).getId() == recoreBeanList.get(i).getBlessTypeId()) {
                                // One JSONObject is reused and put overwrites the same six keys on
                                // each match; strings.add stores the toString result at that
                                // moment, so each entry keeps its own values.
                                jsonObject.put("FromTypeId", recoreBeanList.get(i).getFromTypeId());
                                jsonObject.put("Title", houseList.get(j).getTitle());
                                jsonObject.put("ToUserName", recoreBeanList.get(i).getName());
                                jsonObject.put("StartTime", recoreBeanList.get(i).getStartTime());
                                jsonObject.put("BlessContents", recoreBeanList.get(i).getBlessContents());
                                jsonObject.put("FaceImageCode", recoreBeanList.get(i).getFaceImageCode());
                                Log.e(logTag, jsonObject + "");
                                strings.add(jsonObject.toString());
                            }
                        }
                    }
                    // When nothing matched, an empty list is passed to the adapter.
                    recordAdapter.refreshData(strings);
                } catch (JSONException e) {
                    // Only JSONException is caught here; other exceptions from the loop leave
                    // onPostExecute uncaught.
                    e.printStackTrace();
                }
            }
        }
    }

    /*显示弹出菜单*/
    private void showMoreDialog() {
        (gcDialog = new GCDialog(this)
                .loadLayout(R.layout.gcdialog_light_more)
                .setGCCanceledOnTouchOutside(true)
                .setOnClickListener(R.id.light_introduce, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // gcDialog was assigned when the builder expression ran, so this closes
                        // the dialog that holds the button before the next page opens.
                        gcDialog.dismissCancel();
                        startActivity(new Intent(NewLightHomeActivity.this, CommonHtmlActivity.class)
                                .putExtra("title_name", getString(R.string.light_introduce))
                                .putExtra("url", HttpConstant.LIGHT_SUPPLY_URL));
                    }
                })
                .setOnClickListener(R.id.light_btn1, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // light_btn1 and light_btn2 use the same login gate: without a login the
                        // user goes to LoginActivity and sees a toast, otherwise to the record
                        // page or the coupon page.
                        gcDialog.dismissCancel();
                        if (!UserInfo.isLogin()) {
                            startActivity(new Intent(NewLightHomeActivity.this, LoginActivity.class));
                            showToast(getString(R.string.no_login));
                        } else {
                            startActivity(new Intent(NewLightHomeActivity.this, LightMyRecordActivity.class));
                        }
                    }
                })
                .setOnClickListener(R.id.light_btn2, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        gcDialog.dismissCancel();
                        if (!UserInfo.isLogin()) {
                            startActivity(new Intent(NewLightHomeActivity.this, LoginActivity.class));
                            showToast(getString(R.string.no_login));
                        } else {
                            startActivity(new Intent(NewLightHomeActivity.this, LightCouponActivity.class));
                        }
                    }
                })
                .setOnClickListener(R.id.light_btn3, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        gcDialog.dismissCancel();
                        if (!UserInfo.isLogin()) {
                            Intent intent2 = new Intent(NewLightHomeActivity.this, LoginActivity.class);
                            startActivity(intent2);
                            Toast.makeText(NewLightHomeActivity.this, getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                        } else {
                            // Same steps as the daily-welfare images in onViewClicked: the current
                            // time is stored under reward_everyday_close_time before the web page
                            // opens.
                            SpUtil.putLong2(NewLightHomeActivity.this, "reward_everyday_close_time", System.currentTimeMillis());
                            String url = HttpConstant.GET_REWARD_NEW_URL + URLEncoder.encode(MainApplication.userInfo.getCode());
                            //打开每日奉上页面
                            String channelCode = PackageJudgeUtil.getChannelCode(NewLightHomeActivity.this);
                            url = url.replace("p=", "p=" + channelCode);
                            WebCommonActivity.openWebPage(NewLightHomeActivity.this, getString(R.string.light_reward_everyday), url, true, false);
                        }
                    }
                }))
                .show();
    }

    /**
     * Presenter list results are not drawn here; the house item click reads
     * lightItemPresenter.getList() directly.
     */
    @Override
    public void showList(List<LightItemInfoBean> list, boolean isRefresh) {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showNoNetwork() {

    }

    public void initData() {
        // Sizes are in pixels; screenHeight feeds the scroll threshold in setupScrollListener.
        DisplayMetrics dm = getApplicationContext().getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        //加载供灯列表,再获取供灯类型列表
        lightItemPresenter.loadDonateList(468, 0);
        houseListTask = new GetLightHouseList().executeOnExecutor(Executors.newCachedThreadPool(), 468, 0);
    }

    public void initView() {
        titleImg1.setVisibility(View.GONE);
        titleImg2.setImageResource(R.drawable.more_black);
        titleImg2.setVisibility(View.VISIBLE);
        titleText1.setVisibility(View.GONE);
        titleName.setText(getString(R.string.light_home));

        lightHouseAdapter = new LightHouseAdapter(this, new ItemClickListener() {
            @Override
            public void onItemClick(int position, Object obj) {
                // position indexes the presenter's list, not houseList, so the adapter's rows and
                // that list must line up in order. When the list is null or empty the click
                // reloads the presenter instead of opening anything.
                if (lightItemPresenter != null && lightItemPresenter.getList() != null &&
                        lightItemPresenter.getList().size() > 0) {
                    // Login is checked only after the list is known to have items, so an empty
                    // list triggers a reload even for users who are not logged in.
                    if (!UserInfo.isLogin()) {
                        startActivity(new Intent(NewLightHomeActivity.this, LoginActivity.class));
                        showToast(getString(R.string.no_login));
                        return;
                    }
                    Bundle bundle = new Bundle();
                    // Passed under the key light_pay_item; the element must be Serializable for
                    // the cast to succeed.
                    bundle.putSerializable("light_pay_item", (Serializable) lightItemPresenter.getList().get(position));
                    ActivityUtil.startActivityWithBundle(NewLightHomeActivity.this, LightEditActivity.class, bundle);
                } else {
                    //重新加载供灯
                    lightItemPresenter.loadDonateList(468, 0);
                }
            }
        });
        // Nested scrolling is off for both lists so the outer NestedScrollView scrolls them as
        // part of the page.
        lightHouseRecycleView.setNestedScrollingEnabled(false);
        lightHouseRecycleView.setLayoutManager(new LinearLayoutManager(this));
        lightHouseRecycleView.setAdapter(lightHouseAdapter);

        recordAdapter = new LightRecoreAdapter(this);
        recordRecycleView.setNestedScrollingEnabled(false);
        recordRecycleView.setLayoutManager(new LinearLayoutManager(this));
        recordRecycleView.setAdapter(recordAdapter);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_light_home);
        // Binding must come before initView, which uses the bound views.
        ButterKnife.bind(this);
        // The presenter is created before initView and initData because the item click handler and
        // the first load both use it.
        lightItemPresenter = new LightItemPresenter(this, this);
        initView();
        // initData comes last so both adapters exist before any task posts its result.
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        if (houseListTask != null) {
            // cancel(true) interrupts a running request, and a cancelled AsyncTask calls
            // onCancelled instead of onPostExecute, so neither task touches the views that unbind
            // has just cleared.
            houseListTask.cancel(true);
            houseListTask = null;
        }
        if (recordListTask != null) {
            recordListTask.cancel(true);
            recordListTask = null;
        }
    }

    @OnClick({R.id.title_name, R.id.title_img2, R.id.daily_welfare, R.id.title_back, R.id.fixed_daily_welfare})
    public void onViewClicked(View view) {
        // title_name and title_back both close the screen, title_img2 opens the menu, and both
        // daily-welfare images share one login-gated path.
        switch (view.getId()) {
            case R.id.title_name:
            case R.id.title_back:
                finish();
                break;
            case R.id.title_img2:
                showMoreDialog();
                break;
            case R.id.daily_welfare:
            case R.id.fixed_daily_welfare:
                if (!UserInfo.isLogin()) {
                    Intent intent2 = new Intent(NewLightHomeActivity.this, LoginActivity.class);
                    startActivity(intent2);
                    Toast.makeText(NewLightHomeActivity.this, getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                } else {
                    // The current time is saved under reward_everyday_close_time each time this
                    // page is opened.
                    SpUtil.putLong2(NewLightHomeActivity.this, "reward_everyday_close_time", System.currentTimeMillis());
                    // The user's code is URL-encoded and appended to the base URL, then every "p="
                    // in the result gets the channel code inserted after it; for channel CH,
                    // "...p=&u=X" becomes "...p=CH&u=X". Because the code is encoded, an "="
                    // inside it becomes %3D and cannot create a new match.
                    String url = HttpConstant.GET_REWARD_NEW_URL + URLEncoder.encode(MainApplication.userInfo.getCode());
                    //打开每日奉上页面
                    String channelCode = PackageJudgeUtil.getChannelCode(NewLightHomeActivity.this);
                    url = url.replace("p=", "p=" + channelCode);
                    WebCommonActivity.openWebPage(NewLightHomeActivity.this, getString(R.string.light_reward_everyday), url, true, false);
                }
                break;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public void setupScrollListener() {
        // The check is strictly greater than M, so a device on M itself takes the ViewTreeObserver
        // branch despite the @RequiresApi(M) annotation.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            nestedScrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // The threshold is the list's height minus the screen height plus twice the
                    // fixed image's height; for 3000, 1920 and 100 pixels that is 3000 - 1920 +
                    // 200 = 1280 pixels of scroll.
                    if (scrollY >= (lightHouseRecycleView.getHeight() - screenHeight + fixedDailyWelfare.getHeight() * 2)) {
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
}
