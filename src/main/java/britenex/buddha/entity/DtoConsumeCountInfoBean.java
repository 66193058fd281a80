/*
 * Carries two consumption counters, one for today and one overall, as plain ints that read 0 until
 * a setter runs.
 */
package britenex.buddha.entity;

public class DtoConsumeCountInfoBean {

    private int TodayTimes;
    private int TotalTimes;

    public int getTodayTimes() {
        return TodayTimes;
    }

    public int getTotalTimes() {
        return TotalTimes;
    }

    public void setTodayTimes(int TodayTimes) {
        this.TodayTimes = TodayTimes;
    }

    public void setTotalTimes(int TotalTimes) {
        this.TotalTimes = TotalTimes;
    }
}
