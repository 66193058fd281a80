/*
 * Shows the user's practice records in a tabbed pager, with one GxRecordNewFragment per record
 * type and the tab strip bound to the pager.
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
import britenex.buddha.gongxiu.fragment.GxRecordNewFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The user's group practice records: chanting (type 1) and sitting (type 2), a tab each.
 */
public class GxRecordNewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gx_tabs);
        ((TextView) findViewById(R.id.title_name)).setText(R.string.gx_record_title);
        // The back button in the title bar only closes this screen.
        findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Type 1 comes first and type 2 second, and the titles list below names them in the same
        // order.
        List<Fragment> fragments = new ArrayList<Fragment>(Arrays.asList(
                GxRecordNewFragment.newInstance(1), GxRecordNewFragment.newInstance(2)));
        List<String> titles = Arrays.asList(getString(R.string.gx_record_nianfo), getString(R.string.gx_record_zuochan));
        ViewPager viewPager = (ViewPager) findViewById(R.id.gx_view_pager);
        // The adapter is set first so that the tab layout, bound on the next line, takes its tabs
        // from this adapter's pages.
        viewPager.setAdapter(new GxRecordNewPagerAdapter(getSupportFragmentManager(), fragments, titles));
        ((TabLayout) findViewById(R.id.gx_tab_layout)).setupWithViewPager(viewPager);
    }
}
