/*
 * Shows two pages of card fragments for one card category, which is chosen from the title passed
 * in the launching intent. Two top buttons act as a segmented switch between the pages. onCreate
 * sets the layout and binds the views. initView then reads the title and derives cardType, and
 * only after that does initData build the fragments with that cardType. Page swipes and button
 * taps both repaint the two buttons so that the selected side is filled and the other is outlined.
 * The title icon opens an editor for the card, and activity results are passed to the share SDK.
 */
package britenex.buddha.card.activity;

import android.content.Context;
import android.content.Intent;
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
import britenex.buddha.card.fragment.CardFragment;
import britenex.buddha.gongxiu.view.GongXiuViewPager;
import britenex.buddha.pool.adapter.ReleaseNotesPagerAdapter;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CardActivity extends BaseActivity {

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
    @Bind(R.id.card_indicator)
    ScrollIndicatorView mCardIndicator;
    @Bind(R.id.card_viewPager)
    GongXiuViewPager mCardViewPager;
    @Bind(R.id.left_top)
    TextView leftTop;
    @Bind(R.id.right_top)
    TextView rightTop;


    /**
     * Read only by PagerFragmentAdapter, whose getCount returns this array's length and whose tabs
     * show its entries.
     */
    private String[] tabTitles = new String[]{};
    private IndicatorViewPager indicatorViewPager;
    private List<Fragment> fragments;
    private List<String> pageTitles;
    private String[] titleArray;
    private ReleaseNotesPagerAdapter pagerAdapter;
    /**
     * Set by setCardTypeByTitle during initView, before initData passes it to each CardFragment.
     */
    private int cardType;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acticity_card);
        ButterKnife.bind(this);
        // initView must run before initData because it sets cardType, and the fragments are
        // created with that value.
        initView();
        initData();
        initEvent();
    }

    private void initData(){
        fragments = new ArrayList<>();   //保持页面
        pageTitles = new ArrayList<>();   //页面title
        // The entries of this array become the page titles. They match the fragments list index
        // for index.
        titleArray = getResources().getStringArray(R.array.dynamic_titles_new);
        // The starting look matches page 0: the left button is filled with white text, and the
        // right button is white with accent-colored text. The same color pairs are repeated in
        // onPageSelected and onClick.
        leftTop.setBackgroundResource(R.drawable.shape_bf7435_left);
        leftTop.setTextColor(Color.parseColor("#FFFFFF"));
        rightTop.setBackgroundResource(R.drawable.shape_white_right);
        rightTop.setTextColor(Color.parseColor("#B7641E"));
        //开始添加
        fragments.add(CardFragment.newInstance(0,cardType));
        fragments.add(CardFragment.newInstance(1,cardType));
        pageTitles.addAll(Arrays.asList(titleArray));
        pagerAdapter = new ReleaseNotesPagerAdapter(getSupportFragmentManager(), pageTitles, fragments);
        // There are only two pages and the offscreen limit is 1, so both fragments stay attached
        // whichever page is shown.
        mCardViewPager.setOffscreenPageLimit(1);
        mCardViewPager.setAdapter(pagerAdapter);
        mCardViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Any position other than 0 counts as the right page, because only two pages
                // exist.
                if (position == 0){
                    leftTop.setBackgroundResource(R.drawable.shape_bf7435_left);
                    leftTop.setTextColor(Color.parseColor("#FFFFFF"));
                    rightTop.setBackgroundResource(R.drawable.shape_white_right);
                    rightTop.setTextColor(Color.parseColor("#B7641E"));
                }else{
                    leftTop.setBackgroundResource(R.drawable.shape_white_left);
                    leftTop.setTextColor(Color.parseColor("#B7641E"));
                    rightTop.setBackgroundResource(R.drawable.shape_bf7435_right);
                    rightTop.setTextColor(Color.parseColor("#FFFFFF"));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initView() {
        mTitleImg1.setImageResource(R.drawable.card_new);
        mTitleImg2.setVisibility(View.GONE);
        mTitleText1.setVisibility(View.GONE);
        mTitleView.setVisibility(View.GONE);
        // The "card_title" extra has to be present. It is shown as the title and compared in
        // setCardTypeByTitle, where a null value would throw on equals.
        String titleCard = getIntent().getStringExtra("card_title");
        mTitleName.setText(titleCard);
        setCardTypeByTitle(titleCard);

    }


    /**
     * Maps the title to a number by comparing it with two string resources. A match with
     * chanhui_shi gives 3, a match with huixiang_shi gives 5, and any other title falls through to
     * 4. For example, a title equal to the huixiang_shi string sets cardType to 5.
     */
    private void setCardTypeByTitle(String cardType) {
        if (cardType.equals(getString(R.string.chanhui_shi))) {  //禅会
            this.cardType = 3;
        } else if (cardType.equals(getString(R.string.huixiang_shi))) {  //回向
            this.cardType = 5;
        } else {
            this.cardType = 4;
        }
    }

    private void initEvent() {

    }

    private class PagerFragmentAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

        public PagerFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Measures the text as drawn with the view's paint and returns bounds.left plus the width,
         * so any leading offset of the glyphs is counted. A null view gives 0.
         */
        private int getTextWidth(TextView textView) {
            if (textView == null) {
                return 0;
            }
            Rect bounds = new Rect();
            String text = textView.getText().toString();
            Paint paint = textView.getPaint();
            paint.getTextBounds(text, 0, text.length(), bounds);
            return bounds.left + bounds.width();
        }

        /**
         * Converts dp to pixels using the screen density, then truncates to int. For example, 8 dp
         * at density 2.0 gives 16 px.
         */
        public int dipToPix(Context context, int dip) {
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, context.getResources().getDisplayMetrics());
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_UNCHANGED tells the pager that existing pages never move, so
            // notifyDataSetChanged keeps them instead of recreating them.
            return PagerAdapter.POSITION_UNCHANGED;
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            // Each call creates a new fragment for the page, using the activity's current
            // cardType.
            return CardFragment.newInstance(position,cardType);
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // Reuses convertView when one is passed in. The root of the tab layout must be a
            // TextView for the cast below to work.
            if (convertView == null) {
                convertView = LayoutInflater.from(CardActivity.this).inflate(R.layout.tab_top, container, false);
            }

            TextView textView = (TextView) convertView;
            textView.setText(tabTitles[position]);
            // Sets the width to the text width times 1.3, plus 8 dp. For example, text 100 px wide
            // at density 2.0 gives 130 + 16 = 146 px.
            textView.setWidth((int) (getTextWidth(textView) * 1.3f) + dipToPix(CardActivity.this, 8));
            return textView;
        }
    }


    @OnClick({R.id.title_back, R.id.title_name, R.id.title_img1, R.id.left_top, R.id.right_top})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
            case R.id.title_name:
                finish();
                break;
            case R.id.title_img1:
                // Passes the first two characters of the shown title as "edit_card_title". The
                // title must have at least two characters, or substring throws.
                startActivity(new Intent(this,EditCardActivity.class).putExtra("edit_card_title",mTitleName.getText().toString().substring(0,2)));
                break;
            case R.id.left_top:
                // If this page is already current, the pager reports no selection change, so
                // onPageSelected does not run. Setting the colors here as well keeps the buttons
                // correct in that case.
                mCardViewPager.setCurrentItem(0);
                leftTop.setBackgroundResource(R.drawable.shape_bf7435_left);
                leftTop.setTextColor(Color.parseColor("#FFFFFF"));
                rightTop.setBackgroundResource(R.drawable.shape_white_right);
                rightTop.setTextColor(Color.parseColor("#B7641E"));
                break;
            case R.id.right_top:
                mCardViewPager.setCurrentItem(1);
                leftTop.setBackgroundResource(R.drawable.shape_white_left);
                leftTop.setTextColor(Color.parseColor("#B7641E"));
                rightTop.setBackgroundResource(R.drawable.shape_bf7435_right);
                rightTop.setTextColor(Color.parseColor("#FFFFFF"));
                break;
            default:
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result to the share SDK so that a share flow started from this screen can
        // deliver its callback.
        UMShareAPI.get( this ).onActivityResult( requestCode, resultCode, data);
    }


}
