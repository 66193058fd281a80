/*
 * Holds one day's summary: a state flag, a date string, two totals, a count and a creation time,
 * all set and read through plain accessors. It has no ORM mapping, is not Serializable and has
 * only the implicit constructor, so every field starts at 0 or null.
 */
package britenex.buddha.entity;

public class ZenDate {

    private int state;
    private String date;
    private int TotalDuration;
    private int TotalMinutes;
    private int Times;
    private String CreateTime;

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public int getTimes() {
        return Times;
    }

    public void setTimes(int times) {
        Times = times;
    }



    public int getTotalDuration() {
        return TotalDuration;
    }

    public void setTotalDuration(int totalDuration) {
        TotalDuration = totalDuration;
    }

    public int getTotalMinutes() {
        return TotalMinutes;
    }

    public void setTotalMinutes(int totalMinutes) {
        TotalMinutes = totalMinutes;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
