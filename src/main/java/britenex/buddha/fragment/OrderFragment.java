/*
 * Shows a paged, pull-to-refresh list of temple activities and sends taps on its header and footer
 * to other screens. onCreateView binds the views, registers with EventBus, sets up the adapter and
 * refresh listeners in initView, then starts the first GetTempleActiveList load. Pull-to-refresh,
 * load-more and EventBus messages of type 362 start further loads. Each load's onPostExecute
 * appends its rows to the shared templeActives list and hands the whole list to the adapter, while
 * pageIndex holds the last page requested.
 */
package britenex.buddha.fragment;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.adapter.OrderNewAdapter;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.TempleActive;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.temple.ActiveDetail;
import britenex.buddha.temple.MoreOrderActivity;
import britenex.buddha.temple.MyActive;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.GuideDialog;
import britenex.buddha.utils.PackageJudgeUtil;
import britenex.buddha.utils.SpUtil;
import britenex.buddha.utils.Utils;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class OrderFragment extends BaseFragment {

    public static Double latitude = 0.0;
    public static Double longitude = 0.0;

    @Bind(R.id.status_bar_fix)
    View statusBarFix;
    @Bind(R.id.order_recycle_view)
    RecyclerView orderRecycleView;
    @Bind(R.id.temples_location)
    RecyclerView templesLocation;
    @Bind(R.id.temple_top_cloud)
    FrameLayout templeTopCloud;
    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @Bind(R.id.more_layout)
    LinearLayout moreLayout;
    @Bind(R.id.bottom_more_layout)
    LinearLayout bottomMoreLayout;
    @Bind(R.id.type)
    TextView type;
    @Bind(R.id.no_data)
    LinearLayout noData;
    @Bind(R.id.linear_layout)
    public LinearLayout linearLayout;
    @Bind(R.id.return_image)
    ImageView returnImage;
    private OrderNewAdapter adapter;
    /**
     * Rows gathered across pages; emptied on refresh or a type-362 message, then refilled by each
     * finished load.
     */
    private List<TempleActive> templeActives;
    /**
     * 1-based page of the latest request; load-more raises it before asking.
     */
    private int pageIndex = 1;
    private int pageSize = 15;
    /**
     * Latest load task, kept so refresh, the type-362 message and onDestroyView can cancel it.
     */
    private AsyncTask activeTask;
    private PopupWindow morePopup;
    private GuideDialog guideDialog;

    /**
     * Builds a 160dp-wide focusable popup from active_more_pop with its map row hidden, anchors it
     * to templeTopCloud, and makes its my-active row open MyActive for logged-in users or the
     * login screen with a toast otherwise.
     */
    private void showMorePopup() {
        try {

            View view = View.inflate(getActivity(), R.layout.active_more_pop, null);
            morePopup = new PopupWindow(view, Utils.dpToPx(getActivity(), 160.0F), LinearLayout.LayoutParams.WRAP_CONTENT, true);
            morePopup.setContentView(view);
            morePopup.setOutsideTouchable(true);
            morePopup.setFocusable(true);
            // With outside touches enabled, a background drawable lets a tap outside the popup
            // dismiss it; older platform versions dismiss this way only when a background is set.
            morePopup.setBackgroundDrawable(new BitmapDrawable());
            LinearLayout myLayout = (LinearLayout) view.findViewById(R.id.my_active);
            LinearLayout mapLayout = (LinearLayout) view.findViewById(R.id.map);
            mapLayout.setVisibility(View.GONE);
            // showAsDropDown offsets from the anchor's bottom-left corner, so these offsets place
            // the popup at templeTopCloud's right edge and one anchor height further down.
            morePopup.showAsDropDown(templeTopCloud, templeTopCloud.getWidth(), templeTopCloud.getHeight());
            myLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (UserInfo.isLogin()) {
                        view.setVisibility(View.GONE);
                        morePopup.dismiss();
                        startActivity(new Intent(getActivity(), MyActive.class));
                    } else {
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                        Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } catch (Exception e) {
            // Any failure while building or showing the popup goes to ExCatch.catchUpLoad instead
            // of propagating.
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * Must run after ButterKnife.bind because it reads the bound views; it creates the list and
     * adapter that every later load writes into.
     */
    private void initView() {

        // The back arrow is shown only for these two package checks and hidden for all others.
        if (PackageJudgeUtil.isFjPackage(getContext()) || PackageJudgeUtil.isFjyyPackage(getContext())) {
            returnImage.setVisibility(View.VISIBLE);
        } else {
            returnImage.setVisibility(View.GONE);
        }

        templeActives = new ArrayList<>();
        // A tapped row is cast to TempleActive and its id is passed to ActiveDetail under the
        // extra key Id.
        adapter = new OrderNewAdapter(getActivity(), new ItemClickListener() {
            @Override
            public void onItemClick(int pos, Object data) {
                TempleActive temple = (TempleActive) data;
                Intent intent = new Intent(getActivity(), ActiveDetail.class);
                intent.putExtra("Id", temple.getId());
                startActivity(intent);
            }
        });

        orderRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        orderRecycleView.setNestedScrollingEnabled(false);
        orderRecycleView.setAdapter(adapter);

        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                if (activeTask != null) {
                    // A cancelled AsyncTask skips onPostExecute, so the old request cannot append
                    // stale rows after the list is cleared below.
                    activeTask.cancel(true);
                }
                templeActives.clear();
                pageIndex = 1;
                // The arguments are passed to doInBackground in order (100, page, size). Calls run
                // one at a time on the serial executor.
                activeTask = new GetTempleActiveList().executeOnExecutor(AsyncTask.SERIAL_EXECUTOR
                        , 100, pageIndex, pageSize);
                // The refresh indicator closes after 500 ms whether or not the load has finished.
                smartRefresh.finishRefresh(500);
            }
        });
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request and rolled back when a load fails or
                // is empty, so that page is asked for again on the next scroll.
                pageIndex++;
                // Load-more cancels nothing; the serial executor runs requests one at a time, so
                // pages come back in the order they were asked for.
                activeTask = new GetTempleActiveList().executeOnExecutor(AsyncTask.SERIAL_EXECUTOR
                        , 100, pageIndex, pageSize);
                smartRefresh.finishLoadMore(500);
            }
        });
        // For these package variants the spacer view is sized to the status bar height so content
        // starts below it.
        if (PackageJudgeUtil.isBuddhaPackage(getContext()) || PackageJudgeUtil.isWnlPackage(getContext())
                || PackageJudgeUtil.isBaifoPackage(getContext())) {
            statusBarFix.setLayoutParams(new LinearLayout.LayoutParams
                    (ViewGroup.LayoutParams.MATCH_PARENT, Common.getStatusBarHeight(getActivity())));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_order, null);
        ButterKnife.bind(this, rootView);
        EventBus.getDefault().register(this);
        initView();
        // The first load uses a newly created cached thread pool instead of the process-wide
        // serial executor, so it does not queue behind other AsyncTasks waiting there.
        activeTask = new GetTempleActiveList().executeOnExecutor(Executors.newCachedThreadPool()
                , 100, pageIndex, pageSize);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, which is why a pending load is cancelled below: its
        // onPostExecute would otherwise read views that are now null.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        if (activeTask != null) {
            activeTask.cancel(true);
            activeTask = null;
        }
        if (morePopup != null && morePopup.isShowing()) {
            morePopup.dismiss();
            morePopup = null;
        }
        // Relies on initView having set adapter during onCreateView.
        adapter.stopTimer();
    }

    /**
     * A type-362 message resets to page 1 and reloads, the same steps as pull-to-refresh but
     * without the refresh animation; other types are ignored.
     */
    @Subscribe
    public void onEventMainThread(EventBusMessage message) {
        switch (message.getType()) {
            case 362:
                if (activeTask != null) {
                    activeTask.cancel(true);
                }
                templeActives.clear();
                pageIndex = 1;
                activeTask = new GetTempleActiveList().executeOnExecutor(AsyncTask.SERIAL_EXECUTOR,
                        100, pageIndex, pageSize);
                break;
        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // The flag defaults to true, so the guide shows on the first reveal; the runnable then
            // stores false and later reveals skip it.
            Boolean ac = SpUtil.getBooleanOrDefault(getContext(), "temple_guide", true);
            if (ac) {
                linearLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The guide's offset is linearLayout's height plus the status bar height,
                        // read when the runnable fires 100 ms after the reveal.
                        guideDialog = new GuideDialog(getActivity(), linearLayout.getHeight() + Common.getStatusBarHeight(getActivity()));
                        guideDialog.showTempleGuide();
                        SpUtil.putBoolean(getActivity(), "temple_guide", false);
                    }
                }, 100);

            }
        }
    }

    /**
     * Tag for the load task's log output.
     */
    public static String logTag = "TempleFragment";

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Takes the three integers passed to executeOnExecutor in order; for example (100, 2, 15) asks
     * for page 2 with 15 rows per page.
     */
    private class GetTempleActiveList extends AsyncTask<Integer, Void, List<TempleActive>> {

        @Override
        protected List<TempleActive> doInBackground(Integer... integers) {
            try {
                Object[] appCallPost = AppCallPost.GetAllTempleActiveList(integers[0], integers[1], integers[2]);
                // Gson needs the TypeToken because List<TempleActive>'s element type is erased at
                // run time.
                Type listType = new TypeToken<List<TempleActive>>() {
                }.getType();
                DataHandle<List<TempleActive>> dataHandle = new DataHandle<List<TempleActive>>(new ArrayList<TempleActive>())
                        .appCallPost(appCallPost, listType);
                List<TempleActive> templeActiveList = dataHandle.getResult();

                Log.e(logTag, templeActiveList.toString());
                return templeActiveList;
            } catch (Exception e) {
                // Any failure is reported through ExCatch.catchUpLoad and the task returns null,
                // which onPostExecute treats like an empty page.
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<TempleActive> templeActives) {
            super.onPostExecute(templeActives);
            // For example, after page 2 load-more sets pageIndex to 3; if page 3 returns empty,
            // pageIndex goes back to 2 and the next load-more asks for page 3 again. Page 1 is
            // never rolled back.
            if ((templeActives == null || templeActives.isEmpty()) && pageIndex > 1) {
                pageIndex--;
            }
            try {
                OrderFragment.this.templeActives.addAll(templeActives);
                // The adapter is always refreshed, so an empty page 1 clears the old rows and
                // shows the no-data view.
                noData.setVisibility(OrderFragment.this.templeActives.size() > 0 ? View.GONE : View.VISIBLE);
                adapter.refreshData(OrderFragment.this.templeActives);
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

    @OnClick({R.id.return_image, R.id.more_layout, R.id.ll_more, R.id.bottom_more_layout})
    public void onViewClicked(View view) {
        // One handler serves the clickable ids wired in the binder and branches on the id of the
        // clicked view.
        switch (view.getId()) {
            case R.id.return_image:
                finish();
                break;
            case R.id.more_layout:
                // 更多法会列表
                startActivity(new Intent(getContext(), MoreOrderActivity.class));
                break;
            case R.id.ll_more:
                // Same login gate as the popup's my-active row: logged-in users go to MyActive,
                // others go to the login screen with a short toast.
                if (UserInfo.isLogin()) {
                    startActivity(new Intent(getActivity(), MyActive.class));
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
