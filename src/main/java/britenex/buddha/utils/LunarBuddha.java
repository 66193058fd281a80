package britenex.buddha.utils;

import java.util.Calendar;

/**
 * 不依赖 Context 的农历日期，用于佛历年（农历四月初八起算）和佛教节日
 */
public class LunarBuddha {

    private final int year;
    private final int month;
    private final int day;
    private final boolean leap;

    public LunarBuddha(Calendar cal) {
        int[] lunar = LunarCalendarUtils.solarToLunar(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1,
                cal.get(Calendar.DAY_OF_MONTH));
        year = lunar[0];
        month = lunar[1];
        day = lunar[2];
        leap = lunar[3] == 1;
    }

    /**
     * 农历年
     */
    public int getYear() {
        return year;
    }

    /**
     * 节日表的键，同 Lunar.getLunarMonthDay
     */
    public String getLunarMonthDay() {
        return Lunar.monthDayKey(month, day, leap);
    }

    /**
     * 如 "正月初一"、"闰四月十五"
     */
    @Override
    public String toString() {
        return (leap ? "闰" : "") + Lunar.MONTHS[month - 1] + "月" + Lunar.dayName(day);
    }
}
