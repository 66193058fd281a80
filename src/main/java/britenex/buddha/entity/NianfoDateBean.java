/*
 * Pairs a date's long timestamp with the text shown for it; DateTime stays 0 and Day stays null
 * until they are set.
 */
package britenex.buddha.entity;

//唱赞弥陀首页搜索日期
public class NianfoDateBean {
    private long DateTime;//此日期的时间戳
    private String Day;//展示日期

    public long getDateTime() {
        return DateTime;
    }

    public String getDay() {
        return Day;
    }

    public void setDateTime(long dateTime) {
        DateTime = dateTime;
    }

    public void setDay(String day) {
        Day = day;
    }
}
