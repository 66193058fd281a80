/*
 * Shows four LightCouponListFragment pages in a ViewPager under a MagicIndicator tab strip.
 * onCreateView inflates the layout, and initView fills the titles and pages, builds a title view
 * per tab and binds the strip to the pager, so tab taps and page swipes stay in step. The pages
 * are created with the arguments -1, 0, 1 and 2, in that order.
 */
package britenex.buddha.vouchers;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.light.fragment.LightCouponListFragment;
import britenex.buddha.music.adapter.MusicHomeNewPagerAdapter;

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

/**
 * The lamp-coupon page of the wallet: the user's lamp coupons in four tabs (all, usable, used,
 * expired), one LightCouponListFragment each. A coupon's use button posts event 323, which the
 * wallet screen turns into lamp editing.
 */
public class LightVouchersFragment extends BaseFragment {

    private MagicIndicator magicIndicator;
    private ViewPager viewPager;
    /**
     * Tab labels from the light_coupon_title string array, in page order.
     */
    private List<String> titles = new ArrayList<>();
    /**
     * One page per tab; index i here pairs with titles index i.
     */
    private List<Fragment> fragments = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_light_vouchers, null);
        magicIndicator = (MagicIndicator) view.findViewById(R.id.magic_indicator);
        viewPager = (ViewPager) view.findViewById(R.id.view_pager);
        initView();
        return view;
    }

    private void initView() {
        // Cleared first, so a second onCreateView on the same fragment instance does not append
        // duplicate titles and pages.
        titles.clear();
        fragments.clear();
        titles.addAll(Arrays.asList(getResources().getStringArray(R.array.light_coupon_title)));
        fragments.add(LightCouponListFragment.newInstance(-1));
        fragments.add(LightCouponListFragment.newInstance(0));
        fragments.add(LightCouponListFragment.newInstance(1));
        fragments.add(LightCouponListFragment.newInstance(2));

        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        // Adjust mode spreads the titles evenly across the strip's width instead of letting the
        // strip scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Using the smaller size keeps titles.get(index) in range if the string array and
                // the page list differ in length.
                return Math.min(titles.size(), fragments.size());
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setColors(Color.parseColor("#FFFFFF"));
                // A 0 dp line has no visible height, so the selected tab shows only through the
                // colors set in onSelected.
                indicator.setLineHeight(DensityUtil.dp2px(0));
                indicator.setLineWidth(DensityUtil.dp2px(68));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonPagerTitleView pagerTitleView = new CommonPagerTitleView(context);
                pagerTitleView.setContentView(R.layout.item_magic_indicator_layout);
                final TextView title = (TextView) pagerTitleView.findViewById(R.id.intitle);
                title.setText(titles.get(index));
                pagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int i, int totalCount) {
                        // The selected tab gets brown text on the shape_f7f1ea background;
                        // onDeselected switches it back to grey.
                        title.setTextColor(Color.parseColor("#B7641E"));
                        title.setBackgroundResource(R.drawable.shape_f7f1ea);
                    }

                    @Override
                    public void onDeselected(int i, int totalCount) {
                        title.setTextColor(Color.parseColor("#666666"));
                        title.setBackgroundResource(R.drawable.shape_ecebeb_14);
                    }

                    // Left empty, so titles change style all at once on selection rather than
                    // blending during a swipe.
                    @Override
                    public void onLeave(int i, int totalCount, float leavePercent, boolean leftToRight) {
                    }

                    @Override
                    public void onEnter(int i, int totalCount, float enterPercent, boolean leftToRight) {
                    }
                });
                pagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title moves the pager; the binding below then moves the
                        // indicator to match.
                        viewPager.setCurrentItem(index);
                    }
                });
                return pagerTitleView;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection events to the indicator, which then calls
        // onSelected and onDeselected on the titles.
        ViewPagerHelper.bind(magicIndicator, viewPager);
        // The child fragment manager makes the pages children of this fragment.
        viewPager.setAdapter(new MusicHomeNewPagerAdapter(getChildFragmentManager(), titles, fragments));
        // A limit of 3 on each side covers all four pages from any position, so each page, once
        // created, is kept when switching tabs.
        viewPager.setOffscreenPageLimit(3);
        // Opens on the usable coupons, as the lamp-coupon screen does.
        viewPager.setCurrentItem(1);
    }
}
