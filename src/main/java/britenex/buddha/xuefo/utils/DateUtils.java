/*
 * Static helpers that build display text for a given "yyyy-MM-dd" date or for the current moment.
 * Date strings are split on '-', and the month is lowered by one for Calendar. BudCalendar and
 * Lunar then supply the lunar month and day names, year label, branch, festivals and solar terms.
 * Solar fields are zero-padded to two digits. getJi and getYi look the date up through YJDao and
 * return "" when no row exists.
 */
package britenex.buddha.xuefo.utils;

import android.content.Context;
import android.text.TextUtils;

import britenex.buddha.R;
import britenex.buddha.db.YJDao;
import britenex.buddha.entity.Branch;
import britenex.buddha.entity.BudCalendar;
import britenex.buddha.entity.YJData;
import britenex.buddha.utils.Lunar;
import britenex.buddha.utils.Solar;

import java.util.Calendar;

/**
 * 日期相关的工具类
 */

public class DateUtils {

    /**
     * Result: lunar label, lunar month name, month word, day name, year label in parentheses, then
     * the branch text.
     */
    public static String getLunarAndBranchOn(Context context, String date) {
        // "2020-03-05" splits into ["2020","03","05"]. A string with fewer than three parts or
        // non-numeric parts throws, and nothing here catches it.
        String[] array = date.split("-");

        Calendar calendar = Calendar.getInstance();

        // Only year, month and day are set, so hour and minute stay as they were when getInstance
        // was called.
        calendar.set(Integer.parseInt(array[0]), Integer.parseInt(array[1]) - 1, Integer.parseInt(array[2]));

        BudCalendar budCalendar = new BudCalendar(context, calendar);
        Lunar lunar = new Lunar(context, calendar);

        // monthNames is zero-based, so lunar month 1 reads index 0.
        return context.getString(R.string.lunar)
                + lunar.monthNames[lunar.getMonth() - 1]
                + context.getString(R.string.month)
                + lunar.getDayName(lunar.getDay())
                + "(" + lunar.getYearLabel() + ")"
                + budCalendar.getBranch().toString();
    }

    /**
     * 指定日期的阴历节日
     *
     * @param date yyyy-MM-dd
     * @return text
     */
    public static String getLunarFestivalOn(Context context, String date) {
        String[] array = date.split("-");

        Calendar calendar = Calendar.getInstance();

        calendar.set(Integer.parseInt(array[0]), Integer.parseInt(array[1]) - 1, Integer.parseInt(array[2]));

        BudCalendar budCalendar = new BudCalendar(context, calendar);
        return budCalendar.getLunarFestival();
    }

    /**
     * Unlike getLunarFestivalOn, this returns "" rather than the raw value when the festival is
     * null or empty.
     */
    public static String getLunarFestivalText(Context context, String date) {

        String[] array = date.split("-");

        Calendar calendar = Calendar.getInstance();

        calendar.set(Integer.parseInt(array[0]), Integer.parseInt(array[1]) - 1, Integer.parseInt(array[2]));

        BudCalendar budCalendar = new BudCalendar(context, calendar);
        if (!TextUtils.isEmpty(budCalendar.getLunarFestival()))
            return budCalendar.getLunarFestival();

        return "";
    }

    /**
     * 指定日期的阴历月日，如“正月十五”
     *
     * @param date yyyy-MM-dd
     * @return text
     */
    public static String getLunarMonthDay(Context context, String date) {
        // Same month and day pieces as getLunarAndBranchOn, but without the lunar label, year
        // label or branch.
        String[] array = date.split("-");

        Calendar calendar = Calendar.getInstance();

        calendar.set(Integer.parseInt(array[0]), Integer.parseInt(array[1]) - 1, Integer.parseInt(array[2]));

        Lunar lunar = new Lunar(context, calendar);
        return lunar.monthNames[lunar.getMonth() - 1]
                + context.getString(R.string.month)
                + lunar.getDayName(lunar.getDay());
    }

    /**
     * 获取节日简称
     *
     * @return text
     */
    public static String getShortFestival(Context context, String date) {
        // Priority order: Chinese festival, then solar term, then lunar festival, then the lunar
        // day name. Any exception along the way falls through to "".
        try {

            String[] array = date.split("-");

            Calendar calendar = Calendar.getInstance();

            calendar.set(Integer.parseInt(array[0]), Integer.parseInt(array[1]) - 1, Integer.parseInt(array[2]));

            BudCalendar budCalendar = new BudCalendar(context, calendar);

            //阳历节日
            if (!TextUtils.isEmpty(budCalendar.getChineseFestival())) {
                return budCalendar.getChineseFestival();
            }

            //优先显示二十四节气
            String s = budCalendar.getSolarTerms();
            if (!TextUtils.isEmpty(s)) {
                return s;
            }

            //显示阴历节日
            String festivals = budCalendar.getLunarFestival().trim();
            try {
                // Drops a leading "本月为" prefix of three characters, but only when more text
                // follows it.
                if (!TextUtils.isEmpty(festivals) && festivals.startsWith("本月为") && festivals.length() > 3)
                    festivals = festivals.substring(3, festivals.length());
            } catch (Exception e) {
                e.printStackTrace();
            }

            // With no festival left, the lunar day name is shown instead.
            if (TextUtils.isEmpty(festivals)) {
                Lunar lunar1 = budCalendar.getLunar();
                String monthName1 = lunar1.getDayName(lunar1.getDay());
                return monthName1;
            }


            try {
                // Turning '!' and ',' separators into spaces lets the trim after the
                // three-character cut remove a trailing separator.
                boolean b = festivals.contains("!");
                if (b) {
                    festivals = festivals.replace("!", " ");
                }

                boolean b1 = festivals.contains(",");
                if (b1) {
                    festivals = festivals.replace(",", " ");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // "AB,CD" becomes "AB CD", is cut to "AB " and trimmed to "AB".
            if (festivals.length() > 3) {
                return festivals.substring(0, 3).trim();
            }
            return festivals.trim();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * 当天阴历和支
     *
     * @param context
     * @return
     */
    public static String getTodayLunarAndBranch(Context context) {
        // Same format as getLunarAndBranchOn, built from the current date.
        Calendar calendar = Calendar.getInstance();

        BudCalendar budCalendar = new BudCalendar(context, calendar);
        Lunar lunar = new Lunar(context, calendar);

        return context.getString(R.string.lunar)
                + lunar.monthNames[lunar.getMonth() - 1]
                + context.getString(R.string.month)
                + lunar.getDayName(lunar.getDay())
                + "(" + lunar.getYearLabel() + ")"
                + budCalendar.getBranch().toString();
    }

    /**
     * 今天干支
     *
     * @param context
     * @return
     */
    public static String getTodayBranch(Context context) {
        Calendar calendar = Calendar.getInstance();

        BudCalendar budCalendar = new BudCalendar(context, calendar);
        Lunar lunar = new Lunar(context, calendar);

        String text = "";

        // Only the branch text is returned.
        text += budCalendar.getBranch().toString();

        return text;
    }

    /**
     * 带阴历的日期，仅阴历
     *
     * @return text
     */
    public static String getLunarDate(Context context) {
        Calendar calendar = Calendar.getInstance();

        BudCalendar budCalendar = new BudCalendar(context, calendar);

        Lunar lunar = new Lunar(context, calendar);

        // As getTodayLunarAndBranch, but without the branch.
        return context.getString(R.string.lunar)
                + lunar.monthNames[lunar.getMonth() - 1]
                + context.getString(R.string.month)
                + lunar.getDayName(lunar.getDay())
                + "(" + lunar.getYearLabel() + ")";
    }

    /**
     * 带阴历日期，再带干支（60甲子）
     *
     * @return text
     */
    public static String getLunarWithBranch(Context context) {
        Calendar calendar = Calendar.getInstance();

        BudCalendar budCalendar = new BudCalendar(context, calendar);
        Lunar lunar = new Lunar(context, calendar);


        Branch branch = budCalendar.getBranch();

        // Differs from getTodayLunarAndBranch only by a space before the opening parenthesis.
        return context.getString(R.string.lunar)
                + lunar.monthNames[lunar.getMonth() - 1]
                + context.getString(R.string.month)
                + lunar.getDayName(lunar.getDay())
                + " (" + lunar.getYearLabel() + ")"
                + branch.toString();
    }

    /**
     * 天干地支
     *
     * @return
     */
    public static String getBranchMMDD2(Context context) {
        Calendar calendar = Calendar.getInstance();

        BudCalendar budCalendar = new BudCalendar(context, calendar);

        Lunar lunar = new Lunar(context, calendar);


        // Prefixing "" turns whatever getBranchMMDD returns into a String.
        return "" + budCalendar.getBranch().getBranchMMDD(context);
    }

    /**
     * 计算当前时间为星期几
     *
     * @return text
     */
    public static String getWeekDay2(Context context) {
        Calendar calendar = Calendar.getInstance();

        BudCalendar budCalendar = new BudCalendar(context, calendar);

        return "" + budCalendar.getWeekDay();
    }

    /**
     * 阳历时间，包含星期
     *
     * @return text
     */
    public static String getFullDate(Context context) {
        Calendar calendar = Calendar.getInstance();

        BudCalendar budCalendar = new BudCalendar(context, calendar);
        Solar solar = budCalendar.getSolar();

        // Month and day are padded to two digits, so March 5 prints as "03" and "05".
        return solar.getYear()
                + context.getString(R.string.year)
                + (solar.getMonth() < 10 ? "0" : "") + solar.getMonth()
                + context.getString(R.string.month)
                + (solar.getDay() < 10 ? "0" : "") + solar.getDay()
                + context.getString(R.string.day)
                + budCalendar.getWeekDay();
    }

    /**
     * 阳历年月日
     *
     * @return text
     */
    public static String getYearMonthDay(Context context) {
        Calendar calendar = Calendar.getInstance();

        BudCalendar budCalendar = new BudCalendar(context, calendar);
        Solar solar = budCalendar.getSolar();

        // Unlike getFullDate, a space comes before the day number and another before the day word,
        // and no weekday is added.
        return solar.getYear()
                + context.getString(R.string.year)
                + (solar.getMonth() < 10 ? "0" : "") + solar.getMonth()
                + context.getString(R.string.month)
                + " " + (solar.getDay() < 10 ? "0" : "") + solar.getDay()
                + " " + context.getString(R.string.day);
    }

    /**
     * 年月
     *
     * @return text
     */
    public static String getYearMonth(Context context) {
        Calendar calendar = Calendar.getInstance();

        BudCalendar budCalendar = new BudCalendar(context, calendar);
        Solar solar = budCalendar.getSolar();

        return solar.getYear()
                + context.getString(R.string.year)
                + (solar.getMonth() < 10 ? "0" : "") + solar.getMonth()
                + context.getString(R.string.month);
    }

    /**
     * 月份 x月
     *
     * @return text
     */
    public static String getMonthDay(Context context) {
        Calendar calendar = Calendar.getInstance();

        BudCalendar budCalendar = new BudCalendar(context, calendar);

        Solar solar = budCalendar.getSolar();

        return (solar.getMonth() < 10 ? "0" : "") + solar.getMonth()
                + context.getString(R.string.month);
    }

    /**
     * 日期，仅显示号数
     *
     * @return text
     */
    public static String getDayOfMonth(Context context) {
        Calendar calendar = Calendar.getInstance();

        BudCalendar budCalendar = new BudCalendar(context, calendar);

        Solar solar = budCalendar.getSolar();

        // Two-digit day of the current month, such as "07".
        return (solar.getDay() < 10 ? "0" : "") + solar.getDay();
    }

    /**
     * 吉
     *
     * @param date yyyy-MM-dd
     * @return text
     */
    public static String getJi(String date) {
        // Creates a YJDao for each call and reads the stored entry for the exact date string.
        YJData data = new YJDao().queryByDate(date);

        if (data != null)
            return data.getJi();
        else
            return "";
    }

    /**
     * 宜
     *
     * @param date yyyy-MM-dd
     * @return text
     */
    public static String getYi(String date) {
        // Same lookup as getJi, returning the other field of the matched row.
        YJData data = new YJDao().queryByDate(date);

        if (data != null)
            return data.getYi();
        else
            return "";
    }

}
