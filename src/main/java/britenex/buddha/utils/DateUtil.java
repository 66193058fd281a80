/*
 * Formats, parses and compares dates and durations. Every format or parse goes through
 * formatMillis or parseMillis, which lock the shared SimpleDateFormat in use because that class
 * keeps internal state between calls. Parse failures surface as IllegalArgumentException, so
 * callers must pass text matching the format. Day boundaries use Calendar in the device's default
 * time zone. Many public methods are thin aliases that share one implementation.
 */
package britenex.buddha.utils;

import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 日期格式与时长计算。时长单位参数：0 秒，1 分钟，2 小时，3 天。
 */
public class DateUtil {

    public static final SimpleDateFormat FORMAT_DATE = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    public static final SimpleDateFormat FORMAT_DATE_TIME_SECONDS = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    /**
     * Same pattern as FORMAT_DATE_TIME_SECONDS but a separate object, so the two are locked
     * independently.
     */
    public static final SimpleDateFormat DEFAULT_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    public static final SimpleDateFormat FORMAT_SLASH_DATE_TIME = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault());
    public static final SimpleDateFormat FORMAT_TIME = new SimpleDateFormat("HH:mm", Locale.getDefault());
    /**
     * 两行日期标签：年份，"-" 之后是 "月.日"，如 "2024-05.01"（调用方按 "-" 分成两行）
     */
    public static final SimpleDateFormat FORMAT_YEAR_MONTH_DAY_DOT = new SimpleDateFormat("yyyy-MM.dd", Locale.getDefault());
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    /**
     * 时长的年月前缀：与 offsetFormat 一起把“天 时:分”读成从 1970-01-01 起的毫秒数
     */
    public static final SimpleDateFormat prefixFormat = new SimpleDateFormat("'1970-01'", Locale.getDefault());
    /**
     * Set to UTC in the static block so "1970-01-01 00:00" parses to 0; for example, "1970-01-02
     * 03:04" gives 97,440,000 ms, which is one day, three hours and four minutes.
     */
    public static final SimpleDateFormat offsetFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());

    static {
        offsetFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    /**
     * Indexed by the unit codes 0 to 3.
     */
    private static final long[] UNIT_MILLIS = {1000L, 60 * 1000L, 60 * 60 * 1000L, 24 * 60 * 60 * 1000L};
    private static final long MINUTE = 60 * 1000L;
    private static final long DAY = 24 * 60 * 60 * 1000L;

    private static long unitMillis(int unit) {
        // Out-of-range units are clamped: 7 counts as days and -1 as seconds.
        return UNIT_MILLIS[Math.max(0, Math.min(unit, UNIT_MILLIS.length - 1))];
    }

    public static String formatMillis(long millis, SimpleDateFormat format) {
        // Locks the format because these static formats are shared and not safe for concurrent
        // use.
        synchronized (format) {
            return format.format(new Date(millis));
        }
    }

    public static String formatNow(SimpleDateFormat format) {
        return formatMillis(System.currentTimeMillis(), format);
    }

    /**
     * 按格式解析为毫秒数，无法解析时抛出 IllegalArgumentException
     */
    public static long parseMillis(String text, SimpleDateFormat format) {
        try {
            synchronized (format) {
                return format.parse(text).getTime();
            }
        } catch (ParseException | NullPointerException e) {
            // Null text and unparseable text both end up here; for example, "2024/05/01" against
            // FORMAT_DATE throws.
            throw new IllegalArgumentException("bad date: " + text, e);
        }
    }

    public static long toMillis(String text, SimpleDateFormat format) {
        return parseMillis(text, format);
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" 的毫秒数
     */
    public static long parseDateTime(String text) {
        return parseMillis(text, FORMAT_DATE_TIME_SECONDS);
    }

    public static String convertDateFormat(String text, SimpleDateFormat from, SimpleDateFormat to) {
        return formatMillis(parseMillis(text, from), to);
    }

    /**
     * "yyyy-MM-dd"
     */
    public static String formatDateTime(Date date) {
        return formatMillis(date.getTime(), FORMAT_DATE);
    }

    public static String getCurrentDateTime() {
        return formatNow(FORMAT_DATE_TIME_SECONDS);
    }

    public static String getCurrentDateTimeString() {
        return formatNow(FORMAT_DATE_TIME_SECONDS);
    }

    public static String getNowDateTimeText() {
        return formatNow(FORMAT_DATE_TIME_SECONDS);
    }

    /**
     * 当前时刻，前面带一个空格：" HH:mm:ss"，接在 "yyyy-MM-dd" 后面
     */
    public static String getCurrentTime() {
        // Builds a new format on each call, so no lock is shared; the leading space is part of the
        // pattern.
        return formatNow(new SimpleDateFormat(" HH:mm:ss", Locale.getDefault()));
    }

    public static String getCurrentTime(SimpleDateFormat format) {
        return formatNow(format);
    }

    public static String getTodayDateString() {
        return formatNow(FORMAT_DATE);
    }

    public static long getTodayStart() {
        return getDayStartMillis(System.currentTimeMillis());
    }

    public static long getDayStartMillis(long millis) {
        // Uses the default time zone, so start of day means local midnight.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * n 天前的日期 "yyyy-MM-dd"
     */
    public static String getDateDaysAgo(int days) {
        Calendar calendar = Calendar.getInstance();
        // Calendar rolls back across months and years; one day before January 1 is December 31 of
        // the previous year.
        calendar.add(Calendar.DAY_OF_MONTH, -days);
        return formatMillis(calendar.getTimeInMillis(), FORMAT_DATE);
    }

    /**
     * n 天前是几号，如 "9"
     */
    public static String getDayOfMonthDaysAgo(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -days);
        return String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
    }

    public static int getDaysInCurrentMonth() {
        return Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * millis 之后 amount 个单位的时间，按 format 输出
     */
    public static String getDateAfter(long millis, int amount, int unit, SimpleDateFormat format) {
        // amount is widened to long before multiplying, so 30 days (2,592,000,000 ms) does not
        // overflow int.
        return formatMillis(millis + amount * unitMillis(unit), format);
    }

    /**
     * 两个时间之间相差的整天数（end 减 start）
     */
    public static int getDaysBetween(String start, String end, SimpleDateFormat format) {
        // Both ends are moved to local midnight first, so "2024-05-01 23:00" to "2024-05-02 01:00"
        // counts as 1.
        long startDay = getDayStartMillis(parseMillis(start, format));
        long endDay = getDayStartMillis(parseMillis(end, format));
        // Rounding absorbs a 23- or 25-hour day when daylight saving time changes in between.
        return (int) Math.round((endDay - startDay) / (double) DAY);
    }

    /**
     * 周岁：生日文字以 "yyyy-MM-dd" 开头
     */
    public static int getAge(String birthday) {
        // Both texts are cut to their first 10 characters below, so a birthday shorter than that
        // throws from substring.
        return getYearDifference(getCurrentDateTimeString(), birthday);
    }

    /**
     * later 与 earlier 之间的整年数（未到生日不算一岁）
     */
    public static int getYearDifference(String later, String earlier) {
        Calendar a = Calendar.getInstance();
        a.setTimeInMillis(parseMillis(later.substring(0, 10), FORMAT_DATE));
        Calendar b = Calendar.getInstance();
        b.setTimeInMillis(parseMillis(earlier.substring(0, 10), FORMAT_DATE));
        // Subtracts one year when later's day of the year comes before earlier's: 2024-05-01
        // against 2000-06-01 gives 24 - 1 = 23.
        int years = a.get(Calendar.YEAR) - b.get(Calendar.YEAR);
        if (a.get(Calendar.DAY_OF_YEAR) < b.get(Calendar.DAY_OF_YEAR)) {
            years--;
        }
        return years;
    }

    /**
     * 从 time（"yyyy-MM-dd HH:mm:ss"）到现在过去的分钟数
     */
    public static long getPassedMinutes(String time) {
        // Integer division drops partial minutes, and a future time gives a negative count.
        return (System.currentTimeMillis() - parseDateTime(time)) / MINUTE;
    }

    public static long getElapsedMinutes(String time) {
        return getPassedMinutes(time);
    }

    public static long getMinutesSince(String time) {
        return getPassedMinutes(time);
    }

    /**
     * 时长毫秒数折合成几个单位
     */
    public static long getElapsedUnits(long millis, int unit) {
        return millis / unitMillis(unit);
    }

    /**
     * time 加 minutes 分钟后距现在还剩的毫秒数，已过去为 0
     */
    public static long getRemainingMillis(String time, int minutes) {
        // Clamped at 0 once time plus minutes has passed.
        return Math.max(0, parseDateTime(time) + minutes * MINUTE - System.currentTimeMillis());
    }

    public static long getCountdownMillis(String time, int minutes) {
        return getRemainingMillis(time, minutes);
    }

    /**
     * 现在是否还在 time 开始的 minutes 分钟之内
     */
    public static boolean isWithinMinutes(String time, int minutes) {
        long start = parseDateTime(time);
        long now = System.currentTimeMillis();
        // Half-open window: true at start itself, false at exactly start plus minutes.
        return now >= start && now < start + minutes * MINUTE;
    }

    public static boolean isWithinDuration(String time, int minutes) {
        return isWithinMinutes(time, minutes);
    }

    public static boolean isInDuration(String time, int minutes) {
        return isWithinMinutes(time, minutes);
    }

    /**
     * end 比 start 晚 amount 个单位以上（含）
     */
    public static boolean isDurationAtLeastFormatted(String start, String end, int amount, SimpleDateFormat format, int unit) {
        // Inclusive: a difference of exactly amount units passes, unlike the strict check in
        // isTimeDiffExceeding.
        return parseMillis(end, format) - parseMillis(start, format) >= amount * unitMillis(unit);
    }

    /**
     * end 比 start 晚超过 amount 个单位
     */
    public static boolean isTimeDiffExceeding(String start, String end, int amount, SimpleDateFormat format, int unit) {
        return parseMillis(end, format) - parseMillis(start, format) > amount * unitMillis(unit);
    }

    /**
     * 从 start 到 end 超过 amount 个单位
     */
    public static boolean isIntervalOver(long start, long end, int amount, int unit) {
        // Strict: exactly amount units returns false.
        return end - start > amount * unitMillis(unit);
    }

    public static boolean isAtLeastOneDayApart(String earlier, String later) {
        // The absolute value makes the argument order irrelevant.
        return Math.abs(parseDateTime(later) - parseDateTime(earlier)) >= DAY;
    }

    /**
     * 两个时间文字是否同一天（各取前 10 位 "yyyy-MM-dd"）
     */
    public static boolean isSameDay(String a, String b) {
        // Null or too-short text counts as different days instead of throwing.
        if (a == null || b == null || a.length() < 10 || b.length() < 10) {
            return false;
        }
        // Only the first 10 characters are parsed, so different times of day still compare equal.
        return parseMillis(a.substring(0, 10), FORMAT_DATE) == parseMillis(b.substring(0, 10), FORMAT_DATE);
    }

    public static boolean isToday(long millis) {
        // Compares the local-midnight starts of both days.
        return getDayStartMillis(millis) == getTodayStart();
    }

    public static boolean isTodayFormatted(String text, SimpleDateFormat format) {
        return isToday(parseMillis(text, format));
    }

    /**
     * 分钟数转为 "x天x小时x分钟"，只写非零的部分，不足一分钟为 "0分钟"
     */
    public static String formatDuration(Context context, long minutes) {
        minutes = Math.max(0, minutes);
        StringBuilder text = new StringBuilder();
        // For example, 1501 minutes splits into 1 day, 1 hour and 1 minute, giving "1天1小时1分钟"; 60
        // gives "1小时".
        long days = minutes / (24 * 60);
        long hours = minutes % (24 * 60) / 60;
        long mins = minutes % 60;
        if (days > 0) {
            text.append(days).append("天");
        }
        if (hours > 0) {
            text.append(hours).append("小时");
        }
        // The minute part is also written when nothing else was, so 0 gives "0分钟".
        if (mins > 0 || text.length() == 0) {
            text.append(mins).append("分钟");
        }
        return text.toString();
    }

    /**
     * 毫秒数转为 "x天x小时x分x秒"，只写非零的部分（秒总写）
     */
    public static String formatDurationDetailed(Context context, long millis) {
        long seconds = Math.max(0, millis) / 1000;
        StringBuilder text = new StringBuilder();
        // Each larger unit appears once the total reaches it, and the smaller parts are then
        // written even when zero: 86,400,000 ms gives "1天0小时0分0秒", and 3,661,000 ms gives
        // "1小时1分1秒".
        if (seconds >= 86400) {
            text.append(seconds / 86400).append("天");
        }
        if (seconds >= 3600) {
            text.append(seconds % 86400 / 3600).append("小时");
        }
        if (seconds >= 60) {
            text.append(seconds % 3600 / 60).append("分");
        }
        return text.append(seconds % 60).append("秒").toString();
    }
}
