package britenex.buddha.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 服务端时间文字（"yyyy-MM-dd HH:mm:ss"、"yyyy-MM-dd" 或毫秒数）的解析与显示格式
 */
public class TimeUtil {

    private static final String[] WEEK_NAMES = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
    private static final String[] INPUT_PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd",
            "yyyy/MM/dd HH:mm:ss", "yyyy/MM/dd", "yyyy年MM月dd日"};

    /**
     * 解析时间文字，无法解析时抛出 IllegalArgumentException
     */
    static Date parse(String text) {
        if (text == null) {
            throw new IllegalArgumentException("time is null");
        }
        String value = text.trim();
        if (value.matches("\\d{9,}")) {
            return new Date(Long.parseLong(value));
        }
        for (String pattern : INPUT_PATTERNS) {
            try {
                SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
                format.setLenient(false);
                java.text.ParsePosition position = new java.text.ParsePosition(0);
                Date date = format.parse(value, position);
                if (date != null && position.getIndex() == value.length()) {
                    return date;
                }
            } catch (RuntimeException ignored) {
                // 换下一种格式
            }
        }
        throw new IllegalArgumentException("bad time: " + text);
    }

    private static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    private static String reformat(String text, String pattern) {
        return format(parse(text), pattern);
    }

    public static long getCurrentMillis() {
        return System.currentTimeMillis();
    }

    public static int getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * 当前时间 "yyyy-MM-dd HH:mm:ss"
     */
    public static String getCurrentTime() {
        return format(new Date(), "yyyy-MM-dd HH:mm:ss");
    }

    public static String getNowDateTime() {
        return format(new Date(), "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * 今天 "yyyy-MM-dd"
     */
    public static String getNowDate() {
        return format(new Date(), "yyyy-MM-dd");
    }

    public static String getCurrentDateString() {
        return format(new Date(), "yyyy-MM-dd");
    }

    /**
     * 当前时分 "HHmm"（调用方拼成数字编号）
     */
    public static String getCurrentHourMinute() {
        return format(new Date(), "HHmm");
    }

    public static long getTodayStartMillis() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * "yyyy-MM-dd" 的零点毫秒数
     */
    public static long parseDateMillis(String date) {
        return parse(date).getTime();
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" 的毫秒数，月日可以只有一位
     */
    public static long parseDateTimeMillis(String dateTime) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(dateTime).getTime();
        } catch (ParseException e) {
            return parse(dateTime).getTime();
        }
    }

    public static boolean isToday(String time) {
        Calendar day = Calendar.getInstance();
        day.setTime(parse(time));
        Calendar now = Calendar.getInstance();
        return day.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                && day.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * 星期几，同 Calendar.DAY_OF_WEEK：1 为星期日，7 为星期六
     */
    public static int getDayOfWeekFromDate(String date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(parse(date));
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    public static int getDayOfWeekFromDateTime(String dateTime) {
        return getDayOfWeekFromDate(dateTime);
    }

    /**
     * 1 为 "星期日" ... 7 为 "星期六"
     */
    public static String getWeekName(int dayOfWeek) {
        return WEEK_NAMES[(dayOfWeek - 1 + 7) % 7];
    }

    /**
     * "yyyy.MM.dd"
     */
    public static String toDotDate(String time) {
        return reformat(time, "yyyy.MM.dd");
    }

    /**
     * "2025年5月9日" 转为 "2025.05.09"
     */
    public static String toDotDateFromChinese(String chineseDate) {
        return reformat(chineseDate, "yyyy.MM.dd");
    }

    public static String toYearMonthDot(String time) {
        return reformat(time, "yyyy.MM");
    }

    /**
     * 几号，如 "09"
     */
    public static String toDayString(String time) {
        return reformat(time, "dd");
    }

    /**
     * "yyyy-MM-dd"
     */
    public static String toDateString(String time) {
        return reformat(time, "yyyy-MM-dd");
    }

    public static String formatCreateTime(String time) {
        return reformat(time, "yyyy-MM-dd");
    }

    public static String formatDate(String time) {
        return reformat(time, "yyyy-MM-dd");
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" 转为 "yyyy.MM.dd"
     */
    public static String formatDateTime(String time) {
        return reformat(time, "yyyy.MM.dd");
    }

    /**
     * 毫秒数文字转为 "yyyy.MM.dd"
     */
    public static String formatTimestamp(String millis) {
        return format(new Date(Long.parseLong(millis.trim())), "yyyy.MM.dd");
    }

    /**
     * "yyyy年MM月dd日"
     */
    public static String toChineseDate(String time) {
        return reformat(time, "yyyy年MM月dd日");
    }

    public static String toChineseMonthDay(String time) {
        return reformat(time, "MM月dd日");
    }

    public static String toChineseYear(String time) {
        return reformat(time, "yyyy年");
    }

    /**
     * "MM月dd日 HH:mm"
     */
    public static String toMonthDayTime(String time) {
        return reformat(time, "MM月dd日 HH:mm");
    }

    /**
     * "MM-dd HH:mm"
     */
    public static String toShortMonthDayTime(String time) {
        return reformat(time, "MM-dd HH:mm");
    }

    /**
     * "yyyy-MM-dd HH:mm"
     */
    public static String toShortDateTime(String time) {
        return reformat(time, "yyyy-MM-dd HH:mm");
    }

    /**
     * 今天为 "今天"，昨天为 "昨天"，其余为 "MM月dd日"
     */
    public static String toRelativeDateLabel(String time) {
        long dayStart = getTodayStartMillis();
        long millis = parse(time).getTime();
        if (millis >= dayStart && millis < dayStart + 24L * 60 * 60 * 1000) {
            return "今天";
        }
        if (millis >= dayStart - 24L * 60 * 60 * 1000 && millis < dayStart) {
            return "昨天";
        }
        return toChineseMonthDay(time);
    }

    /**
     * 秒数转为 "HH:mm:ss"
     */
    public static String formatDuration(long seconds) {
        return String.format(Locale.getDefault(), "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    /**
     * 倒计时秒数：超过一天为 "d天HH:mm:ss"，否则 "HH:mm:ss"
     */
    public static String formatSeconds(int seconds) {
        int days = seconds / 86400;
        String time = formatDuration(seconds % 86400);
        return days > 0 ? days + "天" + time : time;
    }

    /**
     * 秒数转为 "mm:ss"，分钟可以超过 59
     */
    public static String formatShortDuration(int seconds) {
        return String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60);
    }
}
