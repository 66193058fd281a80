/*
 * Static calendar helpers that build display strings from resource arrays read through
 * MainApplication.instance: stem-branch names, festival names, the solar term on a date and
 * weekday names. Festival arrays hold entries whose first four characters are a month-day key and
 * whose trimmed remainder is the name. The solar-term lookup adds the inherited solarTermMinutes
 * offsets to a fixed base instant and compares calendar days.
 */
package britenex.buddha.utils;

import android.content.Context;

import britenex.buddha.MainApplication;
import britenex.buddha.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class CalendarUtils extends ICalendar {

    private final static String TAG = "CalendarUtils";

    /**
     * 根据60甲子索引获取天干地支
     *
     * @param index 60甲子索引
     * @return 天干地支
     */
    public static String getGanZhi(int index) {
        String[] gan = MainApplication.instance.getResources().getStringArray(R.array.gan);
        String[] zhi = MainApplication.instance.getResources().getStringArray(R.array.zhi);
        // Stems cycle every 10 and branches every 12, so index 0 gives gan[0]+zhi[0], index 10
        // gives gan[0]+zhi[10], and the pair repeats after 60; a negative index gives a negative
        // remainder and throws.
        return gan[index % 10] + zhi[index % 12];
    }

    private static String formatDate(Date date, String format) {
        // A new formatter per call, using the default locale and time zone.
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(date);
    }

    /**
     * The lunar month-day is checked first, then the solar one, and a solar match overwrites a
     * lunar one, so the solar name wins when both hit; null is returned when neither matches.
     */
    public static String getLunarFestival(Lunar lunar, Solar solar) {
        String[] yinLiJie = MainApplication.instance.getResources().getStringArray(R.array.yin_li_jie);
        String[] yangLiJie = MainApplication.instance.getResources().getStringArray(R.array.yang_li_jie);
        String f = null;
        String m = lunar.getLunarMonthDay();
        for (int i = 0; i < yinLiJie.length; i++) {
            // Every entry must be at least four characters long, or substring throws.
            if (yinLiJie[i].substring(0, 4).equals(m)) {
                f = yinLiJie[i].substring(4, yinLiJie[i].length()).trim();
                break;
            }
        }

        // Month and day are zero-padded to two digits, e.g. March 7 gives the key 0307.
        String month = solar.getMonth() < 10 ? "0" + String.valueOf(solar.getMonth()) : String.valueOf(solar.getMonth());
        String day = solar.getDay() < 10 ? "0" + String.valueOf(solar.getDay()) : String.valueOf(solar.getDay());
        String s = month + day;
        for (int i = 0; i < yangLiJie.length; i++) {
            if (yangLiJie[i].substring(0, 4).equals(s)) {
                f = yangLiJie[i].substring(4, yangLiJie[i].length()).trim();
                break;
            }
        }



        return f;
    }


    /**
     * Same lookup and precedence as getLunarFestival over the same two arrays, but the lunar key
     * comes from LunarBuddha.
     */
    public static String getBuddhaFestival(LunarBuddha buddha, Solar solar) {
        String[] yinLiJie = MainApplication.instance.getResources().getStringArray(R.array.yin_li_jie);
        String[] yangLiJie = MainApplication.instance.getResources().getStringArray(R.array.yang_li_jie);
        String f = null;
        String m = buddha.getLunarMonthDay();
        for (int i = 0; i < yinLiJie.length; i++) {
            if (yinLiJie[i].substring(0, 4).equals(m)) {
                f = yinLiJie[i].substring(4, yinLiJie[i].length()).trim();
                break;
            }
        }

        String month = solar.getMonth() < 10 ? "0" + String.valueOf(solar.getMonth()) : String.valueOf(solar.getMonth());
        String day = solar.getDay() < 10 ? "0" + String.valueOf(solar.getDay()) : String.valueOf(solar.getDay());
        String s = month + day;
        for (int i = 0; i < yangLiJie.length; i++) {
            if (yangLiJie[i].substring(0, 4).equals(s)) {
                f = yangLiJie[i].substring(4, yangLiJie[i].length()).trim();
                break;
            }
        }

        return f;
    }

    /**
     * Returns the name of the first of the 24 terms whose computed instant falls on the same
     * calendar day as date, or an empty string.
     */
    public static String getSolarTerm(Date date) {
        String[] jie_qi_24 = MainApplication.instance.getResources().getStringArray(R.array.jie_qi_24);

        // 基准：1900年1月6日2时5分
        Calendar baseCalendar = Calendar.getInstance();
        // Months are zero-based, so 0 is January; the instant is in the default time zone.
        baseCalendar.set(1900, 0, 6, 2, 5, 0);
        Date baseDate = baseCalendar.getTime();

        // Date.getYear counts from 1900, so this is the years since the base year, e.g. 124 for
        // 2024.
        int baseYear = date.getYear();
        Calendar tempCalendar = Calendar.getInstance();
        Calendar checkCalendar = Calendar.getInstance();
        checkCalendar.setTime(date);
        int checkYear = checkCalendar.get(Calendar.YEAR);
        for (int i = 1; i <= 24; i++) {

            // 525948.76 minutes is about one tropical year, so y is the minute offset from the
            // base instant to term i; for 124 years that is about 65,217,646 minutes plus the
            // term's offset, which still fits in an int.
            double y = 525948.76 * baseYear + solarTermMinutes[i-1];
            // For term 23 in a leap checkYear one extra day of 1440 minutes is added; every term
            // also gets 5 more minutes, and the fractional minute is rounded up.
            tempCalendar.setTime(baseDate);

            // 判断是否闰年
            if (i == 23 && (((checkYear % 4 == 0) && (checkYear % 100 != 0)) || (checkYear % 400 == 0))) {
                // 如果是闰年
                tempCalendar.add(Calendar.MINUTE, (int) Math.ceil(y) + 1440 + 5);
            } else {
                tempCalendar.add(Calendar.MINUTE, (int) Math.ceil(y) + 5);
            }

            // Only year, month and day are compared, so the time of day in date does not matter.
            if (tempCalendar.get(Calendar.YEAR) == checkCalendar.get(Calendar.YEAR) &&
                    tempCalendar.get(Calendar.MONTH) == checkCalendar.get(Calendar.MONTH) &&
                    tempCalendar.get(Calendar.DATE) == checkCalendar.get(Calendar.DATE)) {
                return jie_qi_24[i-1];
            }
        }

        return "";
    }

    //获取星期
    public static String getWeekday(Context context, Calendar calendar) {
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so the weekends array must hold
        // seven names starting with Sunday.
        int i = calendar.get(Calendar.DAY_OF_WEEK);
        return context.getResources().getStringArray(R.array.weekends)[i - 1];
    }

    /**
     * 获取农历节日信息
     *
     * @return String
     */
    public static String getLunarFestivalName(Context context, Date date) {
        Calendar solarCalendar = Calendar.getInstance();
        solarCalendar.setTime(date);
        int year = solarCalendar.get(Calendar.YEAR);
        Lunar lunarCalendar = new Lunar(context, solarCalendar);

        // The solar year of date picks the list: when getMonthDays(year, 9) gives 30,
        // lunar_festive is searched, otherwise lunar_festive_1; each search returns the first
        // four-character key match, or an empty string.
        if (lunarCalendar.getMonthDays(year, 9) == 30) {
            String[] festiveLunar = MainApplication.instance.getResources().getStringArray(R.array.lunar_festive);
            String mLunarM = lunarCalendar.getLunarMonthDay();
            for (int i = 0; i < festiveLunar.length; i++) {
                if (festiveLunar[i].substring(0, 4).equals(mLunarM)) {
                    return festiveLunar[i].substring(4, festiveLunar[i].length()).trim();
                }
            }
        } else {
            String[] festiveLunar_1 = MainApplication.instance.getResources().getStringArray(R.array.lunar_festive_1);
            String mLunarM = lunarCalendar.getLunarMonthDay();
            for (int i = 0; i < festiveLunar_1.length; i++) {
                if (festiveLunar_1[i].substring(0, 4).equals(mLunarM)) {
                    return festiveLunar_1[i].substring(4, festiveLunar_1[i].length()).trim();
                }
            }
        }

        return "";
    }
}
