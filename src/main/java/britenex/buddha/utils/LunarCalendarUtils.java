package britenex.buddha.utils;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * 公历与农历互换（1900-2100 年，按 ICalendar.lunarInfo 表推算）
 */
public class LunarCalendarUtils extends ICalendar {

    public static final int MIN_YEAR = 1900;
    public static final int MAX_YEAR = 2100;
    private static final String[] NUMBERS = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    /**
     * 农历某年的闰月月份，没有闰月为 0
     */
    public static int leapMonth(int year) {
        return lunarInfo[year - MIN_YEAR] & 0xf;
    }

    /**
     * 农历某年闰月的天数，没有闰月为 0
     */
    public static int leapDays(int year) {
        if (leapMonth(year) == 0) {
            return 0;
        }
        return (lunarInfo[year - MIN_YEAR] & 0x10000) != 0 ? 30 : 29;
    }

    /**
     * 农历某年某月（非闰月）的天数
     */
    public static int monthDays(int year, int month) {
        return (lunarInfo[year - MIN_YEAR] & (0x10000 >> month)) != 0 ? 30 : 29;
    }

    /**
     * 农历某年的总天数
     */
    public static int yearDays(int year) {
        int sum = 348;
        for (int bit = 0x8000; bit > 0x8; bit >>= 1) {
            if ((lunarInfo[year - MIN_YEAR] & bit) != 0) {
                sum++;
            }
        }
        return sum + leapDays(year);
    }

    /**
     * 公历日期距 1900 年 1 月 31 日（农历 1900 年正月初一）的天数
     */
    static int daysFromBase(int year, int month, int day) {
        Calendar base = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        base.clear();
        base.set(1900, Calendar.JANUARY, 31);
        Calendar date = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        date.clear();
        date.set(year, month - 1, day);
        return (int) ((date.getTimeInMillis() - base.getTimeInMillis()) / DAY_MILLIS);
    }

    /**
     * 公历转农历
     *
     * @param month 1-12
     * @return {农历年, 农历月, 农历日, 是否闰月(1/0)}
     */
    public static int[] solarToLunar(int year, int month, int day) {
        int offset = daysFromBase(year, month, day);
        int lunarYear = MIN_YEAR;
        int daysOfYear = yearDays(lunarYear);
        while (lunarYear < MAX_YEAR && offset >= daysOfYear) {
            offset -= daysOfYear;
            lunarYear++;
            daysOfYear = yearDays(lunarYear);
        }
        int leap = leapMonth(lunarYear);
        boolean isLeap = false;
        int lunarMonth = 1;
        while (true) {
            int days = isLeap ? leapDays(lunarYear) : monthDays(lunarYear, lunarMonth);
            if (offset < days) {
                break;
            }
            offset -= days;
            if (!isLeap && leap == lunarMonth) {
                isLeap = true;
            } else {
                isLeap = false;
                lunarMonth++;
            }
        }
        return new int[]{lunarYear, lunarMonth, offset + 1, isLeap ? 1 : 0};
    }

    /**
     * 农历转公历。isLeap 只在该年确有这个闰月时起作用。
     *
     * @return {公历年, 公历月(1-12), 公历日}
     */
    public static int[] lunarToSolar(int year, int month, int day, boolean isLeap) {
        int offset = 0;
        for (int y = MIN_YEAR; y < year; y++) {
            offset += yearDays(y);
        }
        int leap = leapMonth(year);
        for (int m = 1; m < month; m++) {
            offset += monthDays(year, m);
            if (m == leap) {
                offset += leapDays(year);
            }
        }
        if (isLeap && leap == month) {
            offset += monthDays(year, month);
        }
        offset += day - 1;
        Calendar date = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        date.clear();
        date.set(1900, Calendar.JANUARY, 31);
        date.add(Calendar.DAY_OF_MONTH, offset);
        return new int[]{date.get(Calendar.YEAR), date.get(Calendar.MONTH) + 1, date.get(Calendar.DAY_OF_MONTH)};
    }

    /**
     * 1-99 的中文数字：5 为“五”，15 为“十五”，20 为“二十”，21 为“二十一”
     */
    public static String toChineseNumber(int number) {
        if (number <= 10) {
            return NUMBERS[Math.max(number, 0)];
        }
        int tens = number / 10;
        int ones = number % 10;
        return (tens == 1 ? "" : NUMBERS[tens]) + "十" + (ones == 0 ? "" : NUMBERS[ones]);
    }

    public static String getChineseNumber(int number) {
        return toChineseNumber(number);
    }
}
