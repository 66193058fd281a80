/*
 * Hosts eight news columns in a view pager with a scrolling tab indicator and a search button, and
 * watches connectivity for the whole screen. When a connectivity broadcast reports a connection
 * whose Common.getNetworkPageSize value differs from the cached networkType, it posts a type-233
 * EventBusMessage carrying the new value; DepthListFragment uses that value to choose its adapter.
 * Setup runs in onViewCreated and its registrations are undone in onDestroyView, so the two must
 * stay paired.
 */
package britenex.buddha.news.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.adapter.PagerFragmentAdapter;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.ViewPagerManage;
import britenex.buddha.news.activity.NewsSearchActivity;
import britenex.buddha.utils.ActivityUtil;
import britenex.buddha.utils.Common;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.LayoutBar;
import com.shizhefei.view.indicator.slidebar.ScrollBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 佛教新闻主界面
 */
public class NewsHomeFragment extends BaseFragment {


    @Bind(R.id.ff_indicator)
    ScrollIndicatorView           mFfIndicator;
    @Bind(R.id.viewpager)
    ViewPager                     mViewpager;
    private   IndicatorViewPager        indicatorViewPager;
    /**
     * Filled from the new_home_column_id array in setupColumnPager, which reads indices 0 to 7.
     */
    private   int                 columnIds[] = {};
    @Bind(R.id.status_bar_fix)
    View                          mStartBarView;
    @Bind(R.id.new_search_btn)
    ImageView                     mNewSearchBtn;
    private ConnectionChangeReceiver connectionReceiver;
    /**
     * Holds the last value from Common.getNetworkPageSize; it changes only when the receiver sees
     * a connected network with a different value.
     */
    private int      networkType;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_new_home,null);
        // Only binds views here; all setup waits for onViewCreated, when the bound fields are
        // available.
        ButterKnife.bind(this,root);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        // Pairs with registerReceiver in registerNetworkReceiver; unregistering a receiver that
        // was never registered throws, so the two calls must stay matched.
        getActivity().unregisterReceiver(connectionReceiver);
    }

    @Override
    public void onViewCreated(View view,@Nullable Bundle savedInstanceState) {
        super.onViewCreated(view,savedInstanceState);
        // EventBus requires the registered class to have a public @Subscribe method, which the
        // empty onEventMainThread below provides.
        EventBus.getDefault().register(this);
        initView();
        registerNetworkReceiver();
        setupColumnPager();
        initData();
        initEvent();
    }

    private void initView() {
        // Gives the spacer view full width and the status-bar height reported by Common.
        LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Common.getStatusBarHeight(getActivity()));
        mStartBarView.setLayoutParams(ll);
    }

    private void registerNetworkReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        connectionReceiver = new ConnectionChangeReceiver();
        // networkType is read before the receiver is registered, so a broadcast reporting the
        // current state posts nothing; only a later change does.
        networkType = Common.getNetworkPageSize(getContext());
        getActivity().registerReceiver(connectionReceiver,filter);
    }

    /**
     * 初始化pager
     */
    private void setupColumnPager() {

        // The id array must hold at least eight entries, or building pageFragments throws
        // ArrayIndexOutOfBoundsException. Titles come from a parallel string array in the same
        // order.
        columnIds = getResources().getIntArray(R.array.new_home_column_id);
        Fragment[] pageFragments = new Fragment[]{
                NewsTypeFragment.newInstance(columnIds[0]),
                NewsTypeFragment.newInstance(columnIds[1]),
                NewsTypeFragment.newInstance(columnIds[2]),
                NewsTypeFragment.newInstance(columnIds[3]),
                NewsTypeFragment.newInstance(columnIds[4]),
                NewsTypeFragment.newInstance(columnIds[5]),
                NewsTypeFragment.newInstance(columnIds[6]),
                NewsTypeFragment.newInstance(columnIds[7])
        };
        String[] pageTitles = getResources().getStringArray(R.array.new_home_column);
        PagerFragmentAdapter pagerFragmentAdapter = new PagerFragmentAdapter(getChildFragmentManager(),getContext(),pageFragments,pageTitles);
        new ViewPagerManage().setupIndicatorPagerDefault(getContext(),mViewpager,mFfIndicator,pagerFragmentAdapter,0,6);
        mFfIndicator.setScrollBar(new LayoutBar(getActivity(),R.layout.layout_news_slidebar,ScrollBar.Gravity.BOTTOM_FLOAT));
        int selectColor   = getResources().getColor(R.color.color_33);
        int unSelectColor = getResources().getColor(R.color.color_66);
        // The selected tab uses color_33 at size 19.8 and the others use color_66 at size 18.
        mFfIndicator.setOnTransitionListener(new OnTransitionTextListener().setColor(selectColor,unSelectColor).setSize(19.800001f,18));
        indicatorViewPager = new IndicatorViewPager(mFfIndicator,mViewpager);
        // Keeps two pages on each side of the current one alive, so swiping between neighbouring
        // columns does not rebuild them.
        indicatorViewPager.setPageOffscreenLimit(2);
        PagerFragmentAdapter fragmentAdapter = new PagerFragmentAdapter(getChildFragmentManager(),getContext(),pageFragments,pageTitles);
        indicatorViewPager.setAdapter(fragmentAdapter);

        // Opens on the first column without a scroll animation.
        indicatorViewPager.setCurrentItem(0,false);
    }


    private void initData() {

    }

    private void initEvent() {

    }

    @OnClick(R.id.new_search_btn)
    public void onViewClicked(View view) {
        // Dispatches by view id; the search button is the only bound id and opens
        // NewsSearchActivity.
        switch (view.getId()) {
            case R.id.new_search_btn://搜索
                ActivityUtil.startActivity(getContext(),NewsSearchActivity.class);
                break;

        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusMessage msg) {

    }

    public class ConnectionChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context,Intent intent) {
            try {
                // getNetworkInfo may return null for a type the device does not have; a missing
                // radio counts as not connected.
                ConnectivityManager conn     = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                //判断是否连接2g、3g等
                NetworkInfo        data_info = conn.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                //判断是否连接wifi
                NetworkInfo        wifi_info = conn.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                //没有任何网络
                if ((data_info == null || !data_info.isConnected()) && (wifi_info == null || !wifi_info.isConnected())) {
                    // With neither mobile nor wifi connected, only a toast and a log are produced
                    // and networkType keeps its old value, so reconnecting to a network with the
                    // same value later posts nothing.
                    Toast.makeText(getContext(),"网络不可用",Toast.LENGTH_SHORT).show();
                    Log.e("test","网咯状态:网络不可用");
                } else {
                    int n = Common.getNetworkPageSize(getContext());
                    // Only a change in the getNetworkPageSize value is broadcast; a broadcast with
                    // the same value just logs.
                    if (n != networkType) {
                        networkType = Common.getNetworkPageSize(getContext());
                        EventBus.getDefault().post(new EventBusMessage(233,networkType));
                        Log.e("test","网咯状态:刷新");
                    }
                    Log.e("test","网咯状态:切换");
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

    /**
     * Hide and show changes trigger no work here.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
    }
}
