/*
 * Sets up a tab strip over a pager of three NianFoPaimingFragment pages, each built with its own
 * ranking type id. Fragments and titles sit in two lists filled in the same order, and the pager
 * adapter pairs them by index.
 */
package britenex.buddha.fotang.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.fotang.adapter.NianFoPaimingPagerAdapter;
import britenex.buddha.fotang.fragment.NianFoPaimingFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 念佛排名: one ranking page per chant ranking type, with a tab each.
 */
public class NianFoPaimingNewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nianfo_paiming_new);
        ((TextView) findViewById(R.id.title)).setText(getString(R.string.nianfo_ranking));
        findViewById(R.id.return_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Ranking type ids 1, 2 and 3 stand for the day, month and total ranking, in tab order.
        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        // Each fragment is followed by its title, keeping both lists the same length and order;
        // adding a tab needs both lines.
        fragments.add(NianFoPaimingFragment.newInstance(1));
        titles.add(getString(R.string.nianfo_rank_day));
        fragments.add(NianFoPaimingFragment.newInstance(2));
        titles.add(getString(R.string.month_rank));
        fragments.add(NianFoPaimingFragment.newInstance(3));
        titles.add(getString(R.string.nianfo_rank_total));

        ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager);
        // setupWithViewPager builds the tabs from this adapter's page titles, so the adapter has
        // to be set before the tab layout is linked.
        viewPager.setAdapter(new NianFoPaimingPagerAdapter(getSupportFragmentManager(), fragments, titles));
        ((TabLayout) findViewById(R.id.tab_layout)).setupWithViewPager(viewPager);
    }
}
