/*
 * Hosts a two-page pager of release-note lists: page 0 is a ReleaseNotesFragment and page 1 an
 * AllReleaseNoteFragment. Two text buttons at the top act as a segmented switch, and tapping one
 * moves the pager to its page and restyles both buttons. Swiping calls onPageSelected, which
 * applies the same styling, so the buttons follow the page whichever way it changes. The inner
 * PagerFragmentAdapter sizes indicator tabs to their title text and builds pages from the titles
 * loaded into titleArray.
 */
package britenex.buddha.pool.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.gongxiu.view.GongXiuViewPager;
import britenex.buddha.pool.adapter.ReleaseNotesPagerAdapter;
import britenex.buddha.pool.fragment.AllReleaseNoteFragment;
import britenex.buddha.pool.fragment.ReleaseNotesFragment;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;

import java.util.ArrayList;
import java.util.List;

public class ReleaseNotesActivity extends BaseActivity{
    @Bind(R.id.title_back)
    ImageView mTitleBack;
    @Bind(R.id.title_name)
    TextView mTitleName;
    @Bind(R.id.title_img1)
    ImageView mTitleImg1;
    @Bind(R.id.title_img2)
    ImageView mTitleImg2;
    @Bind(R.id.title_text1)
    TextView mTitleText1;
    @Bind(R.id.title_view)
    View mTitleView;
    @Bind(R.id.left_top)
    TextView mLeftTop;
    @Bind(R.id.right_top)
    TextView mRightTop;
    @Bind(R.id.releasenotes_viewPager)
    GongXiuViewPager mReleasenotesViewPager;
    @Bind(R.id.releasenotes_indicator)
    ScrollIndicatorView mReleasenotesIndicator;
    /**
     * Starts as an empty array, so PagerFragmentAdapter.getCount returns 0 until initData loads
     * the string array.
     */
    private String[] titleArray = new String[]{};
    private IndicatorViewPager indicatorViewPager;
    private List<Fragment> fragments;
    private List<String> titles;
    private ReleaseNotesPagerAdapter pagerAdapter;

    /**
     * Back and the title text both close the screen; left_top and right_top select page 0 and page
     * 1.
     */
    @OnClick({R.id.title_back, R.id.title_name,R.id.left_top, R.id.right_top})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
            case R.id.title_name:
                finish();
                break;
            case R.id.left_top:
                // The selected button gets the filled drawable with white text, and the other gets
                // the white drawable with brown text; onPageSelected applies the same pair after a
                // swipe.
                mReleasenotesViewPager.setCurrentItem(0);
                mLeftTop.setBackgroundResource(R.drawable.shape_bf7435_left);
                mLeftTop.setTextColor(Color.parseColor("#FFFFFF"));

                mRightTop.setBackgroundResource(R.drawable.shape_white_right);
                mRightTop.setTextColor(Color.parseColor("#B7641E"));
                break;
            case R.id.right_top:
                mReleasenotesViewPager.setCurrentItem(1);
                mLeftTop.setBackgroundResource(R.drawable.shape_white_left);
                mLeftTop.setTextColor(Color.parseColor("#B7641E"));

                mRightTop.setBackgroundResource(R.drawable.shape_bf7435_right);
                mRightTop.setTextColor(Color.parseColor("#FFFFFF"));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_releasenotes, true);
        ButterKnife.bind(this);

        // initView gives the screen its page-0 button styling before any listener exists, because
        // the page-change listener is added only after the adapter is set in initData.
        initView();
        initData();
        initEvent();
    }

    private void initEvent() {
    }

    private void initData() {
        fragments = new ArrayList<>();
        titles = new ArrayList<>();

            // The pager titles come from this resource array, while the fragment list is filled in
            // a fixed order, so index 0 and index 1 match the pages the top buttons select.
            titleArray = this.getResources().getStringArray(R.array.releases_title);

            fragments.add(ReleaseNotesFragment.newInstance(0));
            fragments.add(AllReleaseNoteFragment.newInstance(1));
            for (int i = 0; i < titleArray.length; i++) {
                titles.add(titleArray[i]);
            }

            pagerAdapter = new ReleaseNotesPagerAdapter(getSupportFragmentManager(),titles,fragments);
            // With two pages, an offscreen limit of 1 keeps the other page alive, so switching
            // back and forth does not re-create either fragment's view.
            mReleasenotesViewPager.setOffscreenPageLimit(1);
            mReleasenotesViewPager.setAdapter(pagerAdapter);

            mReleasenotesViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int i) {
                    // Any position other than 0 is styled as the right button being selected.
                    if (i == 0){
                        mLeftTop.setBackgroundResource(R.drawable.shape_bf7435_left);
                        mLeftTop.setTextColor(Color.parseColor("#FFFFFF"));

                        mRightTop.setBackgroundResource(R.drawable.shape_white_right);
                        mRightTop.setTextColor(Color.parseColor("#B7641E"));
                    }else {
                        mLeftTop.setBackgroundResource(R.drawable.shape_white_left);
                        mLeftTop.setTextColor(Color.parseColor("#B7641E"));

                        mRightTop.setBackgroundResource(R.drawable.shape_bf7435_right);
                        mRightTop.setTextColor(Color.parseColor("#FFFFFF"));
                    }
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });
    }

    private void initView() {
        mTitleImg1.setVisibility(View.GONE);
        mTitleImg2.setVisibility(View.GONE);
        mTitleText1.setVisibility(View.GONE);
        mTitleView.setVisibility(View.GONE);

        mTitleName.setText(getString(R.string.release_record));

        mLeftTop.setBackgroundResource(R.drawable.shape_bf7435_left);
        mLeftTop.setTextColor(Color.parseColor("#FFFFFF"));

        mRightTop.setBackgroundResource(R.drawable.shape_white_right);
        mRightTop.setTextColor(Color.parseColor("#B7641E"));
    }

    /**
     * Takes its tab count from titleArray and inflates tab_top for each tab, widening it to fit
     * its title. Every page it creates is a ReleaseNotesFragment built with that page's position.
     */
    private class PagerFragmentAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
        private float scale = 1.3f;

        public PagerFragmentAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        /**
         * Returns 0 for a null view. bounds.left + bounds.width() equals bounds.right, so the
         * width runs from the text origin to the right edge of the drawn glyphs.
         */
        private int getTextWidth(TextView textView) {
            if (textView == null) {
                return 0;
            }
            Rect bounds = new Rect();
            String text = textView.getText().toString();
            Paint paint = textView.getPaint();
            paint.getTextBounds(text, 0, text.length(), bounds);
            int width = bounds.left + bounds.width();
            return width;

        }

        public int dipToPix(Context mContext, int dip) {

            // Converts dp to pixels with the display density, and the cast truncates; for example,
            // 8 dp at density 2.0 gives 16 px.
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, mContext.getResources()
                    .getDisplayMetrics());

        }

        @Override
        public int getCount() {
            return titleArray.length;
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            if (convertView == null) {
                convertView = LayoutInflater.from(ReleaseNotesActivity.this)
                        .inflate(R.layout.tab_top, container, false);
            }
            TextView textView = (TextView) convertView;
            textView.setText(titleArray[position]);

            // Worked example: a measured width of 41 px times 1.3 is 53.3, which the compound
            // assignment truncates to 53; adding 8 dp, or 16 px at density 2.0, sets a tab width
            // of 69 px.
            int textWidth = getTextWidth(textView);
            textWidth *= scale;
            int dp10 = dipToPix(ReleaseNotesActivity.this, 8);
            textWidth += dp10;
            textView.setWidth(textWidth);


            return textView;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_UNCHANGED tells the pager that existing pages keep their positions, so a
            // data-set change never removes or re-creates them.
            return PagerAdapter.POSITION_UNCHANGED;
        }

        @Override
        public Fragment getFragmentForPage(int position) {


            // A new fragment is built on each call, keyed only by position, so page 1 here is also
            // a ReleaseNotesFragment.
            return ReleaseNotesFragment.newInstance(position);
        }
    }
}
