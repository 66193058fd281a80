/*
 * Shows which days in the coming year are listed under yi (index 0) or ji (index 1) for the item
 * named by typeName, with an option to keep only weekend days. onCreate binds the views and
 * initView reads typeName, the title prefix and index from the intent. initData fills the start
 * and end labels with today and the same date a year on, adds the lunar month and day, attaches
 * the adapter and starts GetLocalData. The task queries YJDao on a worker thread, keeps records
 * dated within the next 365 days, sorts them and stores them in allData. onPostExecute shows the
 * list or the empty layout, and select_week then switches the adapter between allData and its
 * weekend subset.
 */
package britenex.buddha.lifo;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.db.YJDao;
import britenex.buddha.entity.YJData;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.lifo.adapter.CalendarDetailAdapter;
import britenex.buddha.utils.LunarCalendarUtils;
import britenex.buddha.utils.TimeUtil;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * Describe:历法详情
 */

public class CalendarDetailActivity extends BaseActivity {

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
    @Bind(R.id.start_time)
    TextView startTime;
    @Bind(R.id.end_time)
    TextView endTime;
    @Bind(R.id.select_week)
    ImageView selectWeek;
    @Bind(R.id.total_day)
    TextView totalDay;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.no_data_layout)
    RelativeLayout noDataLayout;

    /*历法详情数据*/
    private List<YJData> allData, weekendData;
    /**
     * Kept so onDestroy can cancel a load that is still running.
     */
    private AsyncTask<String, Void, List<YJData>> loadTask;
    private CalendarDetailAdapter adapter;
    /*点击历法的名称*/
    private String typeName = "";
    /*显示的标题名称*/
    private String title = "";
    /*0:宜 1:忌 */
    private int index = 0;

    /**
     * Must run after initView, because the task started at its end uses typeName and index, and
     * the counts it shows use title.
     */
    @SuppressLint("SetTextI18n")
    private void initData() {
        allData = new ArrayList<>();
        weekendData = new ArrayList<>();
        /*获取农历*/
        String week = TimeUtil.getWeekName(TimeUtil.getDayOfWeekFromDateTime(TimeUtil
                .getNowDateTime()));
        // Assumes getNowDate returns year, month and day separated by "-"; each part comes from
        // its own call and split.
        int year = Integer.parseInt(TimeUtil.getNowDate().split("-")[0]);
        int month = Integer.parseInt(TimeUtil.getNowDate().split("-")[1]);
        int day = Integer.parseInt(TimeUtil.getNowDate().split("-")[2]);
        // Only elements 1 and 2 of the result, the lunar month and day, are used below.
        int[] int_a = LunarCalendarUtils.solarToLunar(year, month, day);
        String chu = "";
        // Lunar days 1 to 10 get the 初 prefix before the Chinese number, so day 5 carries it while
        // day 15 does not.
        if (int_a[2] < 11) {
            chu = "初";
        }
        String nongliTime = TimeUtil.toDotDate(TimeUtil.getNowDateTime())
                + " " + week + " " + LunarCalendarUtils.toChineseNumber(int_a[1])
                + getString(R.string.month) + chu + LunarCalendarUtils
                .toChineseNumber(int_a[2]);
        startTime.setText(nongliTime);
        /*获取农历*/
        String end_chu = "";
        // The end label uses the same month and day one year later. year is overwritten here, so
        // no later line may treat it as the current year.
        year = year + 1;
        String yeadw = year + "年" + month + "月" + day + "日";
        // dt is built without zero-padding, so a month of 3 stays "3" in the string given to
        // getDayOfWeekFromDate.
        String dt = year + "-" + month + "-" + day;
        int[] int_b = LunarCalendarUtils.solarToLunar(year, month, day);
        String end_week = TimeUtil.getWeekName(TimeUtil.getDayOfWeekFromDate(dt));
        if (int_b[2] < 11) {
            end_chu = "初";
        }
        String nongliEndTime = TimeUtil.toDotDateFromChinese(yeadw)
                + " " + end_week + " " + LunarCalendarUtils.toChineseNumber(int_b[1])
                + getString(R.string.month) + end_chu + LunarCalendarUtils
                .toChineseNumber(int_b[2]);
        endTime.setText(nongliEndTime);

        adapter = new CalendarDetailAdapter(this, new ItemClickListener() {
            @Override
            public void onItemClick(int position, Object object) {

            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        /*加载数据*/
        loadTask = new GetLocalData().executeOnExecutor(Executors.newCachedThreadPool(),
                typeName);
    }

    @SuppressLint("SetTextI18n")
    private void initView() {
        titleImg1.setVisibility(View.GONE);
        titleImg2.setVisibility(View.GONE);
        titleText1.setVisibility(View.GONE);
        titleName1.setVisibility(View.GONE);
        titleView.setVisibility(View.GONE);
        selectWeek.setSelected(false);
        /*获取传递过来的参数*/
        Intent intent = getIntent();
        if (intent != null) {
            typeName = intent.getStringExtra("typeName");
            title = intent.getStringExtra("titleName") + typeName;
            index = intent.getIntExtra("index", 0);
            titleName.setText(title);
        }
    }

    /*是否选周末*/
    private void getDayOfWeek() {
        // Until the task has filled allData, a tap does nothing and the selected state stays
        // unchanged.
        if (allData.size() > 0) {
            // Visibility is reset first so that leaving an empty weekend result brings the list
            // back.
            recyclerView.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);
            // The icon's selected state is the filter flag: selected means the weekend-only list
            // is showing.
            if (selectWeek.isSelected()) {
                selectWeek.setSelected(false);
                if (adapter != null) {
                    adapter.refreshData(allData);
                }
                totalDay.setText(String.format(getString(R.string.yi_total_day), title, allData.size
                        ()));
            } else {
                /*获取周末*/
                weekendData.clear();
                selectWeek.setSelected(true);
                long time = TimeUtil.getCurrentMillis();
                // 365*24*60*60 = 31,536,000 fits in an int; multiplying by 1000L makes the product
                // a long, 31,536,000,000 ms.
                long endTimer = time + 365 * 24 * 60 * 60 * 1000L;
                long nowTimer = TimeUtil.getCurrentMillis();
                // Applies the window again against the current time, so records that have passed
                // since loading drop out of the weekend list.
                for (int i = 0; i < allData.size(); i++) {
                    if (TimeUtil.parseDateMillis(allData.get(i).getDate()) > nowTimer &&
                            TimeUtil.parseDateMillis(allData.get(i).getDate()) < endTimer) {
                        // Keeps days whose day-of-week value is 1 or 7, the two values this filter
                        // treats as the weekend.
                        if (TimeUtil.getDayOfWeekFromDate(allData.get(i).getDate()) == 1 ||
                                TimeUtil.getDayOfWeekFromDate(allData.get(i).getDate()) == 7) {
                            weekendData.add(allData.get(i));
                        }
                    }
                }
                if (adapter != null) {
                    adapter.refreshData(weekendData);
                }
                if (weekendData.size() > 0) {
                    totalDay.setText(String.format(getString(R.string.yi_total_day), title,
                            weekendData.size()));
                } else {
                    // An empty weekend subset hides the list and shows the no-data message, while
                    // allData stays intact for switching back.
                    recyclerView.setVisibility(View.GONE);
                    noDataLayout.setVisibility(View.VISIBLE);
                    totalDay.setText(String.format(getString(R.string.no_calendar_data), title));
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar_detail);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        /*不管是否执行结束都去取消掉*/
        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask = null;
        }
    }

    @OnClick({R.id.title_name, R.id.title_back, R.id.select_week})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
            case R.id.title_name:
                finish();
                break;
            case R.id.select_week:
                getDayOfWeek();
                break;
        }
    }

    private class GetLocalData extends AsyncTask<String, Void, List<YJData>> {

        @Override
        protected List<YJData> doInBackground(String... params) {
            List<YJData> data = new ArrayList<>();
            try {
                YJDao dao = new YJDao();
                /*宜忌数据*/
                List<YJData> resultData = new ArrayList<>();
                // An index other than 0 or 1 leaves resultData empty, so the screen shows no data.
                if (index == 0) {
                    resultData = dao.queryByYi(params[0]);
                } else if (index == 1) {
                    /*忌*/
                    resultData = dao.queryByJi(params[0]);
                }
                long time = TimeUtil.getCurrentMillis();
                // The window is a fixed 365 days from now, with both bounds exclusive below, so a
                // record dated exactly now or exactly at the end is dropped.
                long endTimer = time + 365 * 24 * 60 * 60 * 1000L;
                long nowTimer = TimeUtil.getCurrentMillis();
                if (resultData.size() > 0) {
                    for (int i = 0; i < resultData.size(); i++) {
                        if (TimeUtil.parseDateMillis(resultData.get(i).getDate()) > nowTimer &&
                                TimeUtil.parseDateMillis(resultData.get(i).getDate()) <endTimer) {
                            data.add(resultData.get(i));
                        }
                    }
                    // lid holds rhs's date and rid holds lhs's, so negating lid.compareTo(rid)
                    // gives ascending string order. An empty date on rhs returns 1, which sorts
                    // empty dates first. String order equals date order only while all dates share
                    // one zero-padded layout.
                    Collections.sort(data, new Comparator<YJData>() {
                        //按日期升序
                        @Override
                        public int compare(YJData lhs, YJData rhs) {
                            try {
                                String lid = rhs.getDate();
                                String rid = lhs.getDate();
                                if (TextUtils.isEmpty(lid)) {
                                    return 1;
                                } else if (TextUtils.isEmpty(rid)) {
                                    return -1;
                                } else {
                                    return -lid.compareTo(rid);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Reached only if reading or comparing the dates threw; it treats lhs
                            // as the later one.
                            return 1;
                        }
                    });
                    // allData keeps the loaded list so the weekend filter can reuse it without
                    // another query.
                    allData.addAll(data);
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                return null;
            }
            return data;
        }

        @Override
        protected void onPostExecute(List<YJData> yjDatas) {
            super.onPostExecute(yjDatas);
            // A null result from a failure and an empty list both lead to the empty layout and the
            // no-data message.
            if (yjDatas != null && yjDatas.size() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
                noDataLayout.setVisibility(View.GONE);
                adapter.refreshData(yjDatas);
                /*表明宜的天数*/
                totalDay.setText(String.format(getString(R.string.yi_total_day), title,
                        yjDatas.size()));
            } else {
                recyclerView.setVisibility(View.GONE);
                noDataLayout.setVisibility(View.VISIBLE);
                totalDay.setText(String.format(getString(R.string.no_calendar_data), title));
            }
        }
    }
}
