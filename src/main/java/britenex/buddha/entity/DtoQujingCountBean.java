/*
 * Gathers a user's Qujing progress in one object: day and step counters, the current area, group
 * ids, and three nested objects for group info, log info and a result. All fields are plain, with
 * get/set methods and no derivation, so TotalSteps, CurrentAreaTotalSteps and ToNextAreaSteps are
 * never recomputed from each other here. Reference fields start null and are stored by reference,
 * so a caller sharing a nested object sees later changes made through it.
 */
package britenex.buddha.entity;

public class DtoQujingCountBean {

    private int ContinueDays;
    private String CurrentAreaBeginTime;
    /**
     * Unlike the int fields beside it, this day count is a String, while DtoQujingInfoUserBean and
     * DtoQujingResult keep CurrentAreaDays as an int; convert when copying between them.
     */
    private String CurrentAreaDays;
    private int CurrentAreaId;
    private int CurrentAreaTotalSteps;
    private int FinishTotalTimes;
    private int GroupId;
    /**
     * GroupInfo, QujingLogInfo and QujingResult are null until their setters run, so callers must
     * null-check them before reading into them.
     */
    private GroupInfoBean GroupInfo;
    private int Id;
    private int OpenStoryOrderId;
    private QujingLogInfoBean QujingLogInfo;
    private DtoQujingResult QujingResult;
    private int ToNextAreaSteps;
    private int TotalDays;
    /**
     * TotalRealSteps and TotalSteps are separate fields; neither is computed from the other here.
     */
    private int TotalRealSteps;
    private int TotalSteps;
    private String UpdateTime;
    private int UserId;

    public int getContinueDays() {
        return ContinueDays;
    }

    public String getCurrentAreaBeginTime() {
        return CurrentAreaBeginTime;
    }

    public String getCurrentAreaDays() {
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

    public GroupInfoBean getGroupInfo() {
        return GroupInfo;
    }

    public int getId() {
        return Id;
    }

    public int getOpenStoryOrderId() {
        return OpenStoryOrderId;
    }

    public QujingLogInfoBean getQujingLogInfo() {
        return QujingLogInfo;
    }

    public DtoQujingResult getQujingResult() {
        return QujingResult;
    }

    public int getToNextAreaSteps() {
        return ToNextAreaSteps;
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

    public int getUserId() {
        return UserId;
    }

    public void setContinueDays(int ContinueDays) {
        this.ContinueDays = ContinueDays;
    }

    public void setCurrentAreaBeginTime(String CurrentAreaBeginTime) {
        this.CurrentAreaBeginTime = CurrentAreaBeginTime;
    }

    public void setCurrentAreaDays(String CurrentAreaDays) {
        this.CurrentAreaDays = CurrentAreaDays;
    }

    public void setCurrentAreaId(int CurrentAreaId) {
        this.CurrentAreaId = CurrentAreaId;
    }

    public void setCurrentAreaTotalSteps(int CurrentAreaTotalSteps) {
        this.CurrentAreaTotalSteps = CurrentAreaTotalSteps;
    }

    /**
     * This setter is named setDtoQujingResult rather than setQujingResult, so it does not pair
     * with getQujingResult under get/set property naming. JavaBeans introspection that matches
     * setters to getters by name therefore sees QujingResult as read-only.
     */
    public void setDtoQujingResult(DtoQujingResult QujingResult) {
        this.QujingResult = QujingResult;
    }

    public void setFinishTotalTimes(int FinishTotalTimes) {
        this.FinishTotalTimes = FinishTotalTimes;
    }

    public void setGroupId(int GroupId) {
        this.GroupId = GroupId;
    }

    public void setGroupInfo(GroupInfoBean GroupInfo) {
        this.GroupInfo = GroupInfo;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public void setOpenStoryOrderId(int OpenStoryOrderId) {
        this.OpenStoryOrderId = OpenStoryOrderId;
    }

    public void setQujingLogInfo(QujingLogInfoBean QujingLogInfo) {
        this.QujingLogInfo = QujingLogInfo;
    }

    public void setToNextAreaSteps(int ToNextAreaSteps) {
        this.ToNextAreaSteps = ToNextAreaSteps;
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

    public void setUserId(int UserId) {
        this.UserId = UserId;
    }


}
