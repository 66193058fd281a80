/*
 * Shows merit rankings as three MeritFragment pages in a GongXiuViewPager, switched by swiping or
 * by three tab TextViews styled as a segmented control, and loads the user's merit value in the
 * background. onCreate inflates and binds the layout, builds the pager in initView and starts
 * GetMyMerit in initData; onDestroy unbinds and cancels that task. Only a logged-in user gets the
 * pager, with fragments keyed by the intent's user code or the user's own. Tab highlighting is
 * applied both by the page-change listener and by onClick, using the same three styles per
 * position.
 */
package britenex.buddha.lifo;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.activity.WebViewActivity;
import britenex.buddha.appCenter.AppCall;
import britenex.buddha.appCenter.TempleHttp;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.fragment.MeritFragment;
import britenex.buddha.gongxiu.view.GongXiuViewPager;
import britenex.buddha.utils.SpUtil;
import britenex.buddha.vouchers.pagerAdapter.VouchersPagerAdapter;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;

public class MeritCenterActivity extends BaseActivity {

    @Bind(R.id.ll_fotang_back)
    ImageView llTempleBack;

    @Bind(R.id.tv_title_name)
    TextView tvTitleName;

    @Bind(R.id.myMeritvalue)
    TextView tv_myMeritValue;

    @Bind(R.id.show_merit_instruction)
    ImageView mShowMeritInstruction;

    @Bind(R.id.fotang_top)
    LinearLayout mFotangTop;
    @Bind(R.id.title_view)
    View mTitleView;
    @Bind(R.id.merit_indicator)
    FixedIndicatorView mMeritIndicator;
    @Bind(R.id.merit_viewPager)
    GongXiuViewPager mMeritViewPager;

    @Bind(R.id.myMeritvalue_ico)
    ImageView mMyMeritvalueIco;
    @Bind(R.id.merit_bottom_user_tip)
    TextView mMeritTipTv;
    @Bind(R.id.merit_bottom_user_value)
    TextView mMeritValueTv;
    @Bind(R.id.merit_bottom_layout)
    RelativeLayout mMeritBottomLayout;
    @Bind(R.id.tab1)

    TextView mTab1;
    @Bind(R.id.tab2)
    TextView mTab2;
    @Bind(R.id.tab3)
    TextView mTab3;
    /**
     * Placeholder titles: initView replaces them with the merit_center_title string array before
     * they fill titleList, and getCount reads this array's length.
     */
    private String[] tabTitles = {"周功德榜", "总功德榜", "关注人功德"};

    private VouchersPagerAdapter pagerAdapter;
    private IndicatorViewPager indicatorViewPager;
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titleList = new ArrayList<>();
    /**
     * Kept so onDestroy can cancel the running request.
     */
    private AsyncTask<Void, Void, String> meritTask;
    /**
     * Stays null unless initView finds a logged-in user.
     */
    private String userCode;


    private void initData() {
        // executeOnExecutor with a fresh cached thread pool starts the task at once instead of
        // queuing it behind other tasks on AsyncTask's default serial executor. It runs whether or
        // not the user is logged in.
        meritTask = new GetMyMerit().executeOnExecutor(Executors.newCachedThreadPool());
    }

    private void initView() {
        // The initial styles mark the first tab as selected, matching the pager's first page. The
        // selected tab gets a filled background and white text, the others a white background and
        // #B7641E text.
        mTab1.setBackgroundResource(R.drawable.shape_bf7435_left);
        mTab1.setTextColor(Color.parseColor("#FFFFFF"));

        mTab2.setBackgroundResource(R.drawable.shape_bf7435_0);
        mTab2.setTextColor(Color.parseColor("#B7641E"));


        mTab3.setBackgroundResource(R.drawable.shape_white_right);
        mTab3.setTextColor(Color.parseColor("#B7641E"));

        // The resource array's order must match the fragment indexes 0, 1 and 2 added below, since
        // titles and pages are paired by position.
        tabTitles = getResources().getStringArray(R.array.merit_center_title);
        Intent intent = getIntent();
        String code = intent.getStringExtra("user_code");
        if (UserInfo.isLogin()) {
            // userCode falls back to the logged-in user when no "user_code" extra is given;
            // otherwise the passed code is used.
            if (code == null) {
                userCode = MainApplication.userInfo.getCode();
            } else {
                userCode = code;
            }
            // Logged-in users do not see the bottom layout. For anyone else it keeps the
            // visibility set in the layout, and the pager never gets an adapter.
            mMeritBottomLayout.setVisibility(View.GONE);

            // Fragment index n pairs with titleList entry n, because both lists are filled in the
            // same order.
            fragments.add(MeritFragment.newInstance(0, userCode));
            fragments.add(MeritFragment.newInstance(1, userCode));
            fragments.add(MeritFragment.newInstance(2, userCode));
            titleList.addAll(Arrays.asList(tabTitles));
            pagerAdapter = new VouchersPagerAdapter(getSupportFragmentManager(), titleList, fragments);
            // With three pages, an offscreen limit of 2 keeps every page's fragment alive from any
            // position, so switching tabs does not recreate them.
            mMeritViewPager.setOffscreenPageLimit(2);
            mMeritViewPager.setAdapter(pagerAdapter);
            mMeritViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Restyles the tabs after a swipe or setCurrentItem. Positions 0 and 1
                    // highlight the first and second tab, and any other position, here only 2,
                    // highlights the third. The second tab's selected background is a color
                    // resource, not a drawable.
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
            // Also hidden for logged-in users, though GetMyMerit still writes its result into
            // tv_myMeritValue.
            mMyMeritvalueIco.setVisibility(View.GONE);
            tv_myMeritValue.setVisibility(View.GONE);
        }
    }

    private void initEvent() {
    }

    /**
     * Handles the six views wired in the view binder; the back arrow and the title both close the
     * screen.
     */
    @OnClick({R.id.ll_fotang_back, R.id.tv_title_name, R.id.show_merit_instruction, R.id.tab1, R.id.tab2, R.id.tab3})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.show_merit_instruction:
                //功德中心说明
                Intent intent = new Intent(MeritCenterActivity.this, WebViewActivity.class).putExtra("protocolType", 7);
                startActivity(intent);
                break;
            case R.id.ll_fotang_back:
            case R.id.tv_title_name:
                finish();
                break;


            // Each tab branch moves the pager, then applies the same styling that onPageSelected
            // uses for that position. When the pager has an adapter and the page actually changes,
            // setCurrentItem also fires onPageSelected, so the two must stay identical.
            case R.id.tab1:
                mMeritViewPager.setCurrentItem(0);
                mTab1.setBackgroundResource(R.drawable.shape_bf7435_left);
                mTab1.setTextColor(Color.parseColor("#FFFFFF"));

                mTab2.setBackgroundResource(R.drawable.shape_bf7435_0);
                mTab2.setTextColor(Color.parseColor("#B7641E"));


                mTab3.setBackgroundResource(R.drawable.shape_white_right);
                mTab3.setTextColor(Color.parseColor("#B7641E"));

                break;
            case R.id.tab2:
                mMeritViewPager.setCurrentItem(1);
                mTab1.setBackgroundResource(R.drawable.shape_white_left);
                mTab1.setTextColor(Color.parseColor("#B7641E"));

                mTab2.setBackgroundResource(R.color.color_bf7435);
                mTab2.setTextColor(Color.parseColor("#FFFFFF"));


                mTab3.setBackgroundResource(R.drawable.shape_white_right);
                mTab3.setTextColor(Color.parseColor("#B7641E"));


                break;
            case R.id.tab3:
                mMeritViewPager.setCurrentItem(2);
                mTab1.setBackgroundResource(R.drawable.shape_white_left);
                mTab1.setTextColor(Color.parseColor("#B7641E"));

                mTab2.setBackgroundResource(R.drawable.shape_bf7435_0);
                mTab2.setTextColor(Color.parseColor("#B7641E"));

                mTab3.setBackgroundResource(R.drawable.shape_bf7435_right);
                mTab3.setTextColor(Color.parseColor("#FFFFFF"));

                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, and bind must run before initView,
        // because initView uses the bound fields.
        setContentView(R.layout.activity_merit_center);
        ButterKnife.bind(this);
        initView();
        initData();
        initEvent();
    }

    /**
     * Tab adapter for the indicator library: each tab is a TextView sized to its title, and each
     * page is a new MeritFragment for userCode.
     */
    private class PagerFragmentAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

        public PagerFragmentAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        /**
         * Measures the text's right edge in pixels, bounds.left plus the bounds width, using the
         * TextView's own paint so font and size match; a null view measures 0.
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

        /**
         * dip转换px
         */
        public int dipToPix(Context context, int dip) {
            // Truncates the scaled value: 8 dp at density 2.0 gives 16 px, while 5 dp at density
            // 1.5 is 7.5 and becomes 7.
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, context.getResources().getDisplayMetrics());
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            // Creates a fresh fragment on each call, passing the tab position as the fragment's
            // index.
            return MeritFragment.newInstance(position, userCode);
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // Reuses convertView when one is given; the cast below needs the root of tab_top to be
            // a TextView.
            if (convertView == null) {
                convertView = LayoutInflater.from(MeritCenterActivity.this).inflate(R.layout.tab_top, container, false);
            }
            TextView textView = (TextView) convertView;
            textView.setText(tabTitles[position]);
            // The width is 1.3 times the measured text plus 8 dp: text measuring 100 px at density
            // 2 gives 130 + 16 = 146 px. The title must be set first, because getTextWidth
            // measures the current text.
            textView.setWidth((int) (getTextWidth(textView) * 1.3f) + dipToPix(MeritCenterActivity.this, 8));
            return convertView;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_UNCHANGED keeps existing pages in place when the data set is reported
            // changed.
            return PagerAdapter.POSITION_UNCHANGED;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding nulls the view fields. Cancelling with interruption stops the request, and a
        // cancelled AsyncTask skips onPostExecute, so no result is written to a view after the
        // screen is gone.
        ButterKnife.unbind(this);
        if (meritTask != null) {
            meritTask.cancel(true);
            meritTask = null;
        }
    }

    private class GetMyMerit extends AsyncTask<Void, Void, String> {


        @Override
        protected String doInBackground(Void... voids) {
            AppCall call;
            try {
                call = TempleHttp.getMyMerit();
                // Only a non-null call whose Error equals the empty string and whose Result is
                // non-null yields a value. Any other response, or an exception (which is reported
                // through ExCatch), returns null.
                if (call != null && "".equals(call.Error) && call.Result != null) {
                    return call.Result.toString();
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }


            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // A null or empty result falls back to the cached value below.
            if (!TextUtils.isEmpty(s)) {
                try {
                    // The server value is parsed as a double and truncated toward zero: "12.9"
                    // shows 12 and "-3.7" shows -3. A non-numeric string throws, is reported, and
                    // leaves the text unchanged.
                    Double aDouble = Double.parseDouble(s);
                    int meritValue = (int) aDouble.doubleValue();
                    tv_myMeritValue.setText(meritValue + "");
                } catch (Exception e) {
                    ExCatch.catchUpLoad(e);
                }

            } else {
                // 获取缓存的信息
                int meritValue = SpUtil.getInt2(MeritCenterActivity.this, "meritValue");
                try {
                    // A cached -1 clears the text instead of being shown.
                    if (meritValue == -1) {
                        tv_myMeritValue.setText("");
                    } else {
                        tv_myMeritValue.setText(meritValue + "");
                    }
                } catch (Exception e) {
                    ExCatch.catchUpLoad(e);
                }


            }
        }
    }
}
