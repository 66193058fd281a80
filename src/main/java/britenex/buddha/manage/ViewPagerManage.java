/*
 * Connects a ScrollIndicatorView tab strip to a ViewPager through IndicatorViewPager with one
 * shared look: a floating bottom slide bar inflated from layout_slidebar, and tab text that
 * changes color and size on selection. The two full setup methods apply the same configuration,
 * and setupIndicatorPagerDefault forwards to setupIndicatorPagerWithTab with 16 as mDepulY.
 */
package britenex.buddha.manage;

import android.content.Context;
import android.support.v4.view.ViewPager;

import britenex.buddha.R;
import britenex.buddha.adapter.PagerFragmentAdapter;

import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.LayoutBar;
import com.shizhefei.view.indicator.slidebar.ScrollBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

public class ViewPagerManage {

    public void setupIndicatorPager(Context context, ViewPager vp_main,
                                    ScrollIndicatorView vs_main, int marginLeftRight, int mDepulY,
                                    PagerFragmentAdapter adapter, int currentItem, int offscreen) {
        vs_main.setScrollBar(new LayoutBar(context, R.layout.layout_slidebar,
                ScrollBar.Gravity.BOTTOM_FLOAT));
        // The first color and size apply to the selected tab and the second to the others, so text
        // sizes are 17.6 versus 16.
        vs_main.setOnTransitionListener(new OnTransitionTextListener()
                .setColor(0xffccad52, 0xaa000000).setSize(17.6F, 16));
        IndicatorViewPager indicatorViewPager = new IndicatorViewPager(vs_main, vp_main);
        indicatorViewPager.setAdapter(adapter);
        // Runs after the adapter is attached; false jumps to the page without animation.
        indicatorViewPager.setCurrentItem(currentItem, false);
        // offscreen is the number of pages on each side of the current one that the pager keeps
        // alive.
        indicatorViewPager.setPageOffscreenLimit(offscreen);
    }
    public void setupIndicatorPagerWithTab(Context context, ViewPager vp_main,
                                    ScrollIndicatorView vs_main, int mDepulY,
                                    PagerFragmentAdapter adapter, int currentItem, int offscreen) {
        vs_main.setScrollBar(new LayoutBar(context, R.layout.layout_slidebar,
                ScrollBar.Gravity.BOTTOM_FLOAT));
        vs_main.setOnTransitionListener(new OnTransitionTextListener()
                .setColor(0xffccad52, 0xaa000000).setSize(17.6F, 16));
        IndicatorViewPager indicatorViewPager = new IndicatorViewPager(vs_main, vp_main);
        indicatorViewPager.setAdapter(adapter);
        indicatorViewPager.setCurrentItem(currentItem, false);
        indicatorViewPager.setPageOffscreenLimit(offscreen);
    }

    public void setupIndicatorPagerDefault(Context context, ViewPager vp_main,
                                           ScrollIndicatorView vs_main,
                                           PagerFragmentAdapter adapter, int currentItem, int offscreen) {
        setupIndicatorPagerWithTab(context, vp_main, vs_main, 16, adapter, currentItem, offscreen);
    }
}
