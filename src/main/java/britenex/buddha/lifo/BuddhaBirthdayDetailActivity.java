/*
 * Shows the upcoming yearly dates of one Buddha or Bodhisattva anniversary within the next year.
 * The anniversary is chosen by the name passed in the launching Intent. initData picks a string
 * array of lunar dates by that name and repeats it for every year from 2021 to 2050. It converts
 * each date to a padded solar date and keeps those that fall within the next 365 days. It then
 * queries YJDao for each kept date and shows the sorted records in a RecyclerView through
 * CalendarDetailAdapter. The header shows today and the same day next year, each with its lunar
 * month and day. Tapping the week selector switches between all records and only those whose day
 * of week is 1 or 7.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.db.YJDao;
import britenex.buddha.entity.YJData;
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

public class BuddhaBirthdayDetailActivity extends BaseActivity {
    @Bind(R.id.title_back)
    ImageView titleBack;
    @Bind(R.id.title_name)
    TextView titleName;
    @Bind(R.id.top_layout)
    LinearLayout topLayout;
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
    /**
     * Picks the date array in initData and also forms the start of the title shown on screen and
     * in the count text.
     */
    private String typeName="";
    private String titleNames="";
    private AsyncTask<String, Void, List<YJData>> loadTask;
    private CalendarDetailAdapter adapter;
    /**
     * Starts as an empty array so the length check in initData works when the switch assigns
     * nothing.
     */
    private String[] jflist=new String[0];
    /**
     * Three stages of dates. datelist holds "year,lunarMonth,lunarDay" strings, datelist2 holds
     * the same dates as padded solar "yyyy-MM-dd", and datelist3 keeps only those inside the
     * one-year window.
     */
    private List<String> datelist=new ArrayList<>();
    private List<String> datelist2=new ArrayList<>();
    private List<String> datelist3=new ArrayList<>();
    /**
     * datass is the full sorted list from the database, and datass2 is the weekend subset that
     * toggleWeekend rebuilds. The adapter is given one or the other.
     */
    private List<YJData> datass=new ArrayList<>();
    private List<YJData> datass2=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar_detail);
        // Binding must follow setContentView and come before initView and initData, because both
        // of them use the bound views at once.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView(){
        titleImg1.setVisibility(View.GONE);
        titleImg2.setVisibility(View.GONE);
        titleText1.setVisibility(View.GONE);
        titleName1.setVisibility(View.GONE);
        titleView.setVisibility(View.GONE);
        // The selector starts unselected, so the first tap in toggleWeekend applies the weekend
        // filter.
        selectWeek.setSelected(false);
        Intent intent=getIntent();
        if(intent!=null){
            typeName=intent.getStringExtra("typeName");
            titleNames=intent.getStringExtra("titleName");
            // The shown title is the type name joined directly to the passed title, with no
            // separator.
            titleNames=typeName+titleNames;
            titleName.setText(titleNames);
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @SuppressLint("SetTextI18n")
    private void initData(){
        String dayOfWeek = TimeUtil.getWeekName(TimeUtil.getDayOfWeekFromDateTime(TimeUtil.getNowDateTime()));
        // The current date string is split on "-" into three integer parts, read as year, month
        // and day.
        int year = Integer.parseInt(TimeUtil.getNowDate().split("-")[0]);
        int mothn = Integer.parseInt(TimeUtil.getNowDate().split("-")[1]);
        int day = Integer.parseInt(TimeUtil.getNowDate().split("-")[2]);
        int[] sDate = LunarCalendarUtils.solarToLunar(year, mothn, day);
        String init="";
        // A lunar day below 11 gets the "初" prefix before its number. For example, day 5 is
        // prefixed and day 15 is not.
        if(sDate[2]<11){
            init="初";
        }
        startTime.setText(TimeUtil.toDotDate(TimeUtil.getNowDateTime())+" "+dayOfWeek+" "+LunarCalendarUtils.getChineseNumber(sDate[1])+getString(R.string.month)+init+ LunarCalendarUtils.getChineseNumber(sDate[2]));
        // The end date is the same solar month and day one year later. It is built twice: in
        // Chinese form for the dot-date display, and hyphenated to look up its day of week.
        String date=(year+1)+"年"+mothn+"月"+day+"日";
        String date2=(year+1)+"-"+mothn+"-"+day;
        int[] sDate2 = LunarCalendarUtils.solarToLunar(year+1, mothn, day);
        String dayOfWeek2 = TimeUtil.getWeekName(TimeUtil.getDayOfWeekFromDate(date2));
        String init2="";
        if(sDate2[2]<11){
            init2="初";
        }
        endTime.setText(TimeUtil.toDotDateFromChinese(date)+" "+dayOfWeek2+" "+LunarCalendarUtils.getChineseNumber(sDate2[1])+getString(R.string.month)+init2+ LunarCalendarUtils.getChineseNumber(sDate2[2]));
        // Each case maps a name to a string array. Cases that break without assigning, and names
        // that match no case, leave jflist empty, which leads to the no-data layout below.
        switch (typeName){
            case "阿弥陀佛":
                jflist =getResources().getStringArray(R.array.amitabha);
            break;
            case "观音菩萨":
                jflist =getResources().getStringArray(R.array.guanyin_bodhisattva);
                break;
            case "药王菩萨":
                jflist =getResources().getStringArray(R.array.who_bodhisattva);
                break;
            case "虚空藏菩萨":
                break;
            case "大势至菩萨":
                jflist =getResources().getStringArray(R.array.mahasthamaprapta);
                break;
            case "日光菩萨":
                jflist =getResources().getStringArray(R.array.sunlight_bodhisattva);
                break;
            case "月光菩萨":
                jflist =getResources().getStringArray(R.array.moonlight_bodhisattva);
                break;
            case "普贤菩萨":
                jflist =getResources().getStringArray(R.array.puxian_pusa);
                break;
            case "文殊菩萨":
                jflist =getResources().getStringArray(R.array.wensu_pusa);
                break;
            case "不动尊菩萨":
                break;
            case "弥勒菩萨":
                jflist =getResources().getStringArray(R.array.miller_bodhisattva);
                break;
            case "地藏菩萨":
                jflist =getResources().getStringArray(R.array.dizang_pusa);
                break;
            case "龙树菩萨":
                jflist =getResources().getStringArray(R.array.longshu_pusa);
                break;
            case "定光佛":
                jflist =getResources().getStringArray(R.array.steady_light_buddha);
                break;
            case "释迦牟尼佛":
                jflist =getResources().getStringArray(R.array.mani_buddha);
                break;
            case "善慧菩萨":
                jflist =getResources().getStringArray(R.array.good_wisdom_bodhisattva);
                break;
            case "华严菩萨":
                jflist =getResources().getStringArray(R.array.hua_yan_bodhisattva);
                break;
            case "燃灯佛":
                jflist =getResources().getStringArray(R.array.burning_lamp_buddha);
                break;
            case "金粟如来":
                jflist =getResources().getStringArray(R.array.jinsu_buddha);
                break;
            case "大日如来":
                break;
            case "准提菩萨":
                jflist =getResources().getStringArray(R.array.zhunti_pusa);
                break;
            case "伽蓝菩萨":
                jflist =getResources().getStringArray(R.array.sangharama_bodhisattva);
                break;
            case "药师佛":
                jflist =getResources().getStringArray(R.array.medicine_buddha);
                break;
            case "监斋菩萨":
                jflist =getResources().getStringArray(R.array.prison_lent_bodhisattva);
                break;
            case "韦陀菩萨":
                jflist =getResources().getStringArray(R.array.weitip_pusa);
                break;

        }
        if(jflist.length>0){
            // Every array entry is repeated for each year from 2021 to 2050 inclusive, so 3
            // entries give 90 strings. Each entry must hold "month,day" so that the joined string
            // splits into three integers in the next loop.
            for(int i=2021;i<=2050;i++){
                for(int j=0;j<jflist.length;j++){
                    datelist.add(i+","+jflist[j]);
                }
            }
        }
        int[] sDate3;
        if(datelist.size()>0){
            recyclerView.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);
            for(int i=0;i<datelist.size();i++){
                String[] strings = datelist.get(i).split(",");
                // The leap-month flag passed to lunarToSolar is false, because the anniversaries fall
                // in regular lunar months. It does not depend on the Gregorian leap-year rule.
                sDate3 = LunarCalendarUtils.lunarToSolar(Integer.parseInt(strings[0]), Integer.parseInt(strings[1]), Integer.parseInt(strings[2]), false);
                String yue="";
                String ri="";
                // Month and day are zero-padded so the result has a fixed width. For example,
                // {2021, 5, 9} becomes "2021-05-09", which keeps lexicographic order the same as
                // date order.
                if(sDate3[1]<10){
                    yue="0"+sDate3[1];
                }else {
                    yue=""+sDate3[1];
                }
                if(sDate3[2]<10){
                    ri= "0"+sDate3[2];
                }else {
                    ri= ""+sDate3[2];
                }
                datelist2.add(sDate3[0]+"-"+yue+"-"+ri);
            }
        }else {
            recyclerView.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
        }

        // The window is one year from now. 365*24*60*60 fits in an int as 31,536,000, and
        // multiplying by 1000L widens it to 31,536,000,000 ms. Both bounds are strict, so a date
        // whose parsed millis equal either bound is dropped.
        long endTime = TimeUtil.getCurrentMillis() + (365 * 24 * 60 * 60 * 1000L);
        long currentMillis = TimeUtil.getCurrentMillis();
        if(datelist2.size()>0){
            for(int i=0;i<datelist2.size();i++){
                if(TimeUtil.parseDateMillis(datelist2.get(i))>currentMillis&&TimeUtil.parseDateMillis(datelist2.get(i))<endTime){
                    datelist3.add(datelist2.get(i));
                }
            }
        }
        // The item listener is empty, so tapping a row does nothing.
        adapter=new CalendarDetailAdapter(BuddhaBirthdayDetailActivity.this, new ItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        if(datelist3.size()>0){
            for(int i=0;i<datelist3.size();i++){
                // Each window date is queried separately and its results are appended to datass.
                // The total is therefore the sum of all records found, and one date may add
                // several records.
                YJDao yjDao = new YJDao();
                List<YJData> data = new ArrayList<>();
                data = yjDao.queryIndexByDate(datelist3.get(i));
                datass.addAll(data);
            }

            // Ordering by two reversed operands and then negating gives ascending order of the
            // date strings. An entry whose date is empty is placed before one that has a date. If
            // getDate throws, the exception is printed and 1 is returned.
            Collections.sort(datass, new Comparator<YJData>() {
                @Override
                public int compare(YJData o1, YJData o2) {
                    try {
                        String tasteStr1 = o2.getDate();
                        String tasteStr2 = o1.getDate();
                        if (TextUtils.isEmpty(tasteStr1)) {
                            return 1;
                        }
                        if (TextUtils.isEmpty(tasteStr2)) {
                            return -1;
                        }
                        return String.valueOf(tasteStr1).compareTo(String.valueOf(tasteStr2)) * -1;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return 1;
                }
            });
            // The count shown is the number of database records in datass, not the number of
            // distinct dates.
            if(datass.size()>0){
                adapter.refreshData(datass);
                totalDay.setText(String.format(getString(R.string.yi_total_day),titleNames,datass.size()));
            }else {
                totalDay.setText(String.format(getString(R.string.no_calendar_data),titleNames));
            }

        }else {
            // This branch runs when no converted date falls inside the next 365 days, including
            // when jflist was empty.
            totalDay.setText(String.format(getString(R.string.no_calendar_data),titleNames));
        }
    }


    /**
     * Both the back icon and the title close the screen. Only the week selector changes the list.
     */
    @OnClick({R.id.title_back, R.id.title_name, R.id.select_week})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
            case R.id.title_name:
                finish();
                break;
            case R.id.select_week:
                toggleWeekend();
                break;

        }
    }
    /**
     * Does nothing until initData has loaded records. The selector's selected state records which
     * list is shown. Deselecting restores the full datass and its count. Selecting rebuilds
     * datass2 from records that are still within one year of now and whose day of week is 1 or 7.
     * The list is made visible first, which undoes an earlier empty-weekend state.
     */
    private void toggleWeekend() {
        if(datass.size()>0){
            recyclerView.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);
            if (selectWeek.isSelected()) {
                selectWeek.setSelected(false);
                if (adapter != null) {
                    adapter.refreshData(datass);
                }
                totalDay.setText(String.format(getString(R.string.yi_total_day),titleNames,datass.size()));
            } else {
                // datass2 is reused between taps and is cleared here so that results from an
                // earlier tap are not repeated.
                datass2.clear();
                selectWeek.setSelected(true);
                // The window is worked out again at tap time. A record that passed the check at
                // load time can drop out if the screen stays open past its date.
                long endTime = TimeUtil.getCurrentMillis() + (365 * 24 * 60 * 60 * 1000L);
                long currentMillis = TimeUtil.getCurrentMillis();
                for(int i=0;i<datass.size();i++){
                   if(TimeUtil.parseDateMillis(datass.get(i).getDate())>currentMillis&&TimeUtil.parseDateMillis(datass.get(i).getDate())<endTime){
                       // Keeps records for which TimeUtil reports day-of-week value 1 or 7.
                       if((TimeUtil.getDayOfWeekFromDate(datass.get(i).getDate())==1)||(TimeUtil.getDayOfWeekFromDate(datass.get(i).getDate())==7)){
                           datass2.add(datass.get(i));
                       }
                   }
                }
                if (adapter != null) {
                    adapter.refreshData(datass2);
                }
                if(datass2.size()>0){
                    totalDay.setText(String.format(getString(R.string.yi_total_day),titleNames,datass2.size()));
                }else {
                    // When no weekend record remains, the list is hidden and the no-data layout
                    // and message are shown instead.
                    recyclerView.setVisibility(View.GONE);
                    noDataLayout.setVisibility(View.VISIBLE);
                    totalDay.setText(String.format(getString(R.string.no_calendar_data),titleNames));
                }
            }
        }

    }
}
