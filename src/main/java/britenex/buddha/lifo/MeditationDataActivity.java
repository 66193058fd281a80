/*
 * Shows meditation statistics on one screen: a tabbed pager of week, month and all-time fragments,
 * a block of summary numbers, and a list of daily records. onCreate binds the views, styles the
 * title bar, then sets up the pager and indicator and starts four background requests. Three
 * requests fill week, month and all-time summary beans, and the fourth fills the list adapter.
 * Only the week result is drawn when it arrives. The month and all-time results are only stored,
 * and they appear when the user taps the matching button, which redraws the summary labels from
 * the chosen bean. onDestroy cancels whatever requests are still pending.
 */
package britenex.buddha.lifo;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.DtoSitDayCountInfoBean;
import britenex.buddha.entity.DtoSitInfoBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.lifo.adapter.MeditationDetailAdapter;
import britenex.buddha.lifo.adapter.MeditationNumberPagerAdapter;
import britenex.buddha.lifo.fragment.MeditationByAllFragment;
import britenex.buddha.lifo.fragment.MeditationByMonthFragment;
import britenex.buddha.lifo.fragment.MeditationByWeekFragment;
import britenex.buddha.view.ScaleTransitionPagerTitleView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class MeditationDataActivity extends BaseActivity {

    @Bind(R.id.title_back)
    ImageView titleBack;
    @Bind(R.id.title_name)
    TextView titleName;
    @Bind(R.id.title_name_1)
    TextView titleName1;
    @Bind(R.id.countdown)
    TextView countdown;
    @Bind(R.id.title_img1)
    ImageView titleImg1;
    @Bind(R.id.title_img2)
    ImageView titleImg2;
    @Bind(R.id.title_text1)
    TextView titleText1;
    @Bind(R.id.title_view)
    View titleView;
    @Bind(R.id.app_title_layout)
    RelativeLayout appTitleLayout;
    @Bind(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @Bind(R.id.view_pager)
    ViewPager viewPager;
    @Bind(R.id.total_days)
    TextView totalDays;
    @Bind(R.id.total_time)
    TextView totalTime;
    @Bind(R.id.average_time)
    TextView averageTime;
    @Bind(R.id.average_time_1)
    TextView averageTime1;
    @Bind(R.id.longest_single)
    TextView longestSingle;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.cur_week)
    TextView mCurWeek;
    @Bind(R.id.cur_month)
    TextView mCurMonth;
    @Bind(R.id.cur_total)
    TextView mCurTotal;
    @Bind(R.id.top_layout)
    LinearLayout topLayout;
    @Bind(R.id.no_data_img)
    ImageView noDataImg;
    @Bind(R.id.frame_layout)
    RelativeLayout frameLayout;


    /**
     * Tab labels, read from a string array resource. The navigator's getCount and getTitleView
     * read this list, so it must be filled before the navigator asks for titles.
     */
    private List<String> titles;
    /**
     * The pages for the pager, in order: week, month, all. The position of each page has to match
     * the position of its label in titles.
     */
    private List<Fragment> fragments;
    /**
     * 适配器
     */
    private MeditationNumberPagerAdapter pagerAdapter;
    /**
     * Summary beans for the three periods. initData starts each one as an empty bean so that
     * onViewClicked never reads a null. The matching background task later replaces each bean with
     * the server result.
     */
    private DtoSitInfoBean weekInfo, monthInfo, allInfo;
    private MeditationDetailAdapter detailAdapter;
    /**
     * Handles to the running requests, kept so that onDestroy can cancel them.
     */
    private AsyncTask<Void, Void, DtoSitInfoBean> weekTask, monthTask, allTask;
    private AsyncTask<Void, Void, List<DtoSitDayCountInfoBean>> last30DaysTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meditation_data);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initData() {
        // These placeholder beans are what a tab click reads if the user taps before the response
        // has arrived.
        weekInfo=new DtoSitInfoBean();
        monthInfo=new DtoSitInfoBean();
        allInfo=new DtoSitInfoBean();

        //title数组
        String[] tabArr = getResources().getStringArray(britenex.buddha.R.array.meditation_data);
        //设置table的title
        titles = new ArrayList<>();
        fragments = new ArrayList<>();
        fragments.add(new MeditationByWeekFragment());
        fragments.add(new MeditationByMonthFragment());
        fragments.add(new MeditationByAllFragment());
        // Copies each label from the array into titles. If the array has fewer than three entries,
        // there are fewer tabs than fragments.
        for (int i = 0; i < tabArr.length; i++) {
            titles.add(tabArr[i]);
        }
        // The adapter gets the same fragments and titles lists, so page i and tab i line up.
        pagerAdapter = new MeditationNumberPagerAdapter(getSupportFragmentManager(), fragments, titles);
        CommonNavigator navigator = new CommonNavigator(this);
        navigator.setAdjustMode(true);
        // Adjust mode spreads the tabs across the full width. The adapter builds a fixed-width
        // gold underline and a title for each label that scales when selected.
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setColors(Color.parseColor("#CCAD51"));
                indicator.setLineHeight(DensityUtil.dp2px(2));
                indicator.setLineWidth(DensityUtil.dp2px(46));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView view = new ScaleTransitionPagerTitleView(context);
                view.setNormalColor(Color.parseColor("#000000"));
                view.setSelectedColor(Color.parseColor("#CCAD51"));
                view.setTextSize(18);
                view.setMinScale(0.9f);
                view.setText(titles.get(index));
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a tab moves the pager. ViewPagerHelper.bind below keeps the
                        // indicator in step when the user swipes instead.
                        viewPager.setCurrentItem(index);
                    }
                });
                return view;
            }
        });
        magicIndicator.setNavigator(navigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
        viewPager.setAdapter(pagerAdapter);
        // Keeps one page on each side of the current page alive, so next to the middle month page
        // both other fragments stay created.
        viewPager.setOffscreenPageLimit(1);

        detailAdapter = new MeditationDetailAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(detailAdapter);

        // Each request gets its own cached thread pool, so all four run in parallel rather than
        // one after another on AsyncTask's default serial executor. Their results come back in any
        // order.
        weekTask = new GetSitInfoCurWeek().executeOnExecutor(Executors.newCachedThreadPool());
        monthTask = new GetSitInfoCurMonth().executeOnExecutor(Executors.newCachedThreadPool());
        allTask = new GetSitInfoAll().executeOnExecutor(Executors.newCachedThreadPool());
        last30DaysTask = new GetSitInfoCurAll().executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (weekTask != null) {
            weekTask.cancel(true);
            weekTask = null;
        }
        if (monthTask != null) {
            monthTask.cancel(true);
            monthTask = null;
        }
        if (last30DaysTask != null) {
            last30DaysTask.cancel(true);
            last30DaysTask = null;
        }
        if (allTask != null) {
            allTask.cancel(true);
            allTask = null;
        }
    }

    private void initView() {
        // Hides the unused title-bar controls. The gold background on cur_week marks week as the
        // period selected first, which matches GetSitInfoCurWeek drawing its data as soon as it
        // arrives.
        titleImg1.setVisibility(View.GONE);
        titleImg2.setVisibility(View.GONE);
        titleText1.setVisibility(View.GONE);
        titleName.setText(getString(britenex.buddha.R.string.meditation_data));
        mCurWeek.setBackgroundResource(R.drawable.shape_c7ae5f);
        mCurMonth.setBackgroundResource(R.drawable.shape_8e8e8e);
        mCurTotal.setBackgroundResource(R.drawable.shape_8e8e8e);
    }

    @OnClick({R.id.title_back, R.id.title_name, R.id.cur_week, R.id.cur_month, R.id.cur_total})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case britenex.buddha.R.id.title_back:
            case R.id.title_name:
                finish();
                break;
            case R.id.cur_week:
                mCurWeek.setBackgroundResource(R.drawable.shape_c7ae5f);
                mCurMonth.setBackgroundResource(R.drawable.shape_8e8e8e);
                mCurTotal.setBackgroundResource(R.drawable.shape_8e8e8e);
                totalDays.setText(weekInfo.getTotalDays()+"");
                totalTime.setText(weekInfo.getTotalTimes()+"");
                averageTime1.setText(weekInfo.getAvgDuration()+"分钟");
                // The average per day is shown only when the period has sittings. For example,
                // totalDuration 120 with totalDays 4 shows 30分钟. With zero sittings the label
                // shows 0分钟 instead of dividing.
                if (weekInfo.getTotalTimes()>0)
                averageTime.setText(weekInfo.getTotalDuration()/weekInfo.getTotalDays()+"分钟");
                else
                    averageTime.setText("0分钟");
                longestSingle.setText(weekInfo.getMaxDuration()+"分钟");
                break;
            case R.id.cur_month:
                mCurWeek.setBackgroundResource(R.drawable.shape_8e8e8e);
                mCurMonth.setBackgroundResource(R.drawable.shape_c7ae5f);
                mCurTotal.setBackgroundResource(R.drawable.shape_8e8e8e);
                totalDays.setText(monthInfo.getTotalDays()+"");
                totalTime.setText(monthInfo.getTotalTimes()+"");
                averageTime1.setText(monthInfo.getAvgDuration()+"分钟");
                if (monthInfo.getTotalTimes()>0)
                averageTime.setText(monthInfo.getTotalDuration()/monthInfo.getTotalDays()+"分钟");
                else
                    averageTime.setText("0分钟");
                longestSingle.setText(monthInfo.getMaxDuration()+"分钟");
                break;
            case R.id.cur_total:
                mCurWeek.setBackgroundResource(R.drawable.shape_8e8e8e);
                mCurMonth.setBackgroundResource(R.drawable.shape_8e8e8e);
                mCurTotal.setBackgroundResource(R.drawable.shape_c7ae5f);
                totalDays.setText(allInfo.getTotalDays()+"");
                totalTime.setText(allInfo.getTotalTimes()+"");
                averageTime1.setText(allInfo.getAvgDuration()+"分钟");
                if (allInfo.getTotalTimes()>0)
                averageTime.setText(allInfo.getTotalDuration()/allInfo.getTotalDays()+"分钟");
                else
                    averageTime.setText("0分钟");
                longestSingle.setText(allInfo.getMaxDuration()+"分钟");
                break;
        }
    }

    /**
     * Fetches the current-week summary off the main thread. Any exception is reported through
     * ExCatch.catchUpLoad and turned into a null result.
     */
    private class GetSitInfoCurWeek extends AsyncTask<Void, Void, DtoSitInfoBean> {
        @Override
        protected DtoSitInfoBean doInBackground(Void... Void) {
            try {
                DataHandle<DtoSitInfoBean> dataHandle = new DataHandle<>(new DtoSitInfoBean());
                return dataHandle.appCallPost(AppCallPost.GetSitInfoCurWeek(),
                        new TypeToken<DtoSitInfoBean>() {
                        }.getType()).getResult();
            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
            }
            return null;
        }

        @Override
        protected void onPostExecute(DtoSitInfoBean data) {
            super.onPostExecute(data);
            // A null result leaves weekInfo as it was, so the screen keeps its earlier values.
            if (data != null)
                try {
                    // The bean is stored before the labels are drawn, so a later cur_week click
                    // shows the same data. These labels have no 分钟 suffix until a period button is
                    // tapped.
                    weekInfo = data;
                    totalDays.setText(weekInfo.getTotalDays() + "");
                    totalTime.setText(weekInfo.getTotalTimes() + "");
                    averageTime1.setText(weekInfo.getAvgDuration() + "");
                    if (weekInfo.getTotalTimes() > 0)
                        averageTime.setText(weekInfo.getTotalDuration() / weekInfo.getTotalDays() + "");
                    else
                        averageTime.setText("0");
                    longestSingle.setText(weekInfo.getMaxDuration() + "");
                } catch (Exception ex) {
                    ExCatch.catchUpLoad(ex);
                }
        }
    }
    /**
     * Fetches the current-month summary in the same way as the week task.
     */
    private class GetSitInfoCurMonth extends AsyncTask<Void, Void, DtoSitInfoBean> {
        @Override
        protected DtoSitInfoBean doInBackground(Void... Void) {
            try {
                DataHandle<DtoSitInfoBean> dataHandle = new DataHandle<>(new DtoSitInfoBean());
                return dataHandle.appCallPost(AppCallPost.GetSitInfoCurMonth(),
                        new TypeToken<DtoSitInfoBean>() {
                        }.getType()).getResult();
            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
            }
            return null;
        }

        @Override
        protected void onPostExecute(DtoSitInfoBean data) {
            super.onPostExecute(data);
            // The month result is only stored. It reaches the labels when cur_month is tapped, so
            // a tap before the result arrives shows the placeholder bean.
            if (data != null)
                try {
                   monthInfo=data;
                } catch (Exception ex) {
                    ExCatch.catchUpLoad(ex);
                }
        }
    }
    /**
     * Fetches the all-time summary. Like the month task, it only stores its result for the
     * cur_total button.
     */
    private class GetSitInfoAll extends AsyncTask<Void, Void, DtoSitInfoBean> {
        @Override
        protected DtoSitInfoBean doInBackground(Void... Void) {
            try {
                DataHandle<DtoSitInfoBean> dataHandle = new DataHandle<>(new DtoSitInfoBean());
                return dataHandle.appCallPost(AppCallPost.GetSitInfoAll(),
                        new TypeToken<DtoSitInfoBean>() {
                        }.getType()).getResult();
            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
            }
            return null;
        }

        @Override
        protected void onPostExecute(DtoSitInfoBean data) {
            super.onPostExecute(data);
            if (data != null)
                try {
                    allInfo=data;
                } catch (Exception ex) {
                    ExCatch.catchUpLoad(ex);
                }
        }
    }
    /**
     * Loads the daily records for the last 30 days into the list below the summary.
     */
    private class GetSitInfoCurAll extends AsyncTask<Void, Void, List<DtoSitDayCountInfoBean>> {
        @Override
        protected List<DtoSitDayCountInfoBean> doInBackground(Void... Void) {
            try {
                DataHandle<List<DtoSitDayCountInfoBean>> dataHandle = new DataHandle<>(new ArrayList<DtoSitDayCountInfoBean>());
                return dataHandle.appCallPost(AppCallPost.ListSitInfoFor30Days(),
                        new TypeToken<List<DtoSitDayCountInfoBean>>() {
                        }.getType()).getResult();
            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<DtoSitDayCountInfoBean> data) {
            super.onPostExecute(data);
            try {
                // A non-empty list hides frameLayout (which holds the no-data image) and shows the
                // list with the new data. An empty list does the opposite and leaves the adapter
                // unchanged.
                if (data.size() > 0) {
                    frameLayout.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    detailAdapter.refreshData(data);
                } else {
                    frameLayout.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }


            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
            }
        }
    }
}
