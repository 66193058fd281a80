/*
 * Shows four flower-ticket tabs (all, usable, used, expired) as fragments in a ViewPager, with a
 * MagicIndicator title strip above it. onCreate inflates the layout and binds the views, which
 * must happen before initView because initView uses magicIndicator and viewPager. initView builds
 * the fragments, loads the titles and configures the navigator. Each title restyles itself when
 * selected or deselected and pages the ViewPager when tapped. ViewPagerHelper feeds swipes back to
 * the indicator, so taps and swipes stay in sync. The screen opens on the second tab.
 */
package britenex.buddha.ticket;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.music.adapter.MusicHomeNewPagerAdapter;
import britenex.buddha.ticket.fragment.AllFlowerTickerFragment;
import britenex.buddha.ticket.fragment.OverdueFlowerTickerFragment;
import britenex.buddha.ticket.fragment.UsableFlowerTickerFragment;
import britenex.buddha.ticket.fragment.UsedFlowerTickerFragment;
import britenex.buddha.ticket.pageAdapter.FlowerTickerPagerAdapter;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.util.DensityUtil;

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

public class FlowerTickerActivity extends BaseActivity {
    @Bind(R.id.tab_layout)
    TabLayout tabLayout;
    @Bind(R.id.view_pager)
    ViewPager viewPager;
    @Bind(R.id.magic_indicator)
    MagicIndicator magicIndicator;

    private AllFlowerTickerFragment allFragment;
    private UsableFlowerTickerFragment usableFragment;
    private UsedFlowerTickerFragment usedFragment;
    private OverdueFlowerTickerFragment overdueFragment;
    private MusicHomeNewPagerAdapter tabPagerAdapter;
    private List<Fragment> fragments;
    private FlowerTickerPagerAdapter ticketPagerAdapter;
    private List<String> titles = new ArrayList<>();
    private String[] tabTitles = {"全部", "可用", "已用","已过期"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flower_ticker);
        ButterKnife.bind(this);
        initView();
    }

    public void initView() {
        allFragment = new AllFlowerTickerFragment();
        usableFragment = new UsableFlowerTickerFragment();
        usedFragment = new UsedFlowerTickerFragment();
        overdueFragment = new OverdueFlowerTickerFragment();
        fragments = new ArrayList<>();
        // Replaces the list rather than appending, so a second call to initView does not double
        // the titles.
        titles = new ArrayList<>();
        fragments.add(allFragment);
        fragments.add(usableFragment);
        fragments.add(usedFragment);
        fragments.add(overdueFragment);
        // The indicator's tab count comes from this array, while a tap on title i selects pager
        // page i. The array therefore needs one entry per fragment, in the same order as the
        // fragments list above.
        String[] titleText = getResources().getStringArray(R.array.light_coupon_title);
        titles.addAll(Arrays.asList(titleText));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode makes the titles share the strip's width instead of scrolling.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Guards against a null list by reporting zero tabs.
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setMode(2);
                linePagerIndicator.setColors(Color.parseColor("#FFFFFF"));
                // A line height of 0 dp means the indicator line is not visible. The selected tab
                // is shown only by the title colours and backgrounds set in onSelected and
                // onDeselected.
                linePagerIndicator.setLineHeight(DensityUtil.dp2px(0));
                linePagerIndicator.setLineWidth(DensityUtil.dp2px(68));
                return linePagerIndicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int position) {
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
                commonPagerTitleView.setContentView(R.layout.item_magic_indicator_layout);
                // Declared final so that the anonymous listener below can restyle this same title
                // view.
                final TextView titleText = commonPagerTitleView.findViewById(R.id.intitle);
                titleText.setText(titles.get(position));
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {

                    @Override
                    public void onSelected(int index, int totalCount) {
                        titleText.setTextColor(Color.parseColor("#B7641E"));
                        titleText.setBackgroundResource(R.drawable.shape_f7f1ea);
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        titleText.setTextColor(Color.parseColor("#666666"));
                        titleText.setBackgroundResource(R.drawable.shape_ecebeb_14);
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                    }
                });
                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // position is the title's index, so tapping the third title shows
                        // fragments.get(2). ViewPagerHelper then reports the page change back to
                        // the navigator.
                        viewPager.setCurrentItem(position);

                    }
                });
                return commonPagerTitleView;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Without this binding, swiping the pager would not move the title selection.
        ViewPagerHelper.bind(magicIndicator, viewPager);

        tabPagerAdapter = new MusicHomeNewPagerAdapter(getSupportFragmentManager(), titles,
                fragments);
        viewPager.setAdapter(tabPagerAdapter);
        // Keeps up to two pages on each side alive. From the start page, index 1, that covers
        // indices 0 to 3, so all four fragments stay created. From index 0, page 3 may be
        // destroyed.
        viewPager.setOffscreenPageLimit(2);
        // Opens on index 1, the second title, instead of the first.
        viewPager.setCurrentItem(1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.return_image)
    public void onViewClicked(View view) {
        // Only the return image is handled; any other id falls through and does nothing.
        switch (view.getId()) {
            case R.id.return_image:
                finish();
                break;
        }
    }
}
