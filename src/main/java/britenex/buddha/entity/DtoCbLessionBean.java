/*
 * Holds a counted item with a title, a status, a device id and two counters, plus creation and
 * update time strings. Being Serializable, it can be written to a Java object stream or passed
 * where Serializable is required. No field is validated.
 */
package britenex.buddha.entity;

import java.io.Serializable;

public class DtoCbLessionBean implements Serializable{

    private String CreateTime;
    private int DeviceId;
    private int Id;
    private int Status;
    private String Title;
    /**
     * TodayTimes and TotalTimes are set separately. Nothing adds one to the other or checks that
     * the total is at least today's count.
     */
    private int TodayTimes;
    private int TotalTimes;
    private String UpdateTime;

    public String getCreateTime() {
        return CreateTime;
    }

    public int getDeviceId() {
        return DeviceId;
    }

    public int getId() {
        return Id;
    }

    public int getStatus() {
        return Status;
    }

    public String getTitle() {
        return Title;
    }

    public int getTodayTimes() {
        return TodayTimes;
    }

    public int getTotalTimes() {
        return TotalTimes;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    /**
     * The lowercase parameter differs from the field name, so the assignment needs no this;
     * setUpdateTime works the same way.
     */
    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public void setDeviceId(int DeviceId) {
        this.DeviceId = DeviceId;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public void setTodayTimes(int TodayTimes) {
        this.TodayTimes = TodayTimes;
    }

    public void setTotalTimes(int TotalTimes) {
        this.TotalTimes = TotalTimes;
    }

    public void setUpdateTime(String updateTime) {
        UpdateTime = updateTime;
    }
}
