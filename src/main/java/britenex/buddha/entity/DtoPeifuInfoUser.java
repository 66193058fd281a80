/*
 * Holds one user's Peifu standing as plain mutable fields, with a get/set pair for each and no
 * logic. Only the implicit no-argument constructor exists, so ints read 0 and Strings read null
 * until set. Nothing ties the stage fields to each other.
 */
package britenex.buddha.entity;

/**
 * 陪伏使用者信息
 */
public class DtoPeifuInfoUser {

    private int ContinueDays;
    /**
     * Times are raw Strings; nothing here parses or checks their format, so comparing them needs
     * parsing first.
     */
    private String CurrentStageBeginTime;
    private int CurrentStageDays;
    /**
     * CurrentStageId and NextDaysStageId are stored separately; no method moves one into the
     * other.
     */
    private int CurrentStageId;
    private int FinishTotalTimes;
    private int Id;
    /**
     * An int rather than a boolean; this class gives no meaning to its values.
     */
    private int IsHaveBag;
    private int NextDaysStageId;
    /**
     * TotalDays and ContinueDays are independent; neither setter updates the other.
     */
    private int TotalDays;
    private String UpdateTime;

    public int getContinueDays() {
        return ContinueDays;
    }

    public String getCurrentStageBeginTime() {
        return CurrentStageBeginTime;
    }

    public int getCurrentStageDays() {
        return CurrentStageDays;
    }

    public int getCurrentStageId() {
        return CurrentStageId;
    }

    public int getFinishTotalTimes() {
        return FinishTotalTimes;
    }

    public int getId() {
        return Id;
    }

    public int getIsHaveBag() {
        return IsHaveBag;
    }

    public int getNextDaysStageId() {
        return NextDaysStageId;
    }

    public int getTotalDays() {
        return TotalDays;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public void setContinueDays(int ContinueDays) {
        this.ContinueDays = ContinueDays;
    }

    public void setCurrentStageBeginTime(String CurrentStageBeginTime) {
        this.CurrentStageBeginTime = CurrentStageBeginTime;
    }

    public void setCurrentStageDays(int CurrentStageDays) {
        this.CurrentStageDays = CurrentStageDays;
    }

    public void setCurrentStageId(int CurrentStageId) {
        this.CurrentStageId = CurrentStageId;
    }

    public void setFinishTotalTimes(int FinishTotalTimes) {
        this.FinishTotalTimes = FinishTotalTimes;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public void setIsHaveBag(int IsHaveBag) {
        this.IsHaveBag = IsHaveBag;
    }

    public void setNextDaysStageId(int NextDaysStageId) {
        this.NextDaysStageId = NextDaysStageId;
    }

    public void setTotalDays(int TotalDays) {
        this.TotalDays = TotalDays;
    }

    public void setUpdateTime(String UpdateTime) {
        this.UpdateTime = UpdateTime;
    }
}
