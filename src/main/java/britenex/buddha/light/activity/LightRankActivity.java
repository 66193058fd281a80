/*
 * Shows a light ranking screen with two LightRankFragment pages, created with indexes 0 and 1 and
 * titled from the light_rank_title array, under a scrolling tab indicator. A loading indicator is
 * shown during setup and dismissed when an EventBus message of type 240 arrives, so the screen
 * listens on the bus from onCreate until onDestroy.
 */
package britenex.buddha.light.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.adapter.PagerFragmentAdapter;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.light.fragment.LightRankFragment;
import britenex.buddha.manage.ViewPagerManage;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.shizhefei.view.indicator.ScrollIndicatorView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LightRankActivity extends BaseActivity {

    @Bind(R.id.title_back) ImageView      mTitleBack;
    @Bind(R.id.title_name) TextView       mTitleName;
    @Bind(R.id.title_img1) ImageView      mTitleImg1;
    @Bind(R.id.title_img2) ImageView      mTitleImg2;
    @Bind(R.id.title_text1) TextView      mTitleText1;
    @Bind(R.id.title_view) View           mTitleView;
    @Bind(R.id.indicator) ScrollIndicatorView mIndicator;
    @Bind(R.id.view_pager) ViewPager          mViewPager;

    /**
     * 页面开始
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_light_rank);
        ButterKnife.bind(this);
        // Registration happens before initData builds the pages, so a type-240 message posted from
        // here on can reach onEventMainThread.
        EventBus.getDefault().register(this);
        /*
         * 1.初始化
         * 2.初始化数据
         * 3.初始化事件
         */
        initView();
        initData();
        initEvent();
    }

    /**
     * 页面结束
     */
    @Override
    protected void onDestroy() {
        // Unregistering pairs with the registration in onCreate, so a destroyed screen stops
        // receiving events.
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    /** 初始化 */
    private void initView() {
        mTitleName.setText(R.string.light_rank);
        mTitleImg1.setImageResource(R.drawable.search_bold_icon);
        mTitleImg1.setVisibility(View.GONE);
        mTitleImg2.setVisibility(View.GONE);
        mTitleText1.setVisibility(View.GONE);
        mTitleView.setVisibility(View.GONE);
    }

    /** 初始化数据 */
    private void initData() {
        initRecycleView();
    }

    private void initRecycleView() {
        Fragment[] fragments = {LightRankFragment
                .newInstance(0), LightRankFragment.newInstance(1)};
        String[] strings = getResources().getStringArray(R.array.light_rank_title);
        PagerFragmentAdapter mFragmentAdapter = new PagerFragmentAdapter(
                getSupportFragmentManager(), this, fragments, strings);
        new ViewPagerManage().setupIndicatorPagerDefault(this, mViewPager, mIndicator, mFragmentAdapter, 0, 2);
        // Loading shows after the pager is set up and stays until a type-240 message arrives; if
        // none arrives, it stays.
        showLoading();
    }

    /** 初始化事件 */
    private void initEvent() {

    }

    @Subscribe
    public void onEventMainThread(EventBusMessage event) {
        try {
            switch (event.getType()) {
                case 240:
                    dismissLoading();
                    break;
            }
        }
        catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * 按钮
     */
    @OnClick(R.id.title_back) public void onViewClicked() {
        // Back only closes the screen; there is no web history to step through here.
        finish();
    }

}
