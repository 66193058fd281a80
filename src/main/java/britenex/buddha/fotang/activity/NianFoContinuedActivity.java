/*
 * Builds a pager with one page per day for the last DAYS days, with a scrolling tab strip above
 * it, and opens it on the newest day. The dates come from DateUtil and are handed in order to the
 * pager adapter, which makes each day's page.
 */
package britenex.buddha.fotang.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.fotang.adapter.NianFoContinuedViewPagerAdapter;
import britenex.buddha.utils.DateUtil;

import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.LayoutBar;
import com.shizhefei.view.indicator.slidebar.ScrollBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 念佛记录: one page a day for the last DAYS days, opened on today's page; each page shows that
 * day's chanting data.
 */
public class NianFoContinuedActivity extends BaseActivity {

    private static final int DAYS = 30;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nianfo_continued);
        ((TextView) findViewById(R.id.title)).setText(getString(R.string.nianfo_continued_title));
        findViewById(R.id.return_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        List<String> dates = new ArrayList<>();
        // Counting i down puts the oldest day first: with DAYS at 30, index 0 is 29 days ago and
        // index 29 is today.
        for (int i = DAYS - 1; i >= 0; i--) {
            dates.add(DateUtil.getDateDaysAgo(i));
        }
        ScrollIndicatorView indicator = (ScrollIndicatorView) findViewById(R.id.indicator);
        indicator.setScrollBar(new LayoutBar(this, R.layout.layout_slidebar, ScrollBar.Gravity.BOTTOM_FLOAT));
        // The first color and size apply to the selected tab, the second pair to the others.
        indicator.setOnTransitionListener(new OnTransitionTextListener().setColor(0xffccad52, Color.BLACK).setSize(16f, 14f));
        IndicatorViewPager indicatorViewPager = new IndicatorViewPager(indicator, (ViewPager) findViewById(R.id.view_pager));
        indicatorViewPager.setAdapter(new NianFoContinuedViewPagerAdapter(this, dates, getSupportFragmentManager()));
        // The last index is today; false skips the scroll animation on opening.
        indicatorViewPager.setCurrentItem(dates.size() - 1, false);
    }
}
