/*
 * Screen that shows a list of temple activities above a paged list of temples. onCreate binds the
 * views, sets up both adapters and their item clicks in initView, and then starts two background
 * tasks that fetch the data. The activity list is loaded once, as type 100, page 1, size 20. The
 * temple list is loaded as type 1, starting from pageIndex, and the load-more callback fetches
 * further pages that are appended to the shared templeBeans list. onDestroy unbinds the views,
 * cancels any running tasks and closes the popup if it is showing.
 */
package britenex.buddha.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.TempleActive;
import britenex.buddha.entity.TempleBean;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.fragment.TempleMapFragment;
import britenex.buddha.fragment.adpter.OrderAdapter;
import britenex.buddha.fragment.adpter.TempleLocationAdapter;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.master.activity.TemplePageActivity;
import britenex.buddha.temple.ActiveDetail;
import britenex.buddha.temple.MyActive;
import britenex.buddha.utils.Utils;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class TempleActiveActivity extends BaseActivity {
    /**
     * Both background tasks log their results under this tag.
     */
    public static String TAG = "TempleFragment";
    private static final int PERMISSION_REQUEST_CODE = 1;

    public static Double longitude = 0.0;
    public static Double latitude = 0.0;
    /**
     * The bound fields are filled by ButterKnife.bind in onCreate and set back to null by
     * ButterKnife.unbind in onDestroy.
     */
    @Bind(R.id.order_recycle_view)
    RecyclerView orderRecycleView;
    @Bind(R.id.temples_location)
    RecyclerView templesLocation;
    @Bind(R.id.temple_top_cloud)
    FrameLayout templeTopCloud;
    @Bind(R.id.title_right_bg)
    ImageView titleRightBg;
    @Bind(R.id.return_image)
    ImageView returnImage;
    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    private OrderAdapter orderAdapter;
    private TempleLocationAdapter templeLocationAdapter;
    private List<TempleBean> templeBeans;
    /**
     * pageIndex is the next temple page to request, starting at 1. The inner task declares its own
     * pageIndex, so the outer value is reached as TempleActiveActivity.this.pageIndex there.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * The task handles are kept so that onDestroy can cancel whichever requests are still running.
     */
    private AsyncTask templeListTask;
    private AsyncTask activeListTask;
    private PopupWindow morePopup;
    private LocationManager locationManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_temple);
        // Binding has to come before initView, because initView uses the bound views right away.
        ButterKnife.bind(this);
        initView();
        // The arguments are passed in the order type, page, size. Each task gets its own cached
        // thread pool, so the two requests run in parallel instead of one after the other on
        // AsyncTask's default serial executor.
        activeListTask = new GetTempleActiveList().executeOnExecutor(Executors.newCachedThreadPool(), 100, 1, 20);
        templeListTask = new GetAllTempleList().executeOnExecutor(Executors.newCachedThreadPool(), 1, pageIndex, pageSize);

    }

    private void initView() {
        // templeBeans collects every temple page loaded so far, and the whole list is passed to
        // the adapter each time a page arrives.
        templeBeans = new ArrayList<>();
        returnImage.setVisibility(View.VISIBLE);
        titleRightBg.setImageResource(R.drawable.order_active);
        orderAdapter = new OrderAdapter(TempleActiveActivity.this, new ItemClickListener() {
            @Override
            public void onItemClick(int tag, Object data) {
                // The data in this click is expected to be a TempleActive; its id is passed to
                // ActiveDetail as the "Id" extra.
                TempleActive bean = (TempleActive) data;
                Intent intent = new Intent(TempleActiveActivity.this, ActiveDetail.class);
                intent.putExtra("Id", bean.getId());
                startActivity(intent);
            }
        });

        orderRecycleView.setLayoutManager(new LinearLayoutManager(TempleActiveActivity.this));
        orderRecycleView.setNestedScrollingEnabled(false);
        orderRecycleView.setAdapter(orderAdapter);

        templeLocationAdapter = new TempleLocationAdapter(this, new ItemClickListener() {
            @Override
            public void onItemClick(int tag, Object data) {
                TempleBean templeBean = (TempleBean) data;
                // A temple page opens only for a bean that is not null and has a non-empty title,
                // so blank rows do nothing when tapped.
                if (templeBean != null && !TextUtils.isEmpty(templeBean.getTitle())) {
                    startActivity(new Intent(TempleActiveActivity.this, TemplePageActivity.class).putExtra("temple_page_bean", templeBean));
                }
            }
        });
        templesLocation.setLayoutManager(new LinearLayoutManager(this));
        templesLocation.setNestedScrollingEnabled(false);
        templesLocation.setAdapter(templeLocationAdapter);

        // Pull-to-refresh is turned off; the layout only loads more pages at the bottom.
        smartRefresh.setEnableRefresh(false);
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page number moves forward before the request is made; a failed or empty
                // page gives it back in onPostExecute, so the next load asks for that page again.
                pageIndex++;
                templeListTask = new GetAllTempleList().executeOnExecutor(Executors.newCachedThreadPool(), 1, pageIndex, pageSize);
                // The load-more footer closes after a fixed 1000 ms delay, whether or not the
                // request has finished by then.
                smartRefresh.finishLoadMore(1000);
            }
        });
    }

    // 弹出“更多”菜单
    private void showMorePopup() {
        try {
            // The view is inflated with no parent, so the PopupWindow sizes it with the width and
            // height given next.
            @SuppressLint("InflateParams") View popupView = View.inflate(this, R.layout.active_more_pop, null);
            // The width is 160 dp converted to pixels and the height wraps the content. Passing
            // focusable true lets the popup take key and touch focus.
            morePopup = new PopupWindow(popupView, Utils.dpToPx(this, 160.0F), ViewGroup.LayoutParams.WRAP_CONTENT, true);
            morePopup.setOutsideTouchable(true);
            morePopup.setFocusable(true);
            // A background drawable is set so that touching outside the popup dismisses it.
            morePopup.setBackgroundDrawable(new BitmapDrawable());
            LinearLayout myActive = popupView.findViewById(R.id.my_active);
            LinearLayout map = popupView.findViewById(R.id.map);
            // The popup is offset from the anchor by the anchor's own size. For a 300×100 px
            // anchor, the popup's corner lands 300 px right of the anchor's left edge and 100 px
            // below its bottom edge.
            morePopup.showAsDropDown(templeTopCloud, templeTopCloud.getWidth(), templeTopCloud.getHeight());
            myActive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When the user is not logged in, the popup stays open while the login screen
                    // opens.
                    if (UserInfo.isLogin()) {
                        popupView.setVisibility(View.GONE);
                        morePopup.dismiss();
                        startActivity(new Intent(TempleActiveActivity.this, MyActive.class));
                    } else {
                        startActivity(new Intent(TempleActiveActivity.this, LoginActivity.class));
                        Toast.makeText(TempleActiveActivity.this, "请先登录", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            map.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    popupView.setVisibility(View.GONE);
                    morePopup.dismiss();
                    startActivity(new Intent(TempleActiveActivity.this, TempleMapFragment.class));
                }
            });
        } catch (Exception e) {
            // Any failure while building or showing the popup is handed to ExCatch and does not
            // reach the caller.
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * 判断定位服务是否开启，并检查定位权限
     */
    public void checkLocationService() {
        // When neither the GPS nor the network provider is enabled, the system location settings
        // are opened with request code 1315. Otherwise the location permission is checked, and
        // requested with PERMISSION_REQUEST_CODE if it has not been granted.
        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);

        // 是否打开了GPS
        boolean gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        // 是否打开了网络GPS
        boolean networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

        if (!gpsEnabled && !networkEnabled) {
            Log.d("kly", "d系统检测到未开启GPS定位服务");
            Toast.makeText(TempleActiveActivity.this, "系统检测到未开启GPS定位服务", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            startActivityForResult(intent, 1315);
        } else {
            int p = ContextCompat.checkSelfPermission(TempleActiveActivity.this, Manifest.permission.ACCESS_FINE_LOCATION);
            if (p != PackageManager.PERMISSION_GRANTED) {
                Log.d("kly", "没有权限");
                ActivityCompat.requestPermissions(TempleActiveActivity.this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, PERMISSION_REQUEST_CODE);
            }

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The tasks are cancelled with interruption after unbinding. A cancelled AsyncTask calls
        // onCancelled instead of onPostExecute, so the adapters are not updated after the screen
        // is gone.
        ButterKnife.unbind(this);
        if (activeListTask != null) {
            activeListTask.cancel(true);
            activeListTask = null;
        }
        if (templeListTask != null) {
            templeListTask.cancel(true);
            templeListTask = null;
        }
        // The popup is dismissed only if it is on screen, and a popup that is not showing keeps
        // its reference.
        if (morePopup != null && morePopup.isShowing()) {
            morePopup.dismiss();
            morePopup = null;
        }
    }

    /**
     * Both ids are routed here. ll_more opens MyActive directly, or the login screen when the user
     * is not logged in, and return_image closes the screen.
     */
    @OnClick({R.id.ll_more, R.id.return_image})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_more:
                if (UserInfo.isLogin()) {
                    startActivity(new Intent(TempleActiveActivity.this, MyActive.class));
                } else {
                    startActivity(new Intent(TempleActiveActivity.this, LoginActivity.class));
                    Toast.makeText(TempleActiveActivity.this, "请先登录", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.return_image:
                finish();
                break;
        }
    }

    /**
     * The task takes (type, pageIndex, pageSize) and returns one page of temples, or null if the
     * request throws.
     */
    private class GetAllTempleList extends AsyncTask<Integer, Void, List<TempleBean>> {
        private int type;
        private int pageIndex;
        private int pageSize;

        @Override
        protected List<TempleBean> doInBackground(Integer... params) {
            try {
                type = params[0];
                pageIndex = params[1];
                pageSize = params[2];
                // The TypeToken carries the full List<TempleBean> type, which a plain Class object
                // cannot express, and the result of getResult is cast to a raw List.
                List<TempleBean> templeBeans = (List) new DataHandle<>(new ArrayList<>())
                        .appCallPost(AppCallPost.GetAllTempleList(type, pageIndex, pageSize), new TypeToken<List<TempleBean>>() {
                        }.getType()).getResult();
                Log.e(TAG, templeBeans + "");
                return templeBeans;
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<TempleBean> templeBeans1) {
            super.onPostExecute(templeBeans1);
            // The check on pageIndex > 1 keeps the counter from dropping below 1 when the first
            // page comes back empty or fails.
            if ((templeBeans1 == null || templeBeans1.size() == 0) && TempleActiveActivity.this.pageIndex > 1) {
                TempleActiveActivity.this.pageIndex = TempleActiveActivity.this.pageIndex - 1;
            }
            try {
                // Only a non-empty page is appended, and the adapter is then given the whole list
                // collected so far, not just the new page.
                if (templeBeans1.size() > 0) {
                    templeBeans.addAll(templeBeans1);
                    templeLocationAdapter.refreshData(templeBeans);
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

    /**
     * 获取寺庙活动信息
     */
    private class GetTempleActiveList extends AsyncTask<Integer, Void, List<TempleActive>> {
        /**
         * Same request shape as the temple task; onCreate calls it with type 100, page 1 and size
         * 20, and it is never paged further.
         */
        private int type;
        private int pageIndex;
        private int pageSize;

        @Override
        protected List<TempleActive> doInBackground(Integer... params) {
            try {
                type = params[0];
                pageIndex = params[1];
                pageSize = params[2];
                List<TempleActive> temples = (List) new DataHandle<>(new ArrayList<>())
                        .appCallPost(AppCallPost.GetAllTempleActiveList(type, pageIndex, pageSize), new TypeToken<List<TempleActive>>() {
                        }.getType()).getResult();
                Log.e(TAG, temples.toString() + "");
                return temples;
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<TempleActive> templeListBeans) {
            super.onPostExecute(templeListBeans);
            try {
                // The results are copied into a new list, so the adapter gets a different list
                // object from the one the task returned.
                List<TempleActive> templeListBeans1 = new ArrayList<>();
                for (int i = 0; i < templeListBeans.size(); i++) {
                    templeListBeans1.add(templeListBeans.get(i));
                }
                // Each call replaces what the activity adapter shows instead of adding to it.
                orderAdapter.refreshData(templeListBeans1);
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }
}
