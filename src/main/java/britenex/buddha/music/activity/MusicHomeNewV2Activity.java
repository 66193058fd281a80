/*
 * Shows a two-page music screen: a tab strip sits above a ViewPager that holds a home fragment and
 * a mine fragment. onCreate inflates the layout and binds the views, then initView adjusts the
 * shared title bar and initData builds the pages and tabs. Tab titles come from a string array,
 * and a CommonNavigator adapter draws an underline indicator and scaling title views from them.
 * ViewPagerHelper links the strip to the pager so swipes and taps stay in step. Page changes and
 * taps on the search icon are posted on the default EventBus, with codes 372 and 216, for other
 * components to handle.
 */
package britenex.buddha.music.activity;

import android.content.Context;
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
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.music.adapter.MusicHomeNewV2PagerAdapter;
import britenex.buddha.music.fragment.MusicHomeNewFragment;
import britenex.buddha.music.fragment.MusicMineNewFragment;
import britenex.buddha.view.ScaleTransitionPagerTitleView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import org.greenrobot.eventbus.EventBus;

public class MusicHomeNewV2Activity extends BaseActivity {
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
    @Bind(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @Bind(R.id.view_pager)
    ViewPager viewPager;
    private List<Fragment> fragments;
    private MusicHomeNewFragment homeFragment;
    private MusicMineNewFragment mineFragment;
    private List<String> titles;
    private MusicHomeNewV2PagerAdapter pagerAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_home_new_v2, false);
        // Binding has to run before initView and initData, because both dereference the @Bind
        // fields, which are null until now.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    public void initView() {
        titleName.setText(R.string.xuefo_music);
        titleImg1.setImageResource(R.drawable.search_bold_icon);
        titleImg2.setVisibility(View.GONE);
        titleText1.setVisibility(View.GONE);
        titleView.setVisibility(View.GONE);
    }

    public void initData() {
        this.titles = new ArrayList<>();
        homeFragment = new MusicHomeNewFragment();
        mineFragment = new MusicMineNewFragment();
        this.fragments = new ArrayList<>();
        fragments.add(homeFragment);
        fragments.add(mineFragment);
        // The tab count comes from this array while the pager gets exactly two fragments, so tabs
        // and pages line up only when the array has two entries.
        String[] titleArray = getResources().getStringArray(R.array.xuefo_music);
        for (String title : titleArray) {
            this.titles.add(title);
        }
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode makes the tabs share the strip's width evenly instead of laying them out in
        // a scrolling row.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // titles is already filled before the navigator asks for a count, so the null
                // branch only matters if this runs before initData.
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(2);
                indicator.setColors(Color.parseColor("#C7AE5F"));
                indicator.setLineHeight(DensityUtil.dp2px(2.0F));
                indicator.setLineWidth(DensityUtil.dp2px(58.0F));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int i) {
                ScaleTransitionPagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
                titleView.setNormalColor(Color.parseColor("#000000"));
                titleView.setSelectedColor(Color.parseColor("#CCAD51"));
                titleView.setTextSize(18);
                titleView.setMinScale(0.9f);
                // i is the tab position, so it indexes titles directly; the click listener below
                // captures the same position.
                titleView.setText(titles.get(i));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping a tab drives the pager, and the pager change then flows back to
                        // the strip through ViewPagerHelper.
                        viewPager.setCurrentItem(i);
                    }
                });
                return titleView;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // This forwards the pager's scroll and selection callbacks to the indicator, so the
        // underline and title scaling follow the user's swipes.
        ViewPagerHelper.bind(magicIndicator, viewPager);
        pagerAdapter = new MusicHomeNewV2PagerAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(pagerAdapter);
        // A limit of one keeps one page on each side alive, which with two pages keeps both
        // fragments created.
        viewPager.setOffscreenPageLimit(1);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // This fires for swipes and for tab taps, since setCurrentItem also selects the
                // page; moving to the mine page posts code 372 with index 1.
                EventBus.getDefault().post(new EventBusMessage(372, i));
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @OnClick({R.id.title_back, R.id.title_name, R.id.title_img1})
    public void onViewClicked(View view) {
        // The back arrow and the title both close the screen. The search icon posts code 216
        // without an index, so the search itself is left to whatever subscribes to that code.
        switch (view.getId()) {
            case R.id.title_back:
            case R.id.title_name:
                finish();
                break;
            case R.id.title_img1:
                EventBus.getDefault().post(new EventBusMessage(216));
                break;
        }
    }
}
