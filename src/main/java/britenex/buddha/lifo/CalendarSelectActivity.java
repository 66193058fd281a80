/*
 * Shows three fragments in a view pager under a row of three tab labels and keeps the tab
 * highlight in step with the visible page. onCreate inflates the layout, binds the views, applies
 * the first-page styling and then builds the pager. A tab tap moves the pager and restyles the
 * tabs, and a swipe restyles them through the page-change listener, so both paths must apply the
 * same styles for each position. The return image closes the screen.
 */
package britenex.buddha.lifo;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.lifo.fragment.BuddhaBirthdayFragment;
import britenex.buddha.lifo.fragment.JiFragment;
import britenex.buddha.lifo.fragment.YiFragment;
import britenex.buddha.vouchers.pagerAdapter.VouchersPagerAdapter;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CalendarSelectActivity extends BaseActivity {
    @Bind(R.id.return_image)
    ImageView returnImage;
    @Bind(R.id.tab1)
    TextView mTab1;
    @Bind(R.id.tab2)
    TextView mTab2;
    @Bind(R.id.tab3)
    TextView mTab3;
    @Bind(R.id.view_pager)
    ViewPager viewPager;
    private YiFragment yiFragment;
    private JiFragment jiFragment;
    private BuddhaBirthdayFragment buddhaBirthdayFragment;
    private VouchersPagerAdapter pagerAdapter;
    /**
     * fragments and titles are filled in parallel, so index i of each describes pager page i, and
     * tab i+1 selects page i.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    /**
     * Three tab titles, passed to the adapter in this order, one per fragment.
     */
    private String[] tabNames = {"香花券", "供灯券", "抽奖券"};

    private void initData() {
        yiFragment = new YiFragment();
        jiFragment = new JiFragment();
        buddhaBirthdayFragment = new BuddhaBirthdayFragment();
        fragments.add(yiFragment);
        fragments.add(jiFragment);
        fragments.add(buddhaBirthdayFragment);
        titles.addAll(Arrays.asList(tabNames));
        // initData must run after ButterKnife.bind because viewPager is null until then, and only
        // once, since a second call would append another three fragments and titles to the lists.
        pagerAdapter = new VouchersPagerAdapter(getSupportFragmentManager(), titles, fragments);
        // A limit of 2 keeps every page within two positions of the current one alive; with three
        // pages that is all of them, so no page is torn down while moving between tabs.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Position 0 highlights the left tab, 1 the middle and any other position (here
                // only 2) the right one; the highlighted tab gets the filled background and white
                // text, the others the "#B7641E" text.
                if (position == 0) {
                    mTab1.setBackgroundResource(R.drawable.shape_bf7435_left);
                    mTab1.setTextColor(Color.parseColor("#FFFFFF"));
                    mTab2.setBackgroundResource(R.drawable.shape_bf7435_0);
                    mTab2.setTextColor(Color.parseColor("#B7641E"));
                    mTab3.setBackgroundResource(R.drawable.shape_white_right);
                    mTab3.setTextColor(Color.parseColor("#B7641E"));
                } else if (position == 1) {
                    mTab1.setBackgroundResource(R.drawable.shape_white_left);
                    mTab1.setTextColor(Color.parseColor("#B7641E"));
                    // The middle tab's selected background is a colour resource, while the outer
                    // tabs use drawables in every state.
                    mTab2.setBackgroundResource(R.color.color_bf7435);
                    mTab2.setTextColor(Color.parseColor("#FFFFFF"));
                    mTab3.setBackgroundResource(R.drawable.shape_white_right);
                    mTab3.setTextColor(Color.parseColor("#B7641E"));
                } else {
                    mTab1.setBackgroundResource(R.drawable.shape_white_left);
                    mTab1.setTextColor(Color.parseColor("#B7641E"));
                    mTab2.setBackgroundResource(R.drawable.shape_bf7435_0);
                    mTab2.setTextColor(Color.parseColor("#B7641E"));
                    mTab3.setBackgroundResource(R.drawable.shape_bf7435_right);
                    mTab3.setTextColor(Color.parseColor("#FFFFFF"));
                }


            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    private void initView() {
        // onPageSelected is not called for the pager's first page, so the page-0 styling is
        // applied here; without it the tabs would show their layout defaults until the first page
        // change.
        mTab1.setBackgroundResource(R.drawable.shape_bf7435_left);
        mTab1.setTextColor(Color.parseColor("#FFFFFF"));
        mTab2.setBackgroundResource(R.drawable.shape_bf7435_0);
        mTab2.setTextColor(Color.parseColor("#B7641E"));
        mTab3.setBackgroundResource(R.drawable.shape_white_right);
        mTab3.setTextColor(Color.parseColor("#B7641E"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar_select);
        // bind must come before initView and initData, which both dereference the bound tab and
        // pager fields.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @OnClick({R.id.return_image, R.id.tab1, R.id.tab2, R.id.tab3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.return_image:
                finish();
                break;
            case R.id.tab1:
                // setCurrentItem also fires onPageSelected when the page actually changes, which
                // applies these same styles again; tapping the tab already shown restyles only
                // through this branch.
                viewPager.setCurrentItem(0);
                mTab1.setBackgroundResource(R.drawable.shape_bf7435_left);
                mTab1.setTextColor(Color.parseColor("#FFFFFF"));
                mTab2.setBackgroundResource(R.drawable.shape_bf7435_0);
                mTab2.setTextColor(Color.parseColor("#B7641E"));
                mTab3.setBackgroundResource(R.drawable.shape_white_right);
                mTab3.setTextColor(Color.parseColor("#B7641E"));
                break;
            case R.id.tab2:
                viewPager.setCurrentItem(1);
                mTab1.setBackgroundResource(R.drawable.shape_white_left);
                mTab1.setTextColor(Color.parseColor("#B7641E"));
                mTab2.setBackgroundResource(R.color.color_bf7435);
                mTab2.setTextColor(Color.parseColor("#FFFFFF"));
                mTab3.setBackgroundResource(R.drawable.shape_white_right);
                mTab3.setTextColor(Color.parseColor("#B7641E"));
                break;
            case R.id.tab3:
                viewPager.setCurrentItem(2);
                mTab1.setBackgroundResource(R.drawable.shape_white_left);
                mTab1.setTextColor(Color.parseColor("#B7641E"));
                mTab2.setBackgroundResource(R.drawable.shape_bf7435_0);
                mTab2.setTextColor(Color.parseColor("#B7641E"));
                mTab3.setBackgroundResource(R.drawable.shape_bf7435_right);
                mTab3.setTextColor(Color.parseColor("#FFFFFF"));
                break;
        }
    }
}
