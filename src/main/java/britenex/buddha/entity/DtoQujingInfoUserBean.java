/*
 * Holds a user's Qujing standing as flat ints and Strings with get/set pairs. It shares most
 * counter names with DtoQujingCountBean but has no nested objects, UserId, OpenStoryOrderId or
 * ToNextAreaSteps. It adds IsHaveBag and keeps CurrentAreaDays as an int where that class uses a
 * String. Nothing relates the fields to each other; each setter just stores its argument.
 */
package britenex.buddha.entity;

public class DtoQujingInfoUserBean {

    private int ContinueDays;
    private String CurrentAreaBeginTime;
    /**
     * An int here; copying from DtoQujingCountBean, whose CurrentAreaDays is a String, needs a
     * parse such as Integer.parseInt, which throws NumberFormatException on non-numeric text.
     */
    private int CurrentAreaDays;
    private int CurrentAreaId;
    private int CurrentAreaTotalSteps;
    private int FinishTotalTimes;
    private int GroupId;
    private int Id;
    /**
     * An int flag rather than a boolean; this class defines no meaning for its values, and it
     * reads 0 until set.
     */
    private int IsHaveBag;
    private int TotalDays;
    private int TotalRealSteps;
    /**
     * Not derived from CurrentAreaTotalSteps or TotalRealSteps; each step count is set on its own.
     */
    private int TotalSteps;
    private String UpdateTime;

    public int getContinueDays() {
        return ContinueDays;
    }

    public String getCurrentAreaBeginTime() {
        return CurrentAreaBeginTime;
    }

    public int getCurrentAreaDays() {
        return CurrentAreaDays;
    }

    public int getCurrentAreaId() {
        return CurrentAreaId;
    }

    public int getCurrentAreaTotalSteps() {
        return CurrentAreaTotalSteps;
    }

    public int getFinishTotalTimes() {
        return FinishTotalTimes;
    }

    public int getGroupId() {
        return GroupId;
    }

    public int getId() {
        return Id;
    }

    public int getIsHaveBag() {
        return IsHaveBag;
    }

    public int getTotalDays() {
        return TotalDays;
    }

    public int getTotalRealSteps() {
        return TotalRealSteps;
    }

    public int getTotalSteps() {
        return TotalSteps;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public void setContinueDays(int ContinueDays) {
        this.ContinueDays = ContinueDays;
    }

    public void setCurrentAreaBeginTime(String CurrentAreaBeginTime) {
        this.CurrentAreaBeginTime = CurrentAreaBeginTime;
    }

    public void setCurrentAreaDays(int CurrentAreaDays) {
        this.CurrentAreaDays = CurrentAreaDays;
    }

    public void setCurrentAreaId(int CurrentAreaId) {
        this.CurrentAreaId = CurrentAreaId;
    }

    public void setCurrentAreaTotalSteps(int CurrentAreaTotalSteps) {
        this.CurrentAreaTotalSteps = CurrentAreaTotalSteps;
    }

    public void setFinishTotalTimes(int FinishTotalTimes) {
        this.FinishTotalTimes = FinishTotalTimes;
    }

    public void setGroupId(int GroupId) {
        this.GroupId = GroupId;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public void setIsHaveBag(int IsHaveBag) {
        this.IsHaveBag = IsHaveBag;
    }

    public void setTotalDays(int TotalDays) {
        this.TotalDays = TotalDays;
    }

    public void setTotalRealSteps(int TotalRealSteps) {
        this.TotalRealSteps = TotalRealSteps;
    }

    public void setTotalSteps(int TotalSteps) {
        this.TotalSteps = TotalSteps;
    }

    public void setUpdateTime(String UpdateTime) {
        this.UpdateTime = UpdateTime;
    }
}
