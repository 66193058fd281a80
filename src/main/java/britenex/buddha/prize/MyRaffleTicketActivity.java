/*
 * Shows the user's raffle tickets on four swipeable pages: all, usable, used and expired. A tab
 * bar is tied to the pager. onCreate binds the views and then runs initView. initView builds the
 * fragments, pairs them with titles in a pager adapter, and links the tabs to the pager. It then
 * defers a pass that shrinks each tab to the width of its text and adds 10dp margins on each side.
 */
package britenex.buddha.prize;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.prize.adapter.MyRaffleTicketPagerAdapter;
import britenex.buddha.prize.fragment.AllTicketFragment;
import britenex.buddha.prize.fragment.AvailableTicketFragment;
import britenex.buddha.prize.fragment.OverdueTicketFragment;
import britenex.buddha.prize.fragment.UseTicketFragment;
import britenex.buddha.view.ninelayout.w4lle.NineGridlayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 说明:抽奖券
 */

public class MyRaffleTicketActivity extends BaseActivity {

    @Bind(R.id.tab_layout)
    TabLayout tabLayout;
    @Bind(R.id.view_pager)
    ViewPager viewPager;

    /**
     * The titles pair with the fragments by index, so this order must match the order in which
     * fragments are added below.
     */
    private String[] titleArray = {"全部","可用", "已用", "已过期"};
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> tabTitles = new ArrayList<>();
    private MyRaffleTicketPagerAdapter pagerAdapter;

    private AllTicketFragment allTicketFragment;//全部
    private AvailableTicketFragment availableTicketFragment;//可用
    private UseTicketFragment useTicketFragment;//已用
    private OverdueTicketFragment overdueTicketFragment;//过期

    public void initView() {
        allTicketFragment = new AllTicketFragment();//全部
        availableTicketFragment = new AvailableTicketFragment();//可用
        useTicketFragment = new UseTicketFragment();//已用
        overdueTicketFragment = new OverdueTicketFragment();//过期
        fragments.add(allTicketFragment);
        fragments.add(availableTicketFragment);
        fragments.add(useTicketFragment);
        fragments.add(overdueTicketFragment);
        for (int i = 0; i < titleArray.length; i++) {
            tabTitles.add(titleArray[i]);
        }

        pagerAdapter = new MyRaffleTicketPagerAdapter(getSupportFragmentManager(), fragments, tabTitles);
        viewPager.setAdapter(pagerAdapter);
        // Up to two pages on each side of the current one are kept alive. From the first page, the
        // second and third stay loaded.
        viewPager.setOffscreenPageLimit(2);  //对fragment的控制
        // The tabs are created from the pager's adapter, so the pager must have its adapter before
        // this call.
        tabLayout.setupWithViewPager(viewPager);

        //将每个tab的宽度设为其文字的宽度，并设置左右间距
        tabLayout.post(new Runnable() { // 外包一层post异步
            @Override
            public void run() {
                try {
                    // This relies on the tab layout's first child being the LinearLayout that
                    // holds one view per tab.
                    LinearLayout mTabStrip = (LinearLayout) tabLayout.getChildAt(0);
                    int dp10 = NineGridlayout.dip2px(tabLayout.getContext(),10);
                    for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                        View tabView = mTabStrip.getChildAt(i);
                        //拿到tabView的mTextView属性
                        Field mTextViewField = tabView.getClass().getDeclaredField("mTextView");
                        mTextViewField.setAccessible(true);

                        TextView mTextView = (TextView) mTextViewField.get(tabView);

                        // Padding is cleared so the tab's width comes down to the text's width
                        // alone.
                        tabView.setPadding(0, 0, 0, 0);

                        //测量mTextView的宽度
                        int width = mTextView.getWidth();
                        // The width is 0 when the text has not been laid out yet. measure(0, 0)
                        // passes unspecified specs and yields the text's natural width.
                        if (width == 0) {
                            mTextView.measure(0, 0);
                            width = mTextView.getMeasuredWidth();
                        }

                        //设置tab左右间距为10dp
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        // Each tab takes its text width plus dp10 on both sides. If dp10 works out
                        // to 30px, a 60px label occupies 120px of the strip.
                        params.width = width;
                        params.leftMargin = dp10;
                        params.rightMargin = dp10;
                        tabView.setLayoutParams(params);

                        tabView.invalidate();
                    }

                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_raffle_ticket);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding clears the tab layout and pager fields through the view binder.
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.return_image)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.return_image:
                finish();
                break;
        }
    }
}
