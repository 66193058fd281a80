/*
 * A month calendar widget that flips between two pre-built pages, each a weekday title row above a
 * six-row, seven-column grid of day cells, and refills the hidden page before sliding it in. init
 * builds both pages with drawFrame and fills the first one. setCalendarDate writes into the page
 * held by currentCalendar: day numbers, a label taken from a cached BudCalendar, and an experience
 * marker, while recording each cell's yyyy-MM-dd string in dates. A fling, lastMonth or nextMonth
 * swaps currentCalendar, moves calendarYear, calendarMonth and first_calendar, refills, flips and
 * reports the new month. Cell clicks read dates, notify the click listener and move the selection
 * highlight tracked in cacheView, text and selectedDayNumber.
 */
package britenex.buddha.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import britenex.buddha.R;
import britenex.buddha.entity.BudCalendar;
import britenex.buddha.entity.ExperienceBean;
import britenex.buddha.utils.DateUtil;
import britenex.buddha.utils.Lunar;
import britenex.buddha.utils.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Adds two page layouts as its children, so with two pages showNext and showPrevious both reveal
 * the page that is off screen. It is also its own gesture listener, turning horizontal flings into
 * month changes.
 */
public class KCalendar extends ViewFlipper implements GestureDetector.OnGestureListener {
    /**
     * Grid size. The dates array near the end of the class is sized from these fields, which works
     * because these initializers come earlier in textual order.
     */
    private int ROWS_TOTAL = 6;
    private int COLS_TOTAL = 7;
    /**
     * Static cache of BudCalendar objects keyed by yyyy-MM-dd strings and shared by every
     * KCalendar instance. Nothing in this class removes entries, so each date is computed at most
     * once per process.
     */
    public static HashMap<String, BudCalendar> budCalendarCache = new HashMap<>();
    private LinearLayout firstCalendar;
    private LinearLayout secondCalendar;
    /**
     * The page that setCalendarDate and getDateView work on. After a month change it is the page
     * being flipped in.
     */
    private LinearLayout currentCalendar;

    private OnCalendarClickListener onCalendarClickListener;
    private OnCalendarDateChangedListener onCalendarDateChangedListener;

    private Animation push_left_in;
    private Animation push_left_out;
    private Animation push_right_in;
    private Animation push_right_out;

    private GestureDetector gd;
    /**
     * Set to today's day number when today is drawn. last_col and last_row hold the grid position
     * of the selected cell, and last_col picks the weekend or weekday text colour when that cell
     * is deselected.
     */
    private int currentDay = 1;
    private int last_col = 0;
    private int last_row = 0;
    /**
     * Static colours are overwritten by initColor each time an instance is built, so every
     * instance shares the values from the latest context.
     */
    public static int COLOR_TX_THIS_MONTH_DAY;
    public static int COLOR_TX_THIS_MONTH_WEEK;
    public static int COLOR_TX_WEEK_TITLE;
    public static int COLOR_BG_WEEK_TITLE;
    public static int COLOR_TX_OTHER_MONTH_DAY;
    private int COLOR_lastMonthColor;
    public static int COLOR_BG_CALENDAR;


    /**
     * The cell now showing the selection highlight, with its yyyy-MM-dd date kept in text. The
     * click handler restores this cell's normal look before it highlights a new one.
     */
    private View cacheView;
    private String[] weekday = new String[0];
    /**
     * Set to day 1 of the shown month. Month changes mutate it in place and pass this same object
     * to the date-changed listener.
     */
    private Calendar first_calendar;
    /**
     * Captured once at construction and never updated afterwards, so the today highlight stays on
     * the same date for the life of the widget.
     */
    private Calendar today_calendar;
    private List<ExperienceBean> mDataList = new ArrayList<>();
    /**
     * Zero-based like Calendar.MONTH; public getters and listener callbacks add one.
     */
    private int calendarYear;
    private int calendarMonth;
    String text;
    /**
     * Scratch calendar reused by filling, day counting and BudCalendar lookups. Each user sets the
     * fields it needs before reading it.
     */
    private Calendar tempCalendar = Calendar.getInstance();
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Square cells, one seventh of the screen width, shared statically by all instances.
     */
    public static int cellWidth;
    public static int cellHeight;
    /**
     * The day of the month to keep selected across month changes. setCalendarDate clamps it to the
     * new month's length and then selects that day again.
     */
    public int selectedDayNumber;

    public KCalendar(Context context) {
        super(context);
        init();
    }

    public KCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Order matters here: weekday, colours and cell size must be ready before drawFrame builds the
     * pages, and currentCalendar and first_calendar must be set before setCalendarDate fills
     * cells.
     */
    private void init() {
        // Must hold at least seven strings, because drawFrame indexes weekday[0] to weekday[6].
        weekday = getContext().getResources().getStringArray(R.array.weekend_title);
        initColor();
        // Example: a screen 1080 pixels wide gives cells of 154 pixels, since 1080 / 7 = 154.28
        // and the cast truncates it.
        cellWidth = (int) (Utils.getScreenSize(getContext()).x * 1f / 7);
        cellHeight = cellWidth;
        today_calendar = Calendar.getInstance();
        today_calendar.setTime(new Date());


        setBackgroundColor(COLOR_BG_CALENDAR);
        gd = new GestureDetector(getContext(), this);


        push_left_in = AnimationUtils.loadAnimation(getContext(),
                R.anim.push_left_in);
        push_left_out = AnimationUtils.loadAnimation(getContext(),
                R.anim.push_left_out);
        push_right_in = AnimationUtils.loadAnimation(getContext(),
                R.anim.push_right_in);
        push_right_out = AnimationUtils.loadAnimation(getContext(),
                R.anim.push_right_out);
        // All four slide animations run for 400 ms, so a month flip takes the same time in either
        // direction.
        push_left_in.setDuration(400);
        push_left_out.setDuration(400);
        push_right_in.setDuration(400);
        push_right_out.setDuration(400);


        firstCalendar = new LinearLayout(getContext());
        firstCalendar.setOrientation(LinearLayout.VERTICAL);
        firstCalendar.setLayoutParams(new LinearLayout.LayoutParams(
                LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));

        secondCalendar = new LinearLayout(getContext());
        secondCalendar.setOrientation(LinearLayout.VERTICAL);
        secondCalendar.setLayoutParams(new LinearLayout.LayoutParams(
                LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));

        // Both pages get the same structure: child 0 is the weekday title row and child 1 is the
        // six-row grid. getDateView and the row-hiding code depend on this.
        this.addView(firstCalendar);
        this.addView(secondCalendar);
        drawFrame(firstCalendar);
        drawFrame(secondCalendar);

        currentCalendar = firstCalendar;
        calendarYear = today_calendar.get(Calendar.YEAR);
        calendarMonth = today_calendar.get(Calendar.MONTH);
        // Day 1 of today's month; the time-of-day fields keep their current values.
        Calendar cal_temp = Calendar.getInstance();
        cal_temp.set(Calendar.YEAR, calendarYear);
        cal_temp.set(Calendar.MONTH, calendarMonth);
        cal_temp.set(Calendar.DATE, 1);
        first_calendar = cal_temp;
        setCalendarDate();
    }

    /**
     * 画日历框架
     */
    private void drawFrame(LinearLayout layout) {
        // The title row sits above the grid, with 5-pixel top and bottom margins.
        LinearLayout weekTitleLayout = new LinearLayout(getContext());
        weekTitleLayout.setBackgroundColor(COLOR_BG_WEEK_TITLE);
        weekTitleLayout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        titleParams.setMargins(0, 5, 0, 5);
        weekTitleLayout.setLayoutParams(titleParams);
        layout.addView(weekTitleLayout);
        for (int j = 0; j < COLS_TOTAL; j++) {
            TextView textView = new TextView(getContext());
            textView.setGravity(Gravity.CENTER);
            textView.setText(weekday[j]);
            textView.setTextColor(COLOR_TX_WEEK_TITLE);
            // Zero width with weight 1 splits the title row into seven equal columns.
            textView.setLayoutParams(new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            weekTitleLayout.addView(textView);
        }


        LinearLayout innerLayout = new LinearLayout(getContext());
        innerLayout.setOrientation(LinearLayout.VERTICAL);
        innerLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
        layout.addView(innerLayout);

        for (int i = 0; i < ROWS_TOTAL; i++) {
            LinearLayout linearLayout = new LinearLayout(getContext());
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout.setLayoutParams(new LinearLayout.LayoutParams(
                    LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
            innerLayout.addView(linearLayout);

            for (int j = 0; j < COLS_TOTAL; j++) {
                // Each cell is inflated from calender_cell, which must contain calendar_date,
                // calendar_describe and calendar_experience_tip, since every fill and click looks
                // them up.
                RelativeLayout s = (RelativeLayout) View.inflate(getContext(), R.layout.calender_cell, null);
                s.setLayoutParams(new LinearLayout.LayoutParams(cellWidth, cellHeight));
                linearLayout.addView(s);
                s.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        int col = 0;
                        int row = 0;
                        // The same listener serves every cell on both pages. The column is the
                        // cell's index within its row layout, and the row is that row's index
                        // within the grid layout.
                        for (int i = 0; i < ((ViewGroup) v.getParent()).getChildCount(); i++) {
                            if (v.equals(((ViewGroup) v.getParent()).getChildAt(i))) {
                                col = i;
                                break;
                            }
                        }
                        for (int i = 0; i < ((ViewGroup) v.getParent().getParent()).getChildCount(); i++) {
                            if (v.getParent().equals(((ViewGroup) v.getParent().getParent()).getChildAt(i))) {
                                row = i;
                                break;
                            }
                        }
                        // All selection work happens only when a click listener is set. Without
                        // one, clicks change nothing, including the clicks that setCalendarDate
                        // posts.
                        if (onCalendarClickListener != null) {
                            onCalendarClickListener.onCalendarClick(row, col,
                                    dates[row][col]);

                            // Reads the month from yyyy-MM-dd: for 2024-03-15 the text between the
                            // first and last dash is 03, which gives 3.
                            String temp = dates[row][col];
                            int month = Integer.parseInt(temp.substring(
                                    temp.indexOf("-") + 1, temp.lastIndexOf("-")));

                            // A month one away in either direction, including the December/January
                            // wrap (1 - 12 = -11), marks a leading or trailing cell. The listener
                            // has already been told about the click, but the highlight does not
                            // move.
                            if (getCalendarMonth() - month == 1
                                    || getCalendarMonth() - month == -11
                                    || month - getCalendarMonth() == 1
                                    || month - getCalendarMonth() == -11) {
                                return;
                            }
                            // Restores the previous selection: a white background, the weekend or
                            // weekday text colour chosen by its column, and its label rebuilt from
                            // the BudCalendar for its date.
                            if (cacheView != null) {
                                // These locals shadow the fields of the same names. text is
                                // yyyy-MM-dd, so part 0 is the year, part 1 the 1-based month and
                                // part 2 the day.
                                int currentDay = Integer.parseInt(text.split("-")[2]);
                                int calendarYear = Integer.parseInt(text.split("-")[0]);
                                int calendarMonth = Integer.parseInt(text.split("-")[1]);
                                cacheView
                                        .setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
                                if (last_col == 0 || last_col == 6)
                                    ((TextView) cacheView.findViewById(R.id.calendar_date))
                                            .setTextColor(COLOR_TX_THIS_MONTH_WEEK);
                                else {
                                    ((TextView) cacheView.findViewById(R.id.calendar_date))
                                            .setTextColor(COLOR_TX_THIS_MONTH_DAY);
                                }
                                initBudCalenderToTextView((TextView) cacheView.findViewById(R.id.calendar_describe), null, text);
                                // If the old selection was today, it gets the today background
                                // instead of plain white. MONTH + 1 is compared because text holds
                                // a 1-based month.
                                if (today_calendar.get(Calendar.DATE) == currentDay
                                        && today_calendar.get(Calendar.MONTH) + 1 == calendarMonth
                                        && today_calendar.get(Calendar.YEAR) == calendarYear) {
                                    cacheView
                                            .setBackgroundResource(R.drawable.calendar_current_selected_bg);
                                }
                            }
                            // Remembering the day number lets a later month change select the same
                            // day again.
                            BudCalendar cal = getBudCalendarByDateString(dates[row][col]);
                            selectedDayNumber = cal.getSolar().getDay();
                            RelativeLayout view = getDateView(row, col);
                            view.setBackgroundResource(R.drawable.calendar_selected_icon);
                            setTextViewSelectedColor(view);
                            ((TextView) view.findViewById(R.id.calendar_date)).setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                            ((TextView) view.findViewById(R.id.calendar_describe)).setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                            // Recording the new cell and its date is what lets the next click undo
                            // this highlight.
                            cacheView = view;
                            text = dates[row][col];
                            last_col = col;
                            last_row = row;
                        }
                    }
                });
            }
        }
    }

    /**
     * 设置每个月的View的Date
     */
    private void setCalendarDate() {
        // Ranges from 0 for Sunday to 6 for Saturday. It is both the column of day 1 and the
        // number of leading cells taken from the previous month.
        int first_day = first_calendar.get(Calendar.DAY_OF_WEEK) - 1;// 週日是1，週六是7
        int currentMonthMax = getDateNum(first_calendar.get(Calendar.YEAR),
                first_calendar.get(Calendar.MONTH));
        int currentMonthDay = 1;
        int nextMonthDay = 1;
        // Counts the trailing next-month cells. The check after row 5 uses this count to hide that
        // row.
        int nextMonthCellCount = 0;

        for (int i = 0; i < ROWS_TOTAL; i++) {
            for (int j = 0; j < COLS_TOTAL; j++) {
                // All leading cells are filled in one pass when the loop is at row 0, column 0.
                // When day 1 falls on Sunday there are none, and the loop goes straight to the
                // current-month branch.
                if (i == 0 && j == 0 && first_day != 0) {
                    int temp_last_year = first_calendar.get(Calendar.YEAR);
                    int temp_last_month;
                    // January's previous month is December of the year before.
                    if (first_calendar.get(Calendar.MONTH) == 0) {
                        temp_last_year = temp_last_year - 1;
                        temp_last_month = 11;
                    } else {
                        temp_last_month = first_calendar.get(Calendar.MONTH) - 1;
                    }
                    int max = getDateNum(temp_last_year, temp_last_month);
                    // Example: day 1 on a Wednesday gives first_day 3. With a 30-day previous
                    // month, the leading cells show 28, 29 and 30.
                    int last_firstday = max - first_day + 1;
                    for (int k = 0; k < first_day; k++) {

                        int tempDay = last_firstday + k;
                        RelativeLayout relativeLayout = getDateView(i, k);
                        initCellBg(relativeLayout);
                        TextView describeTextView = null;
                        TextView textView = null;
                        View experienceTip = null;
                        if (relativeLayout.getChildCount() > 0) {
                            textView = (TextView) relativeLayout.findViewById(R.id.calendar_date);
                            describeTextView = (TextView) relativeLayout.findViewById(R.id.calendar_describe);
                            experienceTip = relativeLayout.findViewById(R.id.calendar_experience_tip);
                        }
                        // getDateNum has just cleared tempCalendar, so year, month and day are all
                        // set before getTime.
                        tempCalendar.set(Calendar.YEAR, temp_last_year);
                        tempCalendar.set(Calendar.MONTH, temp_last_month);
                        tempCalendar.set(Calendar.DATE, tempDay);

                        Date date = tempCalendar.getTime();
                        String dateStr = format(date);
                        textView.setText(Integer.toString(tempDay));
                        textView.setTextColor(COLOR_lastMonthColor);
                        initBudCalenderToTextView(describeTextView, date, dateStr);
                        describeTextView.setTextColor(COLOR_lastMonthColor);
                        dates[i][k] = dateStr;
                        experienceTip.setVisibility(View.INVISIBLE);
                    }
                    // The for loop's j++ then lands on first_day, the column of day 1.
                    j = first_day - 1;
                } else {
                    RelativeLayout relativeLayout = getDateView(i, j);
                    initCellBg(relativeLayout);
                    TextView textView = null;// 日
                    TextView describeTextView = null;
                    View experienceTip = null;
                    if (relativeLayout != null) {
                        if (relativeLayout.getChildCount() > 0) {
                            textView = (TextView) relativeLayout.findViewById(R.id.calendar_date);
                            describeTextView = (TextView) relativeLayout.findViewById(R.id.calendar_describe);
                            experienceTip = relativeLayout.findViewById(R.id.calendar_experience_tip);
                        }
                        if (currentMonthDay <= currentMonthMax) {
                            tempCalendar.set(Calendar.YEAR, first_calendar.get(Calendar.YEAR));
                            tempCalendar.set(Calendar.MONTH, first_calendar.get(Calendar.MONTH));
                            tempCalendar.set(Calendar.DATE, currentMonthDay);

                            Date date = tempCalendar.getTime();
                            String dateStr = format(date);
                            dates[i][j] = dateStr;
                            textView.setText(Integer.toString(currentMonthDay));
                            initBudCalenderToTextView(describeTextView, date, dateStr);
                            // The marker shows when any experience entry falls on this day. The
                            // lookup key is built with DateUtil.formatDateTime rather than the
                            // yyyy-MM-dd string.
                            if (getExperienceTip(DateUtil.formatDateTime(date)) != null) {
                                experienceTip.setVisibility(View.VISIBLE);
                            } else {
                                experienceTip.setVisibility(View.INVISIBLE);
                            }
                            // Example: a selected day of 31, on moving to a 28-day February,
                            // becomes 28, so the last day is selected instead.
                            if (tempCalendar.getActualMaximum(Calendar.DAY_OF_MONTH) <= selectedDayNumber) {
                                selectedDayNumber = tempCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
                            }
                            // The matching cell is highlighted now and clicked through post. The
                            // click handler therefore runs after this fill has finished and dates
                            // is complete.
                            if (tempCalendar.get(Calendar.DAY_OF_MONTH) == selectedDayNumber) {
                                relativeLayout.setBackgroundResource(R.drawable.calendar_selected_bg2);
                                final RelativeLayout relativeLayout1 = relativeLayout;
                                relativeLayout.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        relativeLayout1.performClick();
                                    }
                                });

                            }

                            // Today overrides the selected-day highlight and sets
                            // selectedDayNumber to today. Posted clicks run in order, and any
                            // later cell no longer matches, so today ends up selected whenever it
                            // falls in the shown month.
                            if (today_calendar.get(Calendar.DATE) == currentMonthDay
                                    && today_calendar.get(Calendar.MONTH) == first_calendar
                                    .get(Calendar.MONTH)
                                    && today_calendar.get(Calendar.YEAR) == first_calendar
                                    .get(Calendar.YEAR)) {
                                currentDay = currentMonthDay;
                                textView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                                describeTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                                relativeLayout.setBackgroundResource(R.drawable.calendar_selected_icon);
                                selectedDayNumber = today_calendar.get(Calendar.DATE);
                                Log.i("test", "sel:" + selectedDayNumber);
                                final RelativeLayout relativeLayout1 = relativeLayout;
                                relativeLayout.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        relativeLayout1.performClick();
                                    }
                                });
                            } else {
                                // Columns 0 and 6, Sunday and Saturday, use the weekend text
                                // colour.
                                if (j == 0 || j == 6) {
                                    textView.setTextColor(COLOR_TX_THIS_MONTH_WEEK);
                                } else {
                                    textView.setTextColor(COLOR_TX_THIS_MONTH_DAY);
                                }
                            }
                            currentMonthDay++;
                        } else {
                            // Trailing cells continue with days 1, 2, and so on of the following
                            // month, drawn in the same colour as the leading cells.
                            if (first_calendar.get(Calendar.MONTH) == 11) {
                                // 表示是年末,要显示明年第一个月
                                tempCalendar.set(Calendar.YEAR, first_calendar.get(Calendar.YEAR) + 1);
                                tempCalendar.set(Calendar.MONTH, 0);
                                tempCalendar.set(Calendar.DATE, nextMonthDay);
                                Date date = tempCalendar.getTime();
                                dates[i][j] = format(date);
                            } else {
                                tempCalendar.set(Calendar.YEAR, first_calendar.get(Calendar.YEAR));
                                tempCalendar.set(Calendar.MONTH, first_calendar.get(Calendar.MONTH) + 1);
                                tempCalendar.set(Calendar.DATE, nextMonthDay);
                                Date date = tempCalendar.getTime();
                                dates[i][j] = format(date);
                            }
                            String dateStr = dates[i][j];
                            nextMonthCellCount++;
                            textView.setText(nextMonthDay + "");
                            textView.setTextColor(COLOR_lastMonthColor);
                            initBudCalenderToTextView(describeTextView, tempCalendar.getTime(), dateStr);
                            describeTextView.setTextColor(COLOR_lastMonthColor);
                            experienceTip.setVisibility(View.INVISIBLE);
                            nextMonthDay++;
                        }
                    }
                }
            }
            // Trailing cells are contiguous at the end of the grid, so a count of seven or more
            // means row 5 holds only next-month days, and it is hidden on both pages. Example: a
            // 28-day month starting on Sunday fills rows 0 to 3 and leaves 14 trailing cells, so
            // row 5 is hidden while row 4 stays.
            if (i == 5) {
                if (nextMonthCellCount >= 7) {
                    for (int m = 0; m < COLS_TOTAL; m++) {
                        ((RelativeLayout) ((LinearLayout) ((LinearLayout) firstCalendar.getChildAt(1)).getChildAt(i))
                                .getChildAt(m)).setVisibility(View.GONE);
                        ((RelativeLayout) ((LinearLayout) ((LinearLayout) secondCalendar.getChildAt(1)).getChildAt(i))
                                .getChildAt(m)).setVisibility(View.GONE);
                    }
                }
            }
        }

    }

    /**
     * All values except COLOR_lastMonthColor go into static fields, so building a new instance
     * changes them for every instance.
     */
    private void initColor() {
        COLOR_TX_THIS_MONTH_DAY = ContextCompat.getColor(getContext(), R.color.color_45);
        COLOR_TX_THIS_MONTH_WEEK = ContextCompat.getColor(getContext(), R.color.color_b7641e);
        COLOR_TX_WEEK_TITLE = ContextCompat.getColor(getContext(), R.color.color_9B);
        COLOR_BG_WEEK_TITLE = ContextCompat.getColor(getContext(), R.color.white);
        COLOR_TX_OTHER_MONTH_DAY = ContextCompat.getColor(getContext(), R.color.color_C2);
        COLOR_BG_CALENDAR = ContextCompat.getColor(getContext(), R.color.white);
        COLOR_lastMonthColor = ContextCompat.getColor(getContext(), R.color.color_f7);
    }

    /**
     * 初始化历
     */
    public void showCalendar() {
        // Jumps to today's month on the current page, with no flip animation and no date-changed
        // callback.
        Calendar calendar = Calendar.getInstance();
        Date date = new Date();
        calendar.setTime(date);
        calendarYear = calendar.get(Calendar.YEAR);
        calendarMonth = calendar.get(Calendar.MONTH);
        first_calendar.set(Calendar.YEAR, calendarYear);
        first_calendar.set(Calendar.MONTH, calendarMonth);
        first_calendar.set(Calendar.DATE, 1);
        setCalendarDate();

    }

    /**
     * 初始化历
     */
    public void showCalendar(int year, int month) {
        // month is 1-based: showCalendar(2024, 1) stores calendarMonth 0 and shows January.
        calendarYear = year;
        calendarMonth = month - 1;
        first_calendar.set(Calendar.YEAR, year);
        first_calendar.set(Calendar.MONTH, calendarMonth);
        first_calendar.set(Calendar.DATE, 1);
        setCalendarDate();
    }

    /**
     * 上一个月
     */
    public synchronized void lastMonth() {
        // Swaps pages first, so setCalendarDate fills the page that is off screen; showPrevious
        // then brings it in with the right-push animations.
        if (currentCalendar == firstCalendar)
            currentCalendar = secondCalendar;
        else
            currentCalendar = firstCalendar;
        this.setInAnimation(push_right_in);
        this.setOutAnimation(push_right_out);

        // The January wrap moves to December of the year before.
        if (calendarMonth == 0) {
            calendarYear = calendarYear - 1;
            calendarMonth = 11;
        } else {
            calendarMonth = calendarMonth - 1;
        }
        first_calendar.set(Calendar.YEAR, calendarYear);
        first_calendar.set(Calendar.MONTH, calendarMonth);
        first_calendar.set(Calendar.DATE, 1);
        setCalendarDate();
        this.showPrevious();
        if (onCalendarDateChangedListener != null) {
            // The listener receives the shared first_calendar and a 1-based month. Example: going
            // back from January 2024 reports 2023 and 12.
            onCalendarDateChangedListener.onCalendarDateChanged(first_calendar, calendarYear,
                    calendarMonth + 1);
        }
    }

    /**
     * 下一个月
     */
    public synchronized void nextMonth() {
        // Mirrors lastMonth: fill the hidden page, then showNext with the left-push animations.
        if (currentCalendar == firstCalendar)
            currentCalendar = secondCalendar;
        else
            currentCalendar = firstCalendar;
        this.setInAnimation(push_left_in);
        this.setOutAnimation(push_left_out);

        // The December wrap moves to January of the next year.
        if (calendarMonth == 11) {
            calendarYear = calendarYear + 1;
            calendarMonth = 0;
        } else {
            calendarMonth = calendarMonth + 1;
        }
        first_calendar.set(Calendar.YEAR, calendarYear);
        first_calendar.set(Calendar.MONTH, calendarMonth);
        first_calendar.set(Calendar.DATE, 1);
        setCalendarDate();
        this.showNext();
        if (onCalendarDateChangedListener != null) {
            onCalendarDateChangedListener.onCalendarDateChanged(first_calendar, calendarYear,
                    calendarMonth + 1);
        }
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Returning false leaves taps to the cells below.
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each touch goes to the gesture detector before the cells, and the cells miss the event
        // only when the detector consumes it. Because onDown and onFling return false here, the
        // detector does not claim taps, and they still reach the cells.
        if (gd != null) {
            if (gd.onTouchEvent(ev)) return true;
            else return super.dispatchTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {
        // Only horizontal travel between the down and up events decides the direction. A finger
        // moving left by more than 20 pixels (from 300 to 250, say) shows the next month, and
        // moving right shows the previous one; velocity is ignored.
        if (e1.getX() - e2.getX() > 20) {
            nextMonth();
        } else if (e1.getX() - e2.getX() < -20) {
            lastMonth();
        }
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                            float distanceY) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Events that reach this view directly are also passed to the same detector.
        return gd.onTouchEvent(event);
    }

    /**
     * 计算月共多少天
     */
    private int getDateNum(int year, int month) {
        // Uses the shared tempCalendar and clears it, so any date it held is lost. Callers set all
        // of its fields again afterwards.
        Calendar cal = tempCalendar;
        cal.clear();
        cal.set(Calendar.YEAR, 1900 + year);
        cal.set(Calendar.MONTH, month);
        return cal.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * row and col are the zero-based grid position; dateFormat is the clicked cell's yyyy-MM-dd
     * string, which may belong to the month before or after.
     */
    public interface OnCalendarClickListener {
        void onCalendarClick(int row, int col, String dateFormat);

    }

    /**
     * dateMonth is 1-based, unlike Calendar.MONTH.
     */
    public interface OnCalendarDateChangedListener {
        void onCalendarDateChanged(Calendar calendar, int dateYear, int dateMonth);
    }

    /**
     * All cell dates and cache keys use this yyyy-MM-dd format.
     */
    private String format(Date date) {
        return simpleDateFormat.format(date);
    }

    /**
     * Converts the zero-based Calendar month to 1-based, so January returns 1.
     */
    public int getCalendarMonth() {
        return first_calendar.get(Calendar.MONTH) + 1;
    }

    public int getCalendarYear() {
        return first_calendar.get(Calendar.YEAR);
    }

    public void setOnCalendarClickListener(
            OnCalendarClickListener onCalendarClickListener) {
        this.onCalendarClickListener = onCalendarClickListener;
    }

    public void setOnCalendarDateChangedListener(OnCalendarDateChangedListener onCalendarDateChangedListener) {
        this.onCalendarDateChangedListener = onCalendarDateChangedListener;
    }

    /**
     * Fills a cell's label from the BudCalendar for dateStr, building and caching one when absent.
     * The cache key is the string, not date.
     */
    private void initBudCalenderToTextView(TextView textView, Date date, String dateStr) {
        BudCalendar budCalendar;
        if (budCalendarCache.containsKey(dateStr)) {
            budCalendar = budCalendarCache.get(dateStr);
        } else {
            if (date != null) {
                tempCalendar.setTime(date);
            } else {
                // A null date means only the string is known, as in the click handler's restore
                // path, so the string is parsed. On a ParseException tempCalendar keeps whatever
                // date it last held.
                try {
                    date = simpleDateFormat.parse(dateStr);
                    tempCalendar.setTime(date);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

            budCalendar = new BudCalendar(getContext(), tempCalendar);
            budCalendarCache.put(dateStr, budCalendar);
        }

        // Label priority: Chinese festival, then solar term, both in the same accent colour;
        // otherwise the lunar festival, or the lunar day when there is no festival.
        if (!TextUtils.isEmpty(budCalendar.getChineseFestival())) {
            textView.setText(budCalendar.getChineseFestival());
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_b7641e));
        } else if (!TextUtils.isEmpty(budCalendar.getSolarTerms())) {
            textView.setText(budCalendar.getSolarTerms());
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_b7641e));
        } else {
            String lunarFestival = budCalendar.getLunarFestival().trim();
            try {
                // Strips the three-character prefix 本月为 only when something follows it.
                if (!TextUtils.isEmpty(lunarFestival) && lunarFestival.startsWith("本月为") && lunarFestival.length() > 3) {
                    lunarFestival = lunarFestival.substring(3, lunarFestival.length());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (TextUtils.isEmpty(lunarFestival)) {
                Lunar lunar = budCalendar.getLunar();
                String tip = lunar.formatLunarDay(lunar.getLunarDay());
                textView.setText(tip);
            } else {
                try {
                    if (lunarFestival.contains("!")) {
                        lunarFestival = lunarFestival.replace("!", " ");
                    }
                    if (lunarFestival.contains(",")) {
                        lunarFestival = lunarFestival.replace(",", " ");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Longer labels are cut to their first three characters, so a six-character label
                // shows only its first three.
                if (lunarFestival.length() > 3) {
                    textView.setText(lunarFestival.substring(0, 3).trim());
                } else {
                    textView.setText(lunarFestival);
                }


            }
            // Callers that draw leading or trailing cells override this colour afterwards.
            textView.setTextColor(COLOR_TX_OTHER_MONTH_DAY);

        }
    }

    /**
     * Returns the cached BudCalendar or builds and caches a new one. When dateStr does not parse
     * as yyyy-MM-dd it returns null and caches nothing.
     */
    public BudCalendar getBudCalendarByDateString(String dateStr) {
        BudCalendar budCalendar = null;
        if (budCalendarCache.containsKey(dateStr)) {
            budCalendar = budCalendarCache.get(dateStr);
        } else {
            try {
                Date date = simpleDateFormat.parse(dateStr);
                tempCalendar.setTime(date);
                budCalendar = new BudCalendar(getContext(), tempCalendar);
                budCalendarCache.put(dateStr, budCalendar);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return budCalendar;
    }

    /**
     * A linear scan that returns the first entry created on the same day as dateStr. It returns
     * null for a null or empty list, for no match, or when the comparison throws.
     */
    public ExperienceBean getExperienceTip(String dateStr) {

        ExperienceBean experienceBeans = null;
        try {
            if (mDataList != null && mDataList.size() > 0) {

                for (int i = 0; i < mDataList.size(); i++) {
                    if (DateUtil.isSameDay(mDataList.get(i).getCreateTime(), dateStr)) {
                        experienceBeans = mDataList.get(i);
                        break;
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return experienceBeans;

    }

    /**
     * Stores the given list reference and redraws the current page so the experience markers match
     * the new entries.
     */
    public void setDataList(List<ExperienceBean> mDataList) {
        this.mDataList = mDataList;
        setCalendarDate();
    }

    /**
     * The date string for each cell of the page filled last, read by the click handler. Each
     * setCalendarDate call writes all 42 entries.
     */
    private String[][] dates = new String[ROWS_TOTAL][COLS_TOTAL];

    /**
     * Sets the date and label of the given cell to white, to contrast with the selected
     * background.
     */
    public void setTextViewSelectedColor(RelativeLayout relativeLayout) {

        TextView textView = (TextView) relativeLayout.findViewById(R.id.calendar_date);
        TextView describeTextView = (TextView) relativeLayout.findViewById(R.id.calendar_describe);
        textView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        describeTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
    }

    /**
     * Child 1 of the page is the grid layout, since child 0 is the title row. row runs from 0 to 5
     * and col from 0 to 6.
     */
    public RelativeLayout getDateView(int row, int col) {
        return (RelativeLayout) ((LinearLayout) ((LinearLayout) currentCalendar.getChildAt(1)).getChildAt(row)).getChildAt(col);
    }

    /**
     * Resets a cell to white and visible before each fill, which clears old highlights and any row
     * hidden for the previous month.
     */
    private void initCellBg(RelativeLayout relativeLayout) {
        relativeLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
        relativeLayout.setVisibility(View.VISIBLE);
    }

}
