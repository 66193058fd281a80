/*
 * Shows four tabbed pages of LightCouponListFragment and sends a coupon the user picks on to
 * LightEditActivity. onCreate binds the views, registers with EventBus, and then sets up the title
 * bar and the pager with its tab strip; onDestroy undoes the binding and the registration. Coupon
 * picks arrive as EventBus messages. A coupon whose type id is 100 first needs an item, so the
 * item list is loaded through LightItemPresenter and offered in LightChooseDialog; any other
 * coupon opens LightEditActivity directly. The presenter and the dialog are fields shared by the
 * event handler and showChooseDialog.
 */
package britenex.buddha.light.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.base.WebCommonActivity;
import britenex.buddha.constant.HttpConstant;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.LightCouponBean;
import britenex.buddha.entity.LightItemInfoBean;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.light.fragment.LightCouponListFragment;
import britenex.buddha.light.interf.ILightListV;
import britenex.buddha.light.presenter.LightItemPresenter;
import britenex.buddha.light.widget.LightChooseDialog;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.music.adapter.MusicHomeNewPagerAdapter;
import britenex.buddha.utils.ActivityUtil;
import britenex.buddha.utils.PackageJudgeUtil;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.shizhefei.view.indicator.ScrollIndicatorView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LightCouponActivity extends BaseActivity {
    /**
     * These fields are written directly by LightCouponActivity$$ViewBinder, so they must stay
     * non-private. They are valid only between ButterKnife.bind in onCreate and unbind in
     * onDestroy.
     */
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
    @Bind(R.id.indicator)
    ScrollIndicatorView mIndicator;
    @Bind(R.id.view_pager)
    ViewPager mViewPager;
    @Bind(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @Bind(R.id.app_title_layout)
    RelativeLayout mAppTitleLayout;
    private List<String> titles;
    private List<Fragment> fragments;
    private MusicHomeNewPagerAdapter pagerAdapter;
    private int selectedIndex;
    private int itemCount;
    /**
     * Created on the first type-100 coupon event and recreated only while it or its list is null.
     * Its list then feeds every later choose dialog, so the items are fetched once.
     */
    private LightItemPresenter presenter;
    // 供灯项选择框
    private LightChooseDialog chooseDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_light_rank);
        ButterKnife.bind(this);
        // Registering here and unregistering in onDestroy limits coupon events to the activity's
        // lifetime.
        EventBus.getDefault().register(this);
        // initView and initData must follow ButterKnife.bind, because they use the bound fields.
        initView();
        initData();
        initEvent();
    }

    private void initData() {
        initRecycleView();
    }

    private void initRecycleView() {
        titles = new ArrayList<>();
        fragments = new ArrayList<>();
        // Titles come from a string array, while the fragments are built by hand. The array is
        // expected to hold one entry per fragment, in the same order, because getTitleView indexes
        // titles by tab position.
        String[] titleStr = getResources().getStringArray(R.array.light_coupon_title);
        titles.addAll(Arrays.asList(titleStr));
        // Each fragment gets an argument: -1 for the first tab, then 0, 1 and 2. Their meaning is
        // decided inside LightCouponListFragment.
        fragments.add(LightCouponListFragment.newInstance(-1));
        fragments.add(LightCouponListFragment.newInstance(0));
        fragments.add(LightCouponListFragment.newInstance(1));
        fragments.add(LightCouponListFragment.newInstance(2));

        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the tabs over the full width instead of letting them scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setColors(Color.parseColor("#FFFFFF"));
                // With a line height of 0 dp the indicator line is not visible. The selected tab
                // is marked by its title view's colour and background instead.
                indicator.setLineHeight(DensityUtil.dp2px(0));
                indicator.setLineWidth(DensityUtil.dp2px(68));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int i) {
                CommonPagerTitleView pagerTitleView = new CommonPagerTitleView(context);
                pagerTitleView.setContentView(R.layout.item_magic_indicator_layout);
                final TextView textView = pagerTitleView.findViewById(R.id.intitle);
                textView.setText(titles.get(i));
                // Selection swaps the text colour and background. onLeave and onEnter are empty,
                // so nothing animates while swiping between tabs.
                pagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int i, int i1) {
                        textView.setTextColor(Color.parseColor("#B7641E"));
                        textView.setBackgroundResource(R.drawable.shape_f7f1ea);
                    }

                    @Override
                    public void onDeselected(int i, int i1) {
                        textView.setTextColor(Color.parseColor("#666666"));
                        textView.setBackgroundResource(R.drawable.shape_ecebeb_14);
                    }

                    @Override
                    public void onLeave(int i, int i1, float v, boolean b) {

                    }

                    @Override
                    public void onEnter(int i, int i1, float v, boolean b) {

                    }
                });
                pagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // i is this title's tab position, and tab order equals page order.
                        mViewPager.setCurrentItem(i);
                    }
                });
                return pagerTitleView;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // ViewPagerHelper forwards the pager's scroll and selection callbacks to the indicator, so
        // swiping also moves the highlighted tab.
        ViewPagerHelper.bind(magicIndicator, mViewPager);

        pagerAdapter = new MusicHomeNewPagerAdapter(getSupportFragmentManager(), titles, fragments);
        mViewPager.setAdapter(pagerAdapter);
        // A limit of 2 keeps two pages on each side of the current one. With page 1 current, pages
        // 0 to 3 all stay alive.
        mViewPager.setOffscreenPageLimit(2);
        // The second tab, whose fragment got argument 0, is shown first instead of the -1 tab.
        mViewPager.setCurrentItem(1);

    }

    private void initEvent() {

    }

    private void initView() {
        // Only the back arrow and the title stay visible in the title bar; the image slots, the
        // right-hand text and title_view are hidden.
        mTitleName.setText(R.string.light_my_reward);
        mTitleImg1.setVisibility(View.GONE);
        mTitleImg2.setVisibility(View.GONE);
        mTitleText1.setVisibility(View.GONE);
        mTitleText1.setText(getString(R.string.offer_light_desc));
        mTitleView.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * A plain Subscribe uses EventBus's default posting thread mode, so this runs on whichever
     * thread posted the message, whatever the method's name.
     */
    @Subscribe
    public void onEventMainThread(EventBusMessage msg) {
        // Any exception here, such as content of an unexpected class, is handed to
        // ExCatch.catchUpLoad instead of escaping.
        try {
            switch (msg.getType()) {

                // Type 322 only hides the loading indicator. Types not listed are ignored.
                case 322:
                    dismissLoading();
                    break;
                case 323:
                    // For type 323 the content must be a LightCouponBean; anything else throws
                    // ClassCastException, which is caught below.
                    LightCouponBean couponBean = (LightCouponBean) msg.getContent();
                    if (couponBean.getTypeId() == 100) {
                        // Items are fetched only while no presenter or list exists. After that, a
                        // second type-100 coupon goes straight to showChooseDialog with the cached
                        // list.
                        if (presenter == null || presenter.getList() == null) {
                            showLoading();
                            presenter = new LightItemPresenter(this, new ILightListV() {
                                @Override
                                public void showNoNetwork() {
                                    dismissLoading();
                                }
                                @Override
                                public void showList(List<LightItemInfoBean> data, boolean isHasMore) {
                                    try {
                                        dismissLoading();
                                        int targetItemPosition = -1;
                                        // The scan keeps the last index whose id is 1, so at most
                                        // one such item is removed per load. For example, ids [3,
                                        // 1, 5] give index 1, leaving [3, 5].
                                        for (int i = 0; i < presenter.getList().size(); i++) {
                                            if (presenter.getList().get(i).getId() == 1) {
                                                targetItemPosition = i;
                                            }
                                        }
                                        if (targetItemPosition >= 0) {
                                            presenter.getList().remove(targetItemPosition);
                                        }
                                        // The first remaining item is preselected, so the dialog
                                        // opens with a choice already made.
                                        if (presenter.getList() != null && presenter.getList().size() > 0) {
                                            presenter.getList().get(0).setSelected(true);
                                        }
                                        showChooseDialog(couponBean);
                                    } catch (Exception e) {
                                        ExCatch.catchUpLoad(e);
                                    }

                                }
                                @Override
                                public void showEmpty() {
                                    dismissLoading();
                                }
                            });
                            // The presenter reports back through showList, showEmpty or
                            // showNoNetwork, and each of them ends the loading state started
                            // above.
                            presenter.loadDonateList(468, 0);
                        } else {
                            showChooseDialog(couponBean);
                        }
                    } else {
                        // Coupons of any other type skip the item choice and pass only the coupon,
                        // under the key light_pay_coupon.
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("light_pay_coupon", (Serializable) couponBean);
                        ActivityUtil.startActivityWithBundle(this, LightEditActivity.class, bundle);
                    }
                    break;
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }
    @OnClick({R.id.title_back, R.id.title_name, R.id.title_text1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The back arrow and the title text both close the screen.
            case R.id.title_back:
            case R.id.title_name:
                finish();
                break;
            case R.id.title_text1:
                // 打开网页
                try {
                    String url = HttpConstant.TEMPLE_REWARD_INTRODUCE_URL;
                    String splitPast = "p=";
                    String targetChannel = "p=" + PackageJudgeUtil.getChannelCode(this);
                    // String.replace swaps every occurrence of p= for p= followed by the channel
                    // code. A URL ending in p= gets the channel appended, and a URL without p= is
                    // opened unchanged.
                    url = url.replace(splitPast, targetChannel);
                    WebCommonActivity.openWebPage(this, getString(R.string.my_light), url, true, false);
                }catch (Exception e){
                    ExCatch.catchUpLoad(e);
                }
                break;
            default:
                break;
        }
    }
    private void showChooseDialog(LightCouponBean coupon) {
        try {
            // A new dialog is built on each call over the presenter's shared list, so the removal
            // and preselection done in showList carry into it. The new dialog replaces the one
            // held in chooseDialog.
            chooseDialog = new LightChooseDialog(this, presenter.getList());
            chooseDialog.setOnNextCallback(new LightChooseDialog.OnNextCallback() {
                @Override
                public void onItemSelected(int index) {
                    // A logged-out user is sent to LoginActivity with a toast. The dialog is not
                    // dismissed, so the user can pick again after logging in.
                    if (UserInfo.isLogin()) {
                        Bundle bundle = new Bundle();
                        // index is a position in the presenter's list, the same list the dialog
                        // was built over. Both the item and the coupon go to LightEditActivity.
                        bundle.putSerializable("light_pay_item", (Serializable) presenter.getList().get(index));
                        bundle.putSerializable("light_pay_coupon", (Serializable) coupon);
                        ActivityUtil.startActivityWithBundle(LightCouponActivity.this, LightEditActivity.class, bundle);
                        chooseDialog.dismiss();
                    } else {
                        Intent intent = new Intent(LightCouponActivity.this, LoginActivity.class);
                        startActivity(intent);
                        showToast(getString(R.string.no_login));
                    }
                }
            });
            chooseDialog.show();
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }

    }
}
