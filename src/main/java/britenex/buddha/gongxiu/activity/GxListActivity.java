/*
 * Builds a three-tab pager of GxListFragment lists and links it to the tab strip. The title bar's
 * back button and its extra text button both go through one click handler. Back closes the screen,
 * and the text button opens the list menu dialog.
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
import britenex.buddha.gongxiu.fragment.GxListFragment;
import britenex.buddha.manage.DialogManage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 共修 list: running, booked and hot group practices, one GxListFragment a tab;
 * "gx_list_viewpager" picks the tab shown first. The title's "more" opens the list menu (create,
 * records, my events, introduction).
 */
public class GxListActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gx_tabs);
        ((TextView) findViewById(R.id.title_name)).setText(R.string.gx_list_title);
        findViewById(R.id.title_back).setOnClickListener(this);
        TextView more = (TextView) findViewById(R.id.title_text1);
        more.setVisibility(View.VISIBLE);
        more.setText(R.string.gx_list_more);
        more.setOnClickListener(this);

        // GxListFragment's types: 0 running, 1 booked, 2 hot.
        List<Fragment> fragments = new ArrayList<Fragment>(Arrays.asList(
                GxListFragment.newInstance(0), GxListFragment.newInstance(1), GxListFragment.newInstance(2)));
        // Listed in the same order as the fragments above, so each title sits over its own list.
        List<String> titles = Arrays.asList(getString(R.string.gx_runing), getString(R.string.gx_yuding),
                getString(R.string.gx_list_hot));
        ViewPager viewPager = (ViewPager) findViewById(R.id.gx_view_pager);
        viewPager.setAdapter(new GxRecordNewPagerAdapter(getSupportFragmentManager(), fragments, titles));
        // With a limit equal to the page count, all three fragments stay attached while the user
        // switches tabs.
        viewPager.setOffscreenPageLimit(fragments.size());
        ((TabLayout) findViewById(R.id.gx_tab_layout)).setupWithViewPager(viewPager);
        // Set after setupWithViewPager so the tab strip follows the chosen page. A missing extra
        // opens the first, running tab.
        viewPager.setCurrentItem(getIntent().getIntExtra("gx_list_viewpager", 0));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_text1:
                new DialogManage().showGxListMoreDialog(this);
                break;
        }
    }
}
