/*
 * Holds a lesson summary together with its log entries. Counters such as ItemTotal,
 * FinishItemTotal and ContinueDays sit beside the Logs list, and all of them are set from outside
 * through plain setters. Nothing here computes the counters from Logs, so a caller that changes
 * the list must also set the totals it expects to agree.
 */
package britenex.buddha.entity;

import java.util.List;

public class DtoLessonsWithCount  {


    public String CreateTime;
    public int ContinueDays;
    public int Id;
    /**
     * ItemNameList is one String, not a collection, and this class neither splits nor joins it.
     */
    public String ItemNameList;
    public String Descriptions;
    public int FinishItemTotal;
    /**
     * IsAlarm and IsGetReward are ints stored without any range check.
     */
    public int IsAlarm;
    public int IsGetReward;
    public String LessonName;
    public int ItemTotal;
    public String StartTime;
    /**
     * The getter and setter hand over the same list reference, so the list stays shared with
     * whoever built it; it is null until setLogs is called.
     */
    public List<DtoLessonLog> Logs;

    public String getCreateTime() {
        return CreateTime;
    }

    public int getContinueDays() {
        return ContinueDays;
    }

    public int getId() {
        return Id;
    }

    public String getItemNameList() {
        return ItemNameList;
    }

    public String getDescriptions() {
        return Descriptions;
    }

    public int getFinishItemTotal() {
        return FinishItemTotal;
    }

    public int getIsAlarm() {
        return IsAlarm;
    }

    public int getIsGetReward() {
        return IsGetReward;
    }

    public String getLessonName() {
        return LessonName;
    }

    public int getItemTotal() {
        return ItemTotal;
    }

    public String getStartTime() {
        return StartTime;
    }

    public List<DtoLessonLog> getLogs() {
        return Logs;
    }


    public void setContinueDays(int continueDays) {
        ContinueDays = continueDays;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public void setDescriptions(String descriptions) {
        Descriptions = descriptions;
    }

    public void setFinishItemTotal(int finishItemTotal) {
        FinishItemTotal = finishItemTotal;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setIsAlarm(int isAlarm) {
        IsAlarm = isAlarm;
    }

    public void setIsGetReward(int isGetReward) {
        IsGetReward = isGetReward;
    }

    public void setItemNameList(String itemNameList) {
        ItemNameList = itemNameList;
    }

    public void setItemTotal(int itemTotal) {
        ItemTotal = itemTotal;
    }

    public void setLessonName(String lessonName) {
        LessonName = lessonName;
    }

    public void setLogs(List<DtoLessonLog> logs) {
        Logs = logs;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }
}
