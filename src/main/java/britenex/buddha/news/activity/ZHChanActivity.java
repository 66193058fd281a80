/*
 * Hosts a four-tab news screen where each tab is a ZHChanFragment for one id from the
 * news_column_id array, paged by mViewpager under the mFfIndicator tabs. onCreate binds the views,
 * registers with EventBus and a connectivity receiver, then fills the title bar and the pager;
 * onDestroy undoes the bindings and both registrations. When connectivity returns and the
 * Common.getNetworkPageSize value differs from the stored one, the receiver posts an EventBus
 * message of type 233 carrying the new value. Messages of type 190 and 191 received here show and
 * hide the loading indicator.
 */
package britenex.buddha.news.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.adapter.PagerFragmentAdapter;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.ViewPagerManage;
import britenex.buddha.news.fragment.ZHChanFragment;
import britenex.buddha.utils.Common;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.shizhefei.view.indicator.ScrollIndicatorView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//智慧禅修界页面
public class ZHChanActivity extends BaseActivity {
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
    private ConnectionChangeReceiver connectionReceiver;
    /**
     * Last Common.getNetworkPageSize value seen; the receiver compares each new reading against it
     * so it posts only when the value changes.
     */
    private int currentNetworkType;
    /**
     * Starts empty and is replaced in initData; indexing it before that would throw.
     */
    private int[] columnIds = new int[]{};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhong_hua_chan);
        // Binding must come before initView and initData, which both dereference the bound fields.
        ButterKnife.bind(this);
        // Registered before the pager is built, so messages posted during setup already reach
        // onEventMainThread.
        EventBus.getDefault().register(this);
        registerConnectionReceiver();
        initView();
        initData();
    }

    private void initData() {
        columnIds = getResources().getIntArray(R.array.news_column_id);//获取新闻栏目ID
        // Defaults to 0 when the launching intent carries no such extra; the value is passed
        // through unchanged to setupIndicatorPagerDefault.
        int newType = getIntent().getIntExtra("zh_chan_new_type", 0);//获取新闻打开方式

        // Exactly four tabs: columnIds needs at least four entries or indexing throws
        // ArrayIndexOutOfBoundsException, and tab i shows column columnIds[i].
        final Fragment[] fragments = new Fragment[4];
        fragments[0] = ZHChanFragment.newInstance(columnIds[0]);
        fragments[1] = ZHChanFragment.newInstance(columnIds[1]);
        fragments[2] = ZHChanFragment.newInstance(columnIds[2]);
        fragments[3] = ZHChanFragment.newInstance(columnIds[3]);
        String[] tabNames = getResources().getStringArray(R.array.news_zhchan);

        PagerFragmentAdapter fragmentAdapter = new PagerFragmentAdapter(getSupportFragmentManager(), this, fragments, tabNames);
        ViewPagerManage mViewPagerManage = new ViewPagerManage();
        // The final 4 is the same count as the fragments array built above.
        mViewPagerManage.setupIndicatorPagerDefault(this, mViewpager, mFfIndicator, fragmentAdapter, newType, 4);//新闻界面ViewPager与指示器的初始化
    }

    private void initView() {
        // Only the title text and back button stay in the title bar; the remaining title widgets
        // are hidden.
        mTitleName.setText(getString(R.string.shijie_luntan));
        mTitleImg1.setVisibility(View.GONE);
        mTitleImg2.setVisibility(View.GONE);
        mTitleView.setVisibility(View.GONE);
        mTitleText1.setVisibility(View.GONE);
    }

    // 注册监听网络
    private void registerConnectionReceiver() {
        IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        connectionReceiver = new ConnectionChangeReceiver();
        // Recorded before registerReceiver so the first broadcast delivered after registration
        // already has a baseline to compare with.
        currentNetworkType = Common.getNetworkPageSize(this);//记录当前的网络状态（加载页面大小）
        registerReceiver(connectionReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // Pairs with registerReceiver in onCreate; unregistering the same receiver twice throws
        // IllegalArgumentException.
        unregisterReceiver(connectionReceiver);//取消监听网络
        EventBus.getDefault().unregister(this);//取消订阅EventBus
        // Hides any loading indicator a type 190 message left showing.
        dismissLoading();
    }

    //网络变换时的广播接收器
    public class ConnectionChangeReceiver extends BroadcastReceiver {
        /**
         * Runs on the main thread for each connectivity broadcast: it warns when neither mobile
         * nor Wi-Fi is connected, otherwise it checks whether the network reading changed.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo gprs = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                NetworkInfo wifi = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                // getNetworkInfo can return null on devices without that radio; a missing
                // radio is treated as not connected.
                if ((gprs == null || !gprs.isConnected()) && (wifi == null || !wifi.isConnected())) {
                    Toast.makeText(getApplicationContext(), "网络不可用", Toast.LENGTH_SHORT).show();
                    Log.e("test", "网咯状态:网络不可用");
                } else {
                    // Example: stored value differs from the new reading, so the stored value is
                    // updated and one 233 message carries it; an equal reading posts nothing and
                    // only logs the switch.
                    if (Common.getNetworkPageSize(ZHChanActivity.this) != currentNetworkType) {//根据新的网络状态刷新新闻页面
                        currentNetworkType = Common.getNetworkPageSize(ZHChanActivity.this);//更新当前页面的网络状态
                        EventBus.getDefault().post(new EventBusMessage(233, Integer.valueOf(currentNetworkType)));
                        Log.e("test", "网咯状态:刷新");
                    }
                    Log.e("test", "网咯状态:切换");
                }
            } catch (Exception e) {
                // Any exception is handed to ExCatch.catchUpLoad so a failed lookup does not crash
                // the broadcast delivery.
                ExCatch.catchUpLoad(e);
            }
        }
    }

    /*
   EventBus订阅接收信息
   */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusMessage eventBusMessage) {
        try {
            // Message types other than 190 and 191 are ignored here.
            if (190 == eventBusMessage.getType()) {
                showLoading();
            } else if (191 == eventBusMessage.getType()) {
                dismissLoading();
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @OnClick(R.id.title_back)
    public void onViewClicked() {
        // Finishing leads to onDestroy, which releases the receiver and the EventBus registration.
        finish();
    }
}
