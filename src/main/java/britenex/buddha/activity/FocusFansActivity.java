/*
 * Shows two tabs, follows and fans, for one user, each backed by a FollowFansFragment built from
 * the tab index and the user's code. onCreate binds views, initView resolves that code, and
 * initData builds the indicator and pager and starts a background task. The task fetches both
 * totals and, if both pass, rewrites the shared tabTitles with counts and refreshes the adapter.
 * onDestroy unbinds views and cancels the task.
 */
package britenex.buddha.activity;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.fragment.FollowFansFragment;
import britenex.buddha.gongxiu.view.GongXiuViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.LayoutBar;
import com.shizhefei.view.indicator.slidebar.ScrollBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import java.util.concurrent.Executors;

public class FocusFansActivity extends BaseActivity {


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
    @Bind(R.id.ff_indicator)
    ScrollIndicatorView mFfIndicator;
    @Bind(R.id.ff_viewPager)
    GongXiuViewPager mFfViewPager;
    private IndicatorViewPager indicatorViewPager;
    /**
     * Index 0 is the follow tab and index 1 the fans tab; getCount and getViewForTab read this
     * array, and the background task overwrites both entries with counted labels.
     */
    private String[] tabTitles = new String[2];
    private PagerFragmentAdapter pagerAdapter;
    private AsyncTask<Void, Void, Boolean> followFansTotalTask;
    /**
     * Filled by initView; stays null when the intent has no code and no user is logged in.
     */
    private String userCode = "";

    private void initData() {
        tabTitles[0] = getString(R.string.focus);
        tabTitles[1] = getString(R.string.fans);

        // Tab shown first: 0 opens follows, 1 opens fans, and a missing extra falls back to 0.
        int Type = getIntent().getIntExtra("Type", 0);

        mFfIndicator.setScrollBar(new LayoutBar(this, R.layout.layout_gongxiu_slidebar, ScrollBar.Gravity.BOTTOM_FLOAT));
        int colorSelect = getResources().getColor(R.color.color_ffccad52);
        int colorNomal = getResources().getColor(R.color.black);

        mFfIndicator.setOnTransitionListener(new OnTransitionTextListener().setColor(colorSelect, colorNomal).setSize(17.6f, 16));
        indicatorViewPager = new IndicatorViewPager(mFfIndicator, mFfViewPager);
        indicatorViewPager.setPageOffscreenLimit(1);
        pagerAdapter = new PagerFragmentAdapter(getSupportFragmentManager());
        indicatorViewPager.setAdapter(pagerAdapter);
        indicatorViewPager.setCurrentItem(Type, false);
        // Started last because onPostExecute calls pagerAdapter, which must already be set.
        followFansTotalTask = new GetUserFollowFansTotal().executeOnExecutor(Executors.newCachedThreadPool());
    }

    private class GetUserFollowFansTotal extends AsyncTask<Void, Void, Boolean> {
        @Override
        protected Boolean doInBackground(Void... voids) {
            try {
                // Integer.MIN_VALUE is handed to DataHandle and then compared with each result; a
                // result equal to it keeps the plain titles.
                DataHandle dataHandle = new DataHandle<Integer>(Integer.MIN_VALUE);
                Integer foucsNum = (Integer) dataHandle.appCallPost(AppCallPost.GetUserFollowTotal(userCode), new TypeToken<Integer>() {
                }.getType()).getResult();

                DataHandle data = new DataHandle<Integer>(Integer.MIN_VALUE);
                Integer fansNum = (Integer) data.appCallPost(AppCallPost.GetUserFansTotal(userCode), new TypeToken<Integer>() {
                }.getType()).getResult();

                // Both counts must pass, so one failed call keeps both labels plain; a null result
                // fails unboxing here and ends in the catch, returning false. With 12 follows and
                // 30 fans, the labels become the focus string plus (12) and the fans string plus
                // (30).
                if (foucsNum != Integer.MIN_VALUE && fansNum != Integer.MIN_VALUE) {
                    tabTitles[0] = getString(R.string.focus) + "(" + foucsNum + ")";
                    tabTitles[1] = getString(R.string.fans) + "(" + fansNum + ")";
                    return true;
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean aResult) {
            super.onPostExecute(aResult);
            try {
                if (aResult)
                    pagerAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

    private class PagerFragmentAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
        /**
         * 测量文本的显示宽度
         */
        private int getTextWidth(TextView textView) {
            if (textView == null) {
                return 0;
            }
            Rect bounds = new Rect();
            String text = textView.getText().toString();
            Paint paint = textView.getPaint();
            paint.getTextBounds(text, 0, text.length(), bounds);
            // left plus width equals the right edge, so any leading offset counts too; for left 2
            // and width 100 this gives 102.
            int textWidth = bounds.left + bounds.width();
            return textWidth;
        }
        public PagerFragmentAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        public int dipToPix(Context context, int dpValue) {
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics());
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            if (convertView == null) {
                convertView = LayoutInflater.from(FocusFansActivity.this).inflate(R.layout.tab_top, container, false);
            }
            TextView textView = (TextView) convertView;
            textView.setText(tabTitles[position]);
            final int extraWidth = dipToPix(FocusFansActivity.this, 8);
            // Width is the text width scaled by 1.3 plus 8dp; text 102px wide on a density-2
            // screen gives 132 + 16 = 148px.
            textView.setWidth((int) (getTextWidth(textView) * 1.3f) + extraWidth);
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            // The page index and the user code are the fragment's only inputs, matching the tab
            // order in tabTitles.
            return FollowFansFragment.newInstance(position, userCode);
        }

        @Override
        public int getItemPosition(Object object) {
            // Keeps existing fragments in place when the counts arrive and notifyDataSetChanged
            // runs, so only the tab labels change.
            return PagerAdapter.POSITION_UNCHANGED;
        }
    }


    private void initView() {

        mTitleName.setText(getString(R.string.user_center_foucus_and_fans));
        mTitleImg1.setVisibility(View.GONE);
        mTitleImg2.setVisibility(View.GONE);
        mTitleText1.setVisibility(View.GONE);
        mTitleView.setVisibility(View.GONE);
        // Another user's code may come in the intent; without it the logged-in user's own code is
        // used.
        userCode = getIntent().getStringExtra("user_code");
        if (userCode == null) {
            if (UserInfo.isLogin()) {
                userCode = MainApplication.userInfo.getCode();
            }
        }
    }


    @OnClick({R.id.title_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            default:
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ff);
        ButterKnife.bind(this);
        // initView must run before initData, because the fragments and the count task read
        // userCode, which initView sets.
        initView();
        initData();
        initEvent();
    }

    private void initEvent() {
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        if (followFansTotalTask != null) {
            // cancel(true) may interrupt the running requests and keeps onPostExecute from
            // touching the adapter after the activity is gone.
            followFansTotalTask.cancel(true);
            followFansTotalTask = null;
        }
    }
}
