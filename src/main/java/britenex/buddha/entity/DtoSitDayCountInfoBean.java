/*
 * Pairs one CurDate's totals (average, maximum and total duration, and the count) with a list of
 * per-user DtoSitInfoForDayBean entries. The figures are only stored; none is computed from
 * ListDay. Unlike several sibling beans, the class is not Serializable.
 */
package britenex.buddha.entity;

import java.util.List;

public class DtoSitDayCountInfoBean {

    /**
     * AvgDuration : 0
     * CurDate :
     * ListDay :
     * [{"Duration":0,"EndTime":"","HeadPicUrl":"头像地址","Name":"姓名","UserNo":"用户编号"}]
     * MaxDuration : 0
     * TotalDuration : 0
     * TotalTimes : 0
     */

    private int AvgDuration;
    private String CurDate;
    private int MaxDuration;
    private int TotalDuration;
    private int TotalTimes;
    private List<DtoSitInfoForDayBean> ListDay;

    public int getAvgDuration() {
        return AvgDuration;
    }

    public void setAvgDuration(int AvgDuration) {
        this.AvgDuration = AvgDuration;
    }

    public String getCurDate() {
        return CurDate;
    }

    public void setCurDate(String CurDate) {
        this.CurDate = CurDate;
    }

    /**
     * Returns the list reference held by the object, or null if setListDay was never called, so
     * callers must check before iterating.
     */
    public List<DtoSitInfoForDayBean> getListDay() {
        return ListDay;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to that list show
     * through getListDay.
     */
    public void setListDay(List<DtoSitInfoForDayBean> ListDay) {
        this.ListDay = ListDay;
    }

    public int getMaxDuration() {
        return MaxDuration;
    }

    public void setMaxDuration(int MaxDuration) {
        this.MaxDuration = MaxDuration;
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
}
