/*
 * Builds a two-tab pager of MyEventFragment pages labelled with two strings and binds it to the
 * tab strip; the activity itself loads no data.
 */
package britenex.buddha.gongxiu.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.gongxiu.adapter.GxRecordNewPagerAdapter;
import britenex.buddha.gongxiu.fragment.MyEventFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 我的活动: the group practices the user follows (MyEventFragment type 0) and those the user
 * started (type 1).
 */
public class GongXiuMyEventActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gx_tabs);
        ((TextView) findViewById(R.id.title_name)).setText(R.string.gx_my_event_title);
        findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Fragment order must match the titles below, index for index: index 0 pairs with the
        // follow title and index 1 with the sponsor title.
        List<Fragment> fragments = new ArrayList<Fragment>(Arrays.asList(
                MyEventFragment.newInstance(0), MyEventFragment.newInstance(1)));
        List<String> titles = Arrays.asList(getString(R.string.gx_my_event_follow), getString(R.string.gx_my_event_sponsor));
        ViewPager viewPager = (ViewPager) findViewById(R.id.gx_view_pager);
        // The adapter is set before the TabLayout is bound in the next statement, so the tabs are
        // built from this adapter's page titles.
        viewPager.setAdapter(new GxRecordNewPagerAdapter(getSupportFragmentManager(), fragments, titles));
        ((TabLayout) findViewById(R.id.gx_tab_layout)).setupWithViewPager(viewPager);
    }
}
