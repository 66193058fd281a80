/*
 * Shows a paged list of temples for a saved city and, in the isSeafjPackage variant, a list of
 * temple activities above it. onCreateView binds the views and calls initView, which builds the
 * adapters and starts the first background loads; 100 ms later initEvent builds the city dialog.
 * GetListTempleByCity appends each fetched page to the shared temples list. Picking a city or
 * calling reloadTemples clears that list and resets page to 1, while pull-up load-more increments
 * page. The chosen city id and name are saved to preferences, so later loads and later visits
 * reuse them.
 */
package britenex.buddha.fragment;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.TempleActive;
import britenex.buddha.entity.TempleBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.fragment.adpter.OrderAdapter;
import britenex.buddha.fragment.adpter.TempleLocationAdapter;
import britenex.buddha.gc.GCCityDialog;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.master.activity.TemplePageActivity;
import britenex.buddha.master.db.CityDao;
import britenex.buddha.temple.ActiveDetail;
import britenex.buddha.temple.MoreOrderActivity;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.PackageJudgeUtil;
import britenex.buddha.utils.SpUtil;
import britenex.buddha.utils.Utils;
import britenex.buddha.view.MyLinearLayoutManager;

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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TempleNewFragment extends BaseFragment {
    public static String logTag = "TempleFragment";

    /**
     * page is 1-based; it is reset to 1 whenever temples is cleared and raised by one on each
     * load-more.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * Holds the most recent temple-list load so a city change and onDestroyView can cancel it.
     */
    private AsyncTask templeListTask;
    @Bind(R.id.status_bar_fix)
    View statusBarFix;
    @Bind(R.id.land_dynamic_tip)
    View landDynamicTip;
    @Bind(R.id.order_recycle_view)
    RecyclerView orderRecycleView;
    @Bind(R.id.order_layout)
    RelativeLayout orderLayout;
    @Bind(R.id.temples_location)
    RecyclerView templesLocation;
    private TempleLocationAdapter templeLocationAdapter;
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
    RelativeLayout noData;
    public static Double zeroDouble = 0D;
    public static Double zeroDoubleCopy = zeroDouble;
    @Bind(R.id.ll_more)
    FrameLayout llMore;
    private PopupWindow morePopup;
    @Bind(R.id.linear_layout)
    public LinearLayout linearLayout;
    @Bind(R.id.return_image)
    ImageView returnImage;
    @Bind(R.id.text_name)
    TextView textName;
    private GCCityDialog cityDialog;
    @Bind(R.id.title_right_bg)
    ImageView titleRightBg;
    private OrderAdapter activeAdapter;
    /**
     * Accumulates every page loaded for the current city; the adapter is refreshed from this same
     * list.
     */
    private List<TempleBean> temples;
    private AsyncTask loadTask;
    /**
     * 0 is the id used when no city has been saved yet.
     */
    private int cityId = 0;
    private String cityName = "";
    /**
     * Passed to each new dialog as its selected row and updated on every pick, so a rebuilt dialog
     * keeps the current choice.
     */
    private int selectedCityPos = 0;
    private AsyncTask activeListTask;
    private List<TempleActive> activeList;

    // 设置更多 dialog
    private void showMorePopup() {
        try {
            View view = View.inflate(getActivity(),
                    R.layout.active_more_pop, null);
            morePopup = new PopupWindow(view, Utils.dpToPx(getActivity(), 160.0F), LinearLayout.LayoutParams.WRAP_CONTENT, true);
            morePopup.setContentView(view);
            morePopup.setOutsideTouchable(true);
            morePopup.setFocusable(true);
            morePopup.setBackgroundDrawable(new BitmapDrawable());
            LinearLayout myActive = view.findViewById(R.id.my_active);
            LinearLayout map = view.findViewById(R.id.map);
            // The x offset of the anchor's width puts the popup's left edge at the anchor's right
            // edge, and the y offset adds another anchor height below the usual drop-down spot.
            morePopup.showAsDropDown(templeTopCloud, templeTopCloud.getWidth(), templeTopCloud.getHeight());
            myActive.setVisibility(View.GONE);
            map.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    view.setVisibility(View.GONE);
                    morePopup.dismiss();
                    startActivity(new Intent(getActivity(), TempleMapFragment.class));
                }
            });
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }

    }

    /**
     * Builds the city dialog, positioned using the title bar height plus the status bar height.
     * Each call replaces cityDialog with a new instance.
     */
    private void initEvent() {
        int height = linearLayout.getHeight() + Common.getStatusBarHeight(getActivity());

        CityDao dao = CityDao.getInstance(getContext());
        // Without a CityDao no dialog is created, so cityDialog stays null and tapping
        // bottom_more_layout does nothing.
        if (dao == null) return;
        cityDialog = new DialogManage().showTempleCityDialog(getActivity(), selectedCityPos, height, dao,
                new DialogManage.OnTempleCityClickListener() {
                    @Override
                    public void onClick(String name, String parentName, int id, int position) {
                        // Cancelling the pending load first keeps a page from the previous city
                        // from being appended after the list is cleared for the new one.
                        if (templeListTask != null) {
                            templeListTask.cancel(true);
                        }
                        temples.clear();
                        type.setText(name);
                        // Paging restarts so the new city begins at its first page of 10.
                        page = 1;
                        pageSize = 10;
                        selectedCityPos = position;
                        templeListTask = new GetListTempleByCity().executeOnExecutor(Executors.newCachedThreadPool(),
                                id, page, pageSize);
                        // Load-more and reloadTemples both read the id back from preferences, so
                        // saving it here makes them keep using this city.
                        SpUtil.putInt2(getContext(), "temple_city_id", id);
                        SpUtil.putString2(getContext(), "temple_city_name", name);
                    }
                });
    }

    /**
     * Fetches temple activities off the main thread using three integer arguments in order, and
     * returns null on any error after reporting it.
     */
    private class GetTempleActiveList extends AsyncTask<Integer, Void, List<TempleActive>> {

        @Override
        protected List<TempleActive> doInBackground(Integer... integers) {
            try {
                DataHandle<List<TempleActive>> dataHandle = new DataHandle<>(new ArrayList<TempleActive>());
                List<TempleActive> activeList = dataHandle.appCallPost(AppCallPost.GetAllTempleActiveList(integers[0], integers[1], integers[2]),
                        new TypeToken<List<TempleActive>>() {
                        }.getType()).getResult();
                Log.e(logTag, activeList.toString());
                return activeList;
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<TempleActive> templeActives) {
            super.onPostExecute(templeActives);
            try {
                // A null result from a failed fetch makes addAll throw, which the catch reports,
                // so the list stays as it was.
                activeList.addAll(templeActives);
                if (activeList.size() > 0) {
                    activeAdapter.refreshData(activeList);
                }

            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

    /**
     * Sets up the title, reads the saved city, configures both lists and starts the first loads;
     * it must run after ButterKnife.bind because it uses the bound views.
     */
    private void initView() {

        textName.setText(getString(R.string.temple));
        activeList = new ArrayList<>();
        titleRightBg.setImageResource(R.drawable.search_bold_icon);

        // With nothing saved, the first load uses city id 0 and the label shows the default name.
        cityId = SpUtil.getIntOrDefault(getContext(), "temple_city_id", 0);
        cityName = SpUtil.getStringOrDefault(getContext(), "temple_city_name", "推荐");
        type.setText(cityName);

        // Outside the isSeafjPackage variant, the activity section is hidden and its adapter and
        // load are never created, so activeAdapter stays null there.
        if (!PackageJudgeUtil.isSeafjPackage(getContext())) {
            //只显示标题和返回按钮
            returnImage.setVisibility(View.VISIBLE);
            orderLayout.setVisibility(View.GONE);
            orderRecycleView.setVisibility(View.GONE);
        } else {
            returnImage.setVisibility(View.VISIBLE);
            orderLayout.setVisibility(View.VISIBLE);
            orderRecycleView.setVisibility(View.VISIBLE);

            activeAdapter = new OrderAdapter(getActivity(), new ItemClickListener() {
                @Override
                public void onItemClick(int position, Object object) {
                    TempleActive bean = (TempleActive) object;
                    Intent intent = new Intent(getActivity(), ActiveDetail.class);
                    intent.putExtra("Id", bean.getId());
                    startActivity(intent);
                }
            });

            orderRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
            orderRecycleView.setNestedScrollingEnabled(false);
            orderRecycleView.setAdapter(activeAdapter);

            // page and pageSize are still 1 and 10 at this point, so the activity load asks for
            // the first page of 10.
            activeListTask = new GetTempleActiveList().executeOnExecutor(Executors.newCachedThreadPool(), 100, page, pageSize);
        }

        temples = new ArrayList<>();
        templeLocationAdapter = new TempleLocationAdapter(getActivity(), new ItemClickListener() {
            @Override
            public void onItemClick(int position, Object object) {
                TempleBean bean = (TempleBean) object;
                // The click count is raised in the list and the row redrawn at once, e.g. a temple
                // showing 5 clicks shows 6 before its page opens.
                temples.get(position).setTotalClick(bean.getTotalClick() + 1);
                templeLocationAdapter.notifyItemChanged(position);
                // The temple page opens only for beans with a non-empty title.
                if (bean != null && !TextUtils.isEmpty(bean.getTitle()))
                    startActivity(new Intent(getContext(), TemplePageActivity.class).putExtra("temple_page_bean", bean));
            }
        });
        templesLocation.setLayoutManager(new MyLinearLayoutManager(getActivity(), 2));
        templesLocation.setNestedScrollingEnabled(false);
        templesLocation.setAdapter(templeLocationAdapter);

        // Pull-down refresh is off; only pull-up loading is active for this list.
        smartRefresh.setEnableRefresh(false);
        //上拉加载更多
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Asks for the next page of the saved city; e.g. after two load-mores page is 3
                // and the request is (cityId, 3, 10).
                page++;
                cityId = SpUtil.getIntOrDefault(getContext(), "temple_city_id", 0);
                templeListTask = new GetListTempleByCity().executeOnExecutor(Executors.newCachedThreadPool(), cityId, page, pageSize);
                // The loading indicator ends after one second whether or not the request has
                // returned.
                smartRefresh.finishLoadMore(1000);
            }
        });

        //获取寺院列表
        templeListTask = new GetListTempleByCity().executeOnExecutor(Executors.newCachedThreadPool(),
                cityId, page, pageSize);

        // statusBarFix is sized to the status bar height so the content below starts under it.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Common.getStatusBarHeight(getActivity()));
        statusBarFix.setLayoutParams(layoutParams);

    }

    /**
     * Clears temples and starts a fresh load of page 1 for the city saved in preferences; it is
     * public so it can be triggered from outside the fragment.
     */
    public void reloadTemples() {
        page = 1;
        pageSize = 10;
        temples.clear();
        cityId = SpUtil.getIntOrDefault(getContext(), "temple_city_id", 0);
        templeListTask = new GetListTempleByCity().executeOnExecutor(Executors.newCachedThreadPool(),
                cityId, page, pageSize);
    }

    /**
     * Loads one page of temples for (cityId, page, pageSize) in the background and returns null on
     * any error, so onPostExecute treats a failure like an empty page.
     */
    private class GetListTempleByCity extends AsyncTask<Integer, Void, List<TempleBean>> {
        @Override
        protected List<TempleBean> doInBackground(Integer... integers) {
            try {
                DataHandle<List<TempleBean>> dataHandle = new DataHandle<>(new ArrayList<TempleBean>());
                return dataHandle.appCallPost(AppCallPost.GetListTempleByCity(integers[0], integers[1], integers[2]),
                        new TypeToken<List<TempleBean>>() {
                        }.getType()).getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<TempleBean> templeBeans) {
            super.onPostExecute(templeBeans);
            // templesLocation becomes null once unbind runs in onDestroyView, so a result that
            // arrives after the view is gone is dropped.
            if (templesLocation == null) return;
            // A non-empty page is appended to temples and the adapter redrawn from the whole list.
            if (templeBeans != null && templeBeans.size() > 0) {
                templesLocation.setVisibility(View.VISIBLE);
                noData.setVisibility(View.GONE);
                temples.addAll(templeBeans);
                templeLocationAdapter.refreshData(temples);
            } else if (temples.size() < 1) {
                templesLocation.setVisibility(View.GONE);
                noData.setVisibility(View.VISIBLE);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_temple_new, null);
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        initView();
        // initEvent is delayed until after layout, since linearLayout.getHeight() returns 0 before
        // the first layout pass.
        linearLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                initEvent();
            }
        }, 100);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, which the templesLocation check in
        // GetListTempleByCity.onPostExecute relies on.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask = null;
        }
        if (morePopup != null) {
            if (morePopup.isShowing()) {
                morePopup.dismiss();
                morePopup = null;
            }
        }
        if (templeListTask != null) {
            // A cancelled AsyncTask skips onPostExecute, so no page is applied to the torn-down
            // list.
            templeListTask.cancel(true);
            templeListTask = null;
        }
    }

    /**
     * Each time the fragment becomes visible again, a new city dialog is built after the same 100
     * ms delay, with selectedCityPos as its selection.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden)
            linearLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    initEvent();
                }
            }, 100);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * A single handler for four views, dispatched by id; the generated ViewBinder wires it to each
     * of them with a debouncing listener.
     */
    @OnClick({R.id.more_layout, R.id.bottom_more_layout, R.id.return_image, R.id.ll_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.more_layout:
                startActivity(new Intent(getContext(), MoreOrderActivity.class));
                break;
            case R.id.bottom_more_layout:
                // cityDialog is null until the delayed initEvent has run, so a tap in the first
                // 100 ms after the view is created does nothing.
                if (cityDialog != null) {
                    cityDialog.show();
                }
                break;
            case R.id.return_image:
                finish();
                break;
            case R.id.ll_more:
                startActivity(new Intent(getActivity(), TempleMapFragment.class));
                break;
        }
    }

    @Subscribe
    public void onEventMainThread(EventBusMessage message) {
    }

}
