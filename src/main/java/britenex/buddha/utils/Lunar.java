package britenex.buddha.utils;

import android.content.Context;

import britenex.buddha.entity.Branch;

import java.util.Calendar;

/**
 * 某个公历日期对应的农历：年月日、是否闰月、干支与生肖
 */
public class Lunar {

    static final String[] MONTHS = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};
    public final String[] monthNames = MONTHS.clone();
    private static final String[] DAY_TENS = {"初", "十", "廿", "三"};
    private static final String[] ANIMALS = {"鼠", "牛", "虎", "兔", "龙", "蛇", "马", "羊", "猴", "鸡", "狗", "猪"};

    private final Context context;
    private final int year;
    private final int month;
    private final int day;
    private final boolean leap;
    private final int dayOffset;

    public Lunar(Context context, Calendar cal) {
        this.context = context;
        int solarYear = cal.get(Calendar.YEAR);
        int solarMonth = cal.get(Calendar.MONTH) + 1;
        int solarDay = cal.get(Calendar.DAY_OF_MONTH);
        int[] lunar = LunarCalendarUtils.solarToLunar(solarYear, solarMonth, solarDay);
        year = lunar[0];
        month = lunar[1];
        day = lunar[2];
        leap = lunar[3] == 1;
        dayOffset = LunarCalendarUtils.daysFromBase(solarYear, solarMonth, solarDay);
    }

    public int getLunarYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getLunarMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    public int getLunarDay() {
        return day;
    }

    /**
     * 农历某年某月（非闰月）的天数
     */
    public int getMonthDays(int year, int month) {
        return LunarCalendarUtils.monthDays(year, month);
    }

    /**
     * 节日表的键：月日各两位，如正月初一为 "0101"；闰月没有节日，返回带 "R" 的键
     */
    public String getLunarMonthDay() {
        return monthDayKey(month, day, leap);
    }

    static String monthDayKey(int month, int day, boolean leap) {
        return (leap ? "R" : "") + (month < 10 ? "0" : "") + month + (day < 10 ? "0" : "") + day;
    }

    /**
     * 农历日的名称：初一 ... 初十、十一 ... 二十、廿一 ... 三十
     */
    public String getDayName(int day) {
        return dayName(day);
    }

    static String dayName(int day) {
        if (day == 10) {
            return "初十";
        }
        if (day == 20) {
            return "二十";
        }
        if (day == 30) {
            return "三十";
        }
        return DAY_TENS[day / 10] + LunarCalendarUtils.toChineseNumber(day % 10);
    }

    public String formatDay(int day) {
        return getDayName(day);
    }

    /**
     * 日历格子里的农历：初一显示月份（如“正月”、“闰四月”），其余显示日名
     */
    public String formatLunarDay(int day) {
        if (day == 1) {
            return monthName() + "月";
        }
        return getDayName(day);
    }

    private String monthName() {
        return (leap ? "闰" : "") + monthNames[month - 1];
    }

    /**
     * 生肖年，如 "龙年"
     */
    public String getYearLabel() {
        return ANIMALS[(year - 4) % 12] + "年";
    }

    /**
     * 干支年与生肖，如 "甲辰龙年"
     */
    public String getDetail() {
        return CalendarUtils.getGanZhi(yearCyl()) + getYearLabel();
    }

    /**
     * 年、月、日的六十甲子序号
     */
    public Branch getBranch() {
        int monthCyl = 14 + 12 * (year - LunarCalendarUtils.MIN_YEAR) + (month - 1);
        return new Branch(yearCyl(), monthCyl, dayOffset + 40);
    }

    private int yearCyl() {
        return (year - 4) % 60;
    }

    /**
     * 如 "2024年正月初一"
     */
    public String getLunarDateString() {
        return year + "年" + monthName() + "月" + getDayName(day);
    }

    @Override
    public String toString() {
        return getLunarDateString();
    }
}
