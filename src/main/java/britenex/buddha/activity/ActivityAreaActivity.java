/*
 * Shows activities split into three lists, reloads them from the server on each resume, and lets
 * the user claim a reward or open an item's target. GetActivityArea fetches all items in the
 * background and sorts them by type id into the recent, month and fixed lists, each drawn by its
 * own adapter. A click on a claimable item (status 0) sets it to 1 locally and starts GetReward,
 * which redraws the lists and shows the server's message. Other clicks jump through SchemaUtil or,
 * for a few ids, to fixed destinations, and fixed items with target module -2 or -3 are recorded
 * in SpUtil so the next load can reset them.
 */
package britenex.buddha.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.MainActivity;
import britenex.buddha.R;
import britenex.buddha.activity.adapter.ActivityAreaAdapter;
import britenex.buddha.activity.adapter.EveryDayActivityAreaAdapter;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.base.SchemaUtil;
import britenex.buddha.entity.DtoHdAreaResultBean;
import britenex.buddha.entity.DtoHuodongAreaBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.utils.SpUtil;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class ActivityAreaActivity extends BaseActivity {
    @Bind(R.id.title_back)
    ImageView titleBack;
    @Bind(R.id.title_name)
    TextView titleName;
    @Bind(R.id.top_layout)
    LinearLayout topLayout;
    @Bind(R.id.title_name_1)
    TextView titleName1;
    @Bind(R.id.countdown)
    TextView countdown;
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
    @Bind(R.id.recent_activities_recycler_view)
    RecyclerView recentActivitiesRecyclerView;
    @Bind(R.id.fixed_activities_recycler_view)
    RecyclerView fixedActivitiesRecyclerView;
    @Bind(R.id.month_activities_recycler_view)
    RecyclerView monthActivitiesRecyclerView;
    @Bind(R.id.fixed_activity_tv)
    TextView fixedActivityTv;
    @Bind(R.id.no_month_data)
    TextView noMonthData;
    /**
     * These are set only by GetActivityArea on a non-empty result and are null until then. Item
     * clicks index into them by adapter position, so they must hold the same items in the same
     * order as their adapters.
     */
    private List<DtoHuodongAreaBean> recentActivities;
    private List<DtoHuodongAreaBean> monthActivities;
    private List<DtoHuodongAreaBean> fixedActivities;
    private EveryDayActivityAreaAdapter recentAdapter;
    private EveryDayActivityAreaAdapter monthAdapter;
    private ActivityAreaAdapter fixedAdapter;
    /**
     * Kept so onDestroy can cancel whichever load and claim are in flight; each new start
     * overwrites the reference to the previous task.
     */
    private AsyncTask<Integer, Void, List<DtoHuodongAreaBean>> areaTask;
    private AsyncTask<Integer, Void, DtoHdAreaResultBean> rewardTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, and binding must come before initView
        // and initData, because both touch the bound views.
        setContentView(R.layout.activity_area);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initData() {
        // The loading indicator stays up until GetActivityArea reaches onPostExecute, which is
        // also the only place that fills the adapters.
        showLoading();
        // Recent and month share the EveryDayActivityAreaAdapter type, but each instance gets its
        // own click handler, so a click indexes into the matching list.
        recentAdapter = new EveryDayActivityAreaAdapter(this, (position, item) -> onRecentItemClick(position, item));
        recentActivitiesRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        recentActivitiesRecyclerView.setAdapter(recentAdapter);
        monthAdapter = new EveryDayActivityAreaAdapter(this, (position, item) -> onMonthItemClick(position, item));
        monthActivitiesRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        monthActivitiesRecyclerView.setAdapter(monthAdapter);
        fixedAdapter = new ActivityAreaAdapter(this, (position, item) -> onFixedItemClick(position, item));
        fixedActivitiesRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        fixedActivitiesRecyclerView.setAdapter(fixedAdapter);
    }

    private void initView() {
        // Hides the unused header widgets, leaving only the back arrow and the title text.
        titleImg1.setVisibility(View.GONE);
        titleImg2.setVisibility(View.GONE);
        titleName1.setVisibility(View.GONE);
        titleText1.setVisibility(View.GONE);
        titleView.setVisibility(View.GONE);
        titleName.setText(getString(R.string.activity_area));
    }

    /**
     * A status 0 item is claimable: its entry in the list is set to 1 before the request, so the
     * redraw in GetReward shows the new status. Any other status opens the item, and id 511 is
     * routed to handleSpecialId instead.
     */
    private void onRecentItemClick(final int position, Object item) {
        DtoHuodongAreaBean dtoHuodongAreaBean = (DtoHuodongAreaBean) item;
        if (dtoHuodongAreaBean.getStatus() == 0) {
            recentActivities.get(position).setStatus(1);
            // Each claim runs on a fresh cached thread pool, so it does not wait behind a running
            // list load.
            rewardTask = new GetReward().executeOnExecutor(Executors.newCachedThreadPool(), dtoHuodongAreaBean.getId());
        } else {
            if (dtoHuodongAreaBean.getId() == 511) {
                handleSpecialId(dtoHuodongAreaBean.getId());
                return;
            }
            // Recent items pass 0 where the other lists pass the item's rId, and they pass true as
            // the last argument, as month items do.
            SchemaUtil.handleSchemaJump(ActivityAreaActivity.this, dtoHuodongAreaBean.getId(), 1, dtoHuodongAreaBean.getToModuleId(),
                    dtoHuodongAreaBean.getToUrl(), dtoHuodongAreaBean.getShareUrl(), dtoHuodongAreaBean.getTitle(), dtoHuodongAreaBean.getContents(), 0, null, true);
        }
    }

    /**
     * Same flow as onRecentItemClick, but this indexes monthActivities and passes the item's rId
     * to the jump.
     */
    private void onMonthItemClick(final int position, Object item) {
        DtoHuodongAreaBean dtoHuodongAreaBean = (DtoHuodongAreaBean) item;
        if (dtoHuodongAreaBean.getStatus() == 0) {
            monthActivities.get(position).setStatus(1);
            rewardTask = new GetReward().executeOnExecutor(Executors.newCachedThreadPool(), dtoHuodongAreaBean.getId());
        } else {
            if (dtoHuodongAreaBean.getId() == 511) {
                handleSpecialId(dtoHuodongAreaBean.getId());
                return;
            }
            SchemaUtil.handleSchemaJump(ActivityAreaActivity.this, dtoHuodongAreaBean.getId(), 1, dtoHuodongAreaBean.getToModuleId(),
                    dtoHuodongAreaBean.getToUrl(), dtoHuodongAreaBean.getShareUrl(), dtoHuodongAreaBean.getTitle(), dtoHuodongAreaBean.getContents(), dtoHuodongAreaBean.getRId(), null, true);
        }
    }

    /**
     * Fixed items route ids 1014 and 1019 to handleSpecialId, and they pass false as the jump's
     * last argument.
     */
    private void onFixedItemClick(final int position, Object item) {
        DtoHuodongAreaBean dtoHuodongAreaBean = (DtoHuodongAreaBean) item;
        if (dtoHuodongAreaBean.getStatus() == 0) {
            fixedActivities.get(position).setStatus(1);
            rewardTask = new GetReward().executeOnExecutor(Executors.newCachedThreadPool(), dtoHuodongAreaBean.getId());
        } else {
            if (dtoHuodongAreaBean.getId() == 1014 || dtoHuodongAreaBean.getId() == 1019) {
                handleSpecialId(dtoHuodongAreaBean.getId());
            } else {
                SchemaUtil.handleSchemaJump(ActivityAreaActivity.this, dtoHuodongAreaBean.getId(), 1, dtoHuodongAreaBean.getToModuleId(),
                        dtoHuodongAreaBean.getToUrl(), dtoHuodongAreaBean.getShareUrl(), dtoHuodongAreaBean.getTitle(), dtoHuodongAreaBean.getContents(), dtoHuodongAreaBean.getRId(), null, false);
            }
        }
        // This runs after either branch, so a claim on a -2 or -3 item is recorded too. The next
        // load reads it back and makes the item claimable (0) while it is still unfinished (-1).
        if (dtoHuodongAreaBean.getToModuleId() == -2 ||dtoHuodongAreaBean.getToModuleId() == -3) {
            //记录该活动，下次加载列表时据此重置其状态
            SpUtil.putInt2(this, "activity"+dtoHuodongAreaBean.getId(), dtoHuodongAreaBean.getId());
        }
    }

    /**
     * Maps a few item ids to fixed destinations: two start MainActivity with a schema_data_tag
     * extra, one opens the app store page and one launches WeChat. An id without a case does
     * nothing.
     */
    private void handleSpecialId(int id) {
        switch (id) {
            case 511:
                startActivity(new Intent(ActivityAreaActivity.this, MainActivity.class).putExtra("schema_data_tag", 23));
                break;
            case 1014:
                openMarket(ActivityAreaActivity.this);
                break;
            case 1019:
                openWeChat();
                break;
            case 1015:
                startActivity(new Intent(ActivityAreaActivity.this, MainActivity.class).putExtra("schema_data_tag", 31));
                break;
        }
    }

    public static void openMarket(Activity activity) {
        String packageName = getProcessName(activity);
        Uri uri = Uri.parse(String.format("market://details?id=%s&th_name=need_comment", packageName));
        if (!canHandleIntent(activity, uri)) {
            Toast.makeText(activity, "无法打开应用市场", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    /**
     * Finds the current process by matching its pid against the running app processes, and returns
     * an empty string when none matches.
     */
    public static String getProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return "";
    }

    /**
     * Launches WeChat's launcher activity by explicit component; if WeChat is not installed,
     * startActivity throws ActivityNotFoundException and a toast asks the user to install it.
     */
    private void openWeChat() {
        try {
            Intent openWeChatIntent = new Intent(Intent.ACTION_MAIN);
            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            openWeChatIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            openWeChatIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            openWeChatIntent.setComponent(cmp);
            startActivity(openWeChatIntent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(ActivityAreaActivity.this, "检查到您手机没有安装微信，请安装后使用该功能", Toast.LENGTH_SHORT).show();
        }
    }

    public static boolean canHandleIntent(Activity activity, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Asks the package manager for activities that resolve a VIEW intent for the URI, and
        // returns true when at least one does.
        List<ResolveInfo> packageInfos = activity.getPackageManager()
                .queryIntentActivities(intent, 0);
        return packageInfos.size() > 0;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // cancel(true) also interrupts the background thread, and a cancelled AsyncTask calls
        // onCancelled instead of onPostExecute, so no result touches the destroyed screen.
        if (areaTask != null) {
            areaTask.cancel(true);
            areaTask = null;
        }
        if (rewardTask != null) {
            rewardTask.cancel(true);
            rewardTask = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from a jumped-to screen reloads the lists with fresh
        // statuses.
        areaTask = new GetActivityArea().executeOnExecutor(Executors.newCachedThreadPool());
    }

    @OnClick({R.id.title_back, R.id.title_name})
    public void onViewClicked(View view) {
        // Both the back arrow and the title text close the screen.
        switch (view.getId()) {
            case R.id.title_back:
            case R.id.title_name:
                finish();
                break;
        }
    }

    /**
     * Loads every activity item in one call on a background thread; the result is split by type id
     * on the main thread.
     */
    private class GetActivityArea extends AsyncTask<Integer, Void, List<DtoHuodongAreaBean>> {
        @Override
        protected List<DtoHuodongAreaBean> doInBackground(Integer... params) {
            List<DtoHuodongAreaBean> btBaseHDActivityList = null;
            try {
                // DataHandle is built with an empty list and given a Gson TypeToken, which carries
                // the generic list type that a plain class literal cannot express.
                DataHandle<List<DtoHuodongAreaBean>> dataResult = new DataHandle<>(new ArrayList<>());
                btBaseHDActivityList = dataResult.appCallPost(AppCallPost.ListHuodongArea(), new TypeToken<List<DtoHuodongAreaBean>>() {
                }.getType()).getResult();
            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
            }
            // Returns null when the call throws. onPostExecute then keeps the previous lists.
            return btBaseHDActivityList;
        }

        @Override
        protected void onPostExecute(List<DtoHuodongAreaBean> aBoolean) {
            super.onPostExecute(aBoolean);
            try {
                // On an empty or failed result the lists keep their previous contents.
                dismissLoading();
                if (aBoolean != null && aBoolean.size() > 0) {
                    recentActivities = new ArrayList<>();
                    monthActivities = new ArrayList<>();
                    fixedActivities = new ArrayList<>();
                    // Type 500 goes to recent, 600 to month, and 1000, 200 or 300 to fixed; items
                    // of any other type are dropped. For example, types [500, 300, 700] give one
                    // recent item, no month items and one fixed item.
                    for (int i = 0; i < aBoolean.size(); i++) {
                        if (aBoolean.get(i).getTypeId() == 500) {
                            recentActivities.add(aBoolean.get(i));
                        }else if (aBoolean.get(i).getTypeId() == 600) {
                            monthActivities.add(aBoolean.get(i));
                        }else if (aBoolean.get(i).getTypeId() == 1000 || aBoolean.get(i).getTypeId() == 200 || aBoolean.get(i).getTypeId() == 300) {
                            fixedActivities.add(aBoolean.get(i));
                        }
                    }
                    // An empty month list hides its recycler and shows the no-data text; an empty
                    // fixed list hides both its recycler and its heading.
                    if (monthActivities.size() > 0) {
                        monthActivitiesRecyclerView.setVisibility(View.VISIBLE);
                        noMonthData.setVisibility(View.GONE);
                    }else {
                        monthActivitiesRecyclerView.setVisibility(View.GONE);
                        noMonthData.setVisibility(View.VISIBLE);
                    }
                    if (fixedActivities.size() > 0) {
                        fixedActivitiesRecyclerView.setVisibility(View.VISIBLE);
                        fixedActivityTv.setVisibility(View.VISIBLE);
                    }else {
                        fixedActivitiesRecyclerView.setVisibility(View.GONE);
                        fixedActivityTv.setVisibility(View.GONE);
                    }
                    // Recent and month adapters are refreshed right away; the fixed adapter waits
                    // until the recorded statuses below are applied.
                    recentAdapter.refreshData(recentActivities);
                    monthAdapter.refreshData(monthActivities);
                    // Each lookup is keyed by the item's own id and stored as that id. This makes
                    // the double loop below a membership test: a match means the item was recorded
                    // as opened, and an opened item still unfinished (-1) becomes claimable.
                    List<Integer> ids = new ArrayList<>();
                    for (int i = 0; i < fixedActivities.size(); i++) {
                        ids.add(SpUtil.getInt2(ActivityAreaActivity.this,"activity"+fixedActivities.get(i).getId()));
                    }
                    for (int i = 0; i < fixedActivities.size(); i++) {
                        for (int j = 0; j < ids.size(); j++) {
                            // Only status -1 is changed, so a recorded item whose server status is
                            // anything else keeps it.
                            if (fixedActivities.get(i).getId() == ids.get(j) && fixedActivities.get(i).getStatus() == -1) {
                                fixedActivities.get(i).setStatus(0);
                            }
                        }
                    }
                    fixedAdapter.refreshData(fixedActivities);
                }
            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
            }
        }
    }


    /**
     * Posts a claim for the item id given as the first parameter and returns the parsed result, or
     * null if the call throws.
     */
    private class GetReward extends AsyncTask<Integer, Void, DtoHdAreaResultBean> {
        @Override
        protected DtoHdAreaResultBean doInBackground(Integer... params) {
            DtoHdAreaResultBean result = null;
            try {
                DataHandle<DtoHdAreaResultBean> dataResult = new DataHandle<>(new DtoHdAreaResultBean());
                result = dataResult.appCallPost(AppCallPost.GetReward(params[0]), new TypeToken<DtoHdAreaResultBean>() {
                }.getType()).getResult();
            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
            }
            return result;
        }

        @Override
        protected void onPostExecute(DtoHdAreaResultBean aBoolean) {
            super.onPostExecute(aBoolean);
            // On a null result nothing is redrawn and no message is shown, though the clicked
            // item's status was already set to 1 in its list.
            if (aBoolean != null) {
                try {
                    // Redraws all three lists because the claimed item could be in any of them;
                    // the toast text is the server's result message.
                    recentAdapter.refreshData(recentActivities);
                    monthAdapter.refreshData(monthActivities);
                    fixedAdapter.refreshData(fixedActivities);
                    Toast.makeText(ActivityAreaActivity.this, aBoolean.getResultMsg(), Toast.LENGTH_SHORT).show();
                } catch (Exception ex) {
                    ExCatch.catchUpLoad(ex);
                }
            }
        }
    }
}
