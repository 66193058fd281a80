/*
 * Shows a wallet screen: three coupon pages in a ViewPager, with three custom TextView tabs above
 * them acting as a segmented switch. It also handles coupon events from the event bus. onCreate
 * binds the views and registers with EventBus. initView then hides unused title items and reads
 * the starting tab from the intent, and initData builds the pages and adapter and moves to that
 * tab. Tab styling is kept in step from two places: page swipes through onPageSelected and tab
 * taps through onViewClicked. An event of type 323 either opens LightEditActivity directly or
 * first loads an item list and shows a choice dialog, which requires login before it continues.
 */
package britenex.buddha.center.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.LightCouponBean;
import britenex.buddha.entity.LightItemInfoBean;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.light.activity.LightEditActivity;
import britenex.buddha.light.interf.ILightListV;
import britenex.buddha.light.presenter.LightItemPresenter;
import britenex.buddha.light.widget.LightChooseDialog;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.utils.ActivityUtil;
import britenex.buddha.vouchers.LightVouchersFragment;
import britenex.buddha.vouchers.LuckyDrawFragment;
import britenex.buddha.vouchers.pagerAdapter.VouchersPagerAdapter;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TicketHomeActivity extends BaseActivity {

    @Bind(R.id.title_back)
    ImageView titleBack;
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
    @Bind(R.id.tab_layout)
    TabLayout tabLayout;
    @Bind(R.id.view_pager)
    ViewPager viewPager;
    @Bind(R.id.tab1)
    TextView mTab1;
    @Bind(R.id.tab2)
    TextView mTab2;
    @Bind(R.id.tab3)
    TextView mTab3;

    private WalletHomeActivity walletHomeFragment;
    private LightVouchersFragment lightVouchersFragment;
    /**
     * fragments and pageTitles are parallel by index: entry 0 of each describes the first page,
     * and so on for all three.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> pageTitles = new ArrayList<>();
    private String[] tabTitles = new String[]{"香花券", "供灯券", "抽奖券"};
    private VouchersPagerAdapter pagerAdapter;

    private LuckyDrawFragment luckyDrawFragment;
    /**
     * Page index taken from the intent extra "typeId"; it stays 0 when the extra or the intent is
     * absent.
     */
    private int initialTab = 0;
    /**
     * Created on the first coupon that needs an item choice and reused afterwards; its list is
     * both what the dialog shows and what a selected position indexes into.
     */
    private LightItemPresenter itemPresenter;
    /**
     * Held in a field so the dialog's callback can dismiss it after launching the edit screen.
     */
    private LightChooseDialog payDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_home);
        // Binding must follow setContentView so the ids resolve against the inflated layout.
        ButterKnife.bind(this);
        // Registers this activity as an event subscriber so coupon messages posted elsewhere reach
        // onEventMainThread; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        // initView runs first because it sets initialTab, which initData reads in its final
        // setCurrentItem call.
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops bus events from reaching a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void initView() {
        titleImg1.setVisibility(View.GONE);
        titleImg2.setVisibility(View.GONE);
        titleText1.setVisibility(View.GONE);
        titleView.setVisibility(View.GONE);
        titleName.setText(getString(R.string.my_wallet));
        Intent intent = getIntent();
        if (intent != null) {
            initialTab = intent.getIntExtra("typeId", 0);
        }
        // These tabs start with the first-page styling. When initialTab is 1 or 2, the page change
        // in initData fires onPageSelected, which restyles them.
        mTab1.setBackgroundResource(R.drawable.shape_bf7435_left);
        mTab1.setTextColor(Color.parseColor("#FFFFFF"));
        mTab2.setBackgroundResource(R.drawable.shape_bf7435_0);
        mTab2.setTextColor(Color.parseColor("#B7641E"));
        mTab3.setBackgroundResource(R.drawable.shape_white_right);
        mTab3.setTextColor(Color.parseColor("#B7641E"));
    }

    public void initData() {
        lightVouchersFragment = new LightVouchersFragment();
        walletHomeFragment = new WalletHomeActivity();
        luckyDrawFragment = new LuckyDrawFragment();
        // Titles are added in the same order as the fragments below, so each title lines up with
        // its page.
        pageTitles.addAll(Arrays.asList(tabTitles));
        fragments.add(walletHomeFragment);
        fragments.add(lightVouchersFragment);
        fragments.add(luckyDrawFragment);
        pagerAdapter = new VouchersPagerAdapter(getSupportFragmentManager(), pageTitles, fragments);

        // A limit of 2 keeps all three pages alive: from any page, the other two are at most two
        // positions away.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(pagerAdapter);
        // Restyles the tabs whenever the page changes, including after a swipe, where
        // onViewClicked is not involved.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    mTab1.setBackgroundResource(R.drawable.shape_bf7435_left);
                    mTab1.setTextColor(Color.parseColor("#FFFFFF"));
                    mTab2.setBackgroundResource(R.drawable.shape_bf7435_0);
                    mTab2.setTextColor(Color.parseColor("#B7641E"));
                    mTab3.setBackgroundResource(R.drawable.shape_white_right);
                    mTab3.setTextColor(Color.parseColor("#B7641E"));
                } else if (position == 1) {
                    mTab1.setBackgroundResource(R.drawable.shape_white_left);
                    mTab1.setTextColor(Color.parseColor("#B7641E"));
                    mTab2.setBackgroundResource(R.color.color_bf7435);
                    mTab2.setTextColor(Color.parseColor("#FFFFFF"));
                    mTab3.setBackgroundResource(R.drawable.shape_white_right);
                    mTab3.setTextColor(Color.parseColor("#B7641E"));
                } else {
                    mTab1.setBackgroundResource(R.drawable.shape_white_left);
                    mTab1.setTextColor(Color.parseColor("#B7641E"));
                    mTab2.setBackgroundResource(R.drawable.shape_bf7435_0);
                    mTab2.setTextColor(Color.parseColor("#B7641E"));
                    mTab3.setBackgroundResource(R.drawable.shape_bf7435_right);
                    mTab3.setTextColor(Color.parseColor("#FFFFFF"));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // This runs after the adapter and listener are set, so the change reaches onPageSelected.
        // ViewPager clamps out-of-range values, so a typeId of 5 shows page 2.
        viewPager.setCurrentItem(initialTab);
    }

    @OnClick({R.id.title_back, R.id.title_name, R.id.tab1, R.id.tab2, R.id.tab3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
            // The back arrow and the title text both close the screen.
            case R.id.title_name:
                finish();
                break;
            case R.id.tab1:
                // Setting the page also fires onPageSelected with the same styling, so this case
                // and the listener's branch for that position must be kept identical.
                viewPager.setCurrentItem(0);
                mTab1.setBackgroundResource(R.drawable.shape_bf7435_left);
                mTab1.setTextColor(Color.parseColor("#FFFFFF"));
                mTab2.setBackgroundResource(R.drawable.shape_bf7435_0);
                mTab2.setTextColor(Color.parseColor("#B7641E"));
                mTab3.setBackgroundResource(R.drawable.shape_white_right);
                mTab3.setTextColor(Color.parseColor("#B7641E"));
                break;
            case R.id.tab2:
                viewPager.setCurrentItem(1);
                mTab1.setBackgroundResource(R.drawable.shape_white_left);
                mTab1.setTextColor(Color.parseColor("#B7641E"));
                mTab2.setBackgroundResource(R.color.color_bf7435);
                mTab2.setTextColor(Color.parseColor("#FFFFFF"));
                mTab3.setBackgroundResource(R.drawable.shape_white_right);
                mTab3.setTextColor(Color.parseColor("#B7641E"));
                break;
            case R.id.tab3:
                viewPager.setCurrentItem(2);
                mTab1.setBackgroundResource(R.drawable.shape_white_left);
                mTab1.setTextColor(Color.parseColor("#B7641E"));
                mTab2.setBackgroundResource(R.drawable.shape_bf7435_0);
                mTab2.setTextColor(Color.parseColor("#B7641E"));
                mTab3.setBackgroundResource(R.drawable.shape_bf7435_right);
                mTab3.setTextColor(Color.parseColor("#FFFFFF"));
                break;
            default:
                break;
        }
    }

    @Subscribe
    public void onEventMainThread(final EventBusMessage message) {
        // Any exception, including a failed cast of the content, is reported through
        // ExCatch.catchUpLoad and then swallowed.
        try {
            switch (message.getType()) {
                // Type 322 only hides the loading indicator.
                case 322:
                    dismissLoading();
                    break;
                case 323:
                    final LightCouponBean coupon = (LightCouponBean) message.getContent();
                    // Type 100 coupons need a lamp item chosen before editing
                    if (coupon.getTypeId() == 100) {
                        // A new presenter is built and the list loaded when none exists or its
                        // list is still null; otherwise the cached list is reused and the dialog
                        // opens at once.
                        if (itemPresenter == null || itemPresenter.getList() == null) {
                            showLoading();
                            itemPresenter = new LightItemPresenter(this, new ILightListV() {
                                @Override
                                public void showNoNetwork() {
                                    dismissLoading();
                                }

                                @Override
                                public void showList(List<LightItemInfoBean> dataList, boolean isLastPage) {
                                    // The item list is read from itemPresenter rather than from
                                    // dataList.
                                    try {
                                        dismissLoading();
                                        // The loop keeps overwriting index, so it ends on the last
                                        // entry whose id equals 1, and only that entry is removed.
                                        // With ids [1, 2, 3], entry 0 is dropped, leaving [2, 3].
                                        int index = -1;
                                        for (int i = 0; i < itemPresenter.getList().size(); i++) {
                                            if (itemPresenter.getList().get(i).getId() == 1) {
                                                index = i;
                                            }
                                        }
                                        if (index >= 0) {
                                            itemPresenter.getList().remove(index);
                                        }

                                        // Preselects the first remaining item, so the dialog opens
                                        // with a choice already made; an emptied list skips this
                                        // and the dialog shows no items.
                                        if (itemPresenter.getList() != null && itemPresenter.getList().size() > 0) {
                                            itemPresenter.getList().get(0).setSelected(true);
                                        }
                                        showPayDialog(coupon);
                                    } catch (Exception e) {
                                        ExCatch.catchUpLoad(e);
                                    }
                                }

                                @Override
                                public void showEmpty() {
                                    dismissLoading();
                                }
                            });
                            itemPresenter.loadDonateList(468, 0);
                        } else {
                            showPayDialog(coupon);
                        }
                    } else {
                        // Any other coupon type goes straight to the edit screen, with the coupon
                        // passed under "light_pay_coupon" and no item.
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("light_pay_coupon", coupon);
                        ActivityUtil.startActivityWithBundle(this, LightEditActivity.class, bundle);
                    }
                    break;
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    private void showPayDialog(final LightCouponBean coupon) {
        try {
            // A new dialog is built on each call, using the presenter's current list.
            payDialog = new LightChooseDialog(this, itemPresenter.getList());
            payDialog.setOnNextCallback(new LightChooseDialog.OnNextCallback() {
                @Override
                public void onItemSelected(int position) {
                    // When the user is not logged in, the login screen opens and the dialog stays
                    // open, so the user can choose again after logging in.
                    if (!UserInfo.isLogin()) {
                        startActivity(new Intent(TicketHomeActivity.this, LoginActivity.class));
                        showToast(getString(R.string.no_login));
                        return;
                    }
                    Bundle bundle = new Bundle();
                    // position indexes the same list that was handed to the dialog, so it points
                    // at the item the user tapped.
                    bundle.putSerializable("light_pay_item", itemPresenter.getList().get(position));
                    bundle.putSerializable("light_pay_coupon", coupon);
                    ActivityUtil.startActivityWithBundle(TicketHomeActivity.this, LightEditActivity.class, bundle);
                    // The dialog is dismissed only after the edit screen has been launched.
                    payDialog.dismiss();
                }
            });
            payDialog.show();
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

}
