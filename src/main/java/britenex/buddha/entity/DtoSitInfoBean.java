/*
 * Holds one user's sitting statistics: running totals, bests and day counts across all days, plus
 * the same figures for CurDate alone. CurDate and UpdateTime are kept as Strings. Each accessor
 * reads or writes one field, and no value is derived from another.
 */
package britenex.buddha.entity;

public class DtoSitInfoBean {

    /**
     * AvgDuration : 平均时长
     * ContinueDays : 连续打坐天数
     * CurDate :
     * CurDayAvgDuration : 当日打坐平均时长
     * CurDayMaxDuration : 当日打坐最长时长
     * CurDayTimes : 当日打坐次数
     * CurDayTotalDuration : 当日打坐总时长
     * MaxDuration : 最长打坐时长
     * NoSitDays : 未打坐天数
     * TotalDays : 累计打坐天数
     * TotalDuration : 累计打坐时长
     * TotalTimes : 累计打坐次数
     * UpdateTime :
     */

    private int AvgDuration;
    private int ContinueDays;
    private String CurDate;
    private int CurDayAvgDuration;
    private int CurDayMaxDuration;
    private int CurDayTimes;
    private int CurDayTotalDuration;
    private int MaxDuration;
    private int NoSitDays;
    private int TotalDays;
    private int TotalDuration;
    private int TotalTimes;
    private String UpdateTime;

    /**
     * Returns whatever was last set. With TotalDuration 300 and TotalTimes 4 the class does not
     * yield 75 by itself, so the average must arrive already computed.
     */
    public int getAvgDuration() {
        return AvgDuration;
    }

    public void setAvgDuration(int AvgDuration) {
        this.AvgDuration = AvgDuration;
    }

    public int getContinueDays() {
        return ContinueDays;
    }

    public void setContinueDays(int ContinueDays) {
        this.ContinueDays = ContinueDays;
    }

    /**
     * CurDate stays a raw String; no date parsing or format check happens here.
     */
    public String getCurDate() {
        return CurDate;
    }

    public void setCurDate(String CurDate) {
        this.CurDate = CurDate;
    }

    public int getCurDayAvgDuration() {
        return CurDayAvgDuration;
    }

    public void setCurDayAvgDuration(int CurDayAvgDuration) {
        this.CurDayAvgDuration = CurDayAvgDuration;
    }

    public int getCurDayMaxDuration() {
        return CurDayMaxDuration;
    }

    public void setCurDayMaxDuration(int CurDayMaxDuration) {
        this.CurDayMaxDuration = CurDayMaxDuration;
    }

    public int getCurDayTimes() {
        return CurDayTimes;
    }

    public void setCurDayTimes(int CurDayTimes) {
        this.CurDayTimes = CurDayTimes;
    }

    /**
     * The current-day figures and the all-time figures are independent ints, so updating one group
     * leaves the other unchanged.
     */
    public int getCurDayTotalDuration() {
        return CurDayTotalDuration;
    }

    public void setCurDayTotalDuration(int CurDayTotalDuration) {
        this.CurDayTotalDuration = CurDayTotalDuration;
    }

    public int getMaxDuration() {
        return MaxDuration;
    }

    public void setMaxDuration(int MaxDuration) {
        this.MaxDuration = MaxDuration;
    }

    /**
     * NoSitDays, ContinueDays and TotalDays are separate counters; the class keeps no relation
     * among them.
     */
    public int getNoSitDays() {
        return NoSitDays;
    }

    public void setNoSitDays(int NoSitDays) {
        this.NoSitDays = NoSitDays;
    }

    public int getTotalDays() {
        return TotalDays;
    }

    public void setTotalDays(int TotalDays) {
        this.TotalDays = TotalDays;
    }

    public int getTotalDuration() {
        return TotalDuration;
    }

    public void setTotalDuration(int TotalDuration) {
        this.TotalDuration = TotalDuration;
    }

    public int getTotalTimes() {
        return TotalTimes;
    }

    public void setTotalTimes(int TotalTimes) {
        this.TotalTimes = TotalTimes;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public void setUpdateTime(String UpdateTime) {
        this.UpdateTime = UpdateTime;
    }
}
