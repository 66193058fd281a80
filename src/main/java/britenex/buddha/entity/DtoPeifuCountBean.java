/*
 * Snapshot of one user's sign-in and fertilising progress: day counters, round and stage position,
 * manure and fruit totals with their available amounts, completion count and bag flag. Every field
 * is set and read directly. None of the relationships between the fields are computed or checked
 * here, so whichever code fills the bean must keep them consistent.
 */
package britenex.buddha.entity;

public class DtoPeifuCountBean {

	// 可用果实数
	private int AvailableFruit;
	// 可用肥料数
	private int AvailableManure;
	// 连续天数
	private int ContinueDays;
	// 当前是第几圈
	private int CurRoundDays;
	// 当前阶段开始时间
	private String CurrentStageBeginTime;
	// 当前台阶的天数
	private int CurrentStageDays;
	// 当前所属台阶
	private int CurrentStageId;
	// 当前阶段所需肥料数
	private int CurrentStageRequireManure;
	// 当前阶段已用肥料数
	private int CurrentStageUsedManure;
	// 完成所有阶段的次数
	private int FinishTotalTimes;
	// 编号
	private int Id;
	// 如果是根，是否拥有福袋  1：是  0：否
	private int IsHaveBag;
	// 下次可以福报的天数阶段
	private int NextDaysStageId;
	// 正常累计签到的天数
	private int TotalDays;
	// 果实总数
	private int TotalFruit;
	// 肥料总数
	private int TotalManure;
	// 更新时间
	private String UpdateTime;
	// 用户编号
	private int UserId;
	public int getAvailableFruit() {
		return AvailableFruit;
	}
	/**
	 * AvailableManure is a separate field from TotalManure; spending manure does not recompute
	 * either one here, so both must be set.
	 */
	public int getAvailableManure() {
		return AvailableManure;
	}
	/**
	 * ContinueDays counts consecutive days and TotalDays the cumulative count; they are stored
	 * separately, so a change to one never updates the other.
	 */
	public int getContinueDays() {
		return ContinueDays;
	}
	public int getCurRoundDays() {
		return CurRoundDays;
	}
	/**
	 * CurrentStageBeginTime is a plain string, as is UpdateTime; no date parsing or format check
	 * happens here.
	 */
	public String getCurrentStageBeginTime() {
		return CurrentStageBeginTime;
	}
	public int getCurrentStageDays() {
		return CurrentStageDays;
	}
	public int getCurrentStageId() {
		return CurrentStageId;
	}
	/**
	 * No remaining-manure field exists; it can be computed as CurrentStageRequireManure minus
	 * CurrentStageUsedManure, so 30 required and 12 used leaves 18.
	 */
	public int getCurrentStageRequireManure() {
		return CurrentStageRequireManure;
	}
	public int getCurrentStageUsedManure() {
		return CurrentStageUsedManure;
	}
	/**
	 * FinishTotalTimes is independent of CurRoundDays; finishing all stages does not change either
	 * field here.
	 */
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
	public int getTotalFruit() {
		return TotalFruit;
	}
	public int getTotalManure() {
		return TotalManure;
	}
	public String getUpdateTime() {
		return UpdateTime;
	}
	public int getUserId() {
		return UserId;
	}
	public void setAvailableFruit(int availableFruit) {
		AvailableFruit = availableFruit;
	}
	public void setAvailableManure(int availableManure) {
		AvailableManure = availableManure;
	}
	public void setContinueDays(int continueDays) {
		ContinueDays = continueDays;
	}
	public void setCurRoundDays(int curRoundDays) {
		CurRoundDays = curRoundDays;
	}
	public void setCurrentStageBeginTime(String currentStageBeginTime) {
		CurrentStageBeginTime = currentStageBeginTime;
	}
	public void setCurrentStageDays(int currentStageDays) {
		CurrentStageDays = currentStageDays;
	}
	public void setCurrentStageId(int currentStageId) {
		CurrentStageId = currentStageId;
	}
	public void setCurrentStageRequireManure(int currentStageRequireManure) {
		CurrentStageRequireManure = currentStageRequireManure;
	}
	public void setCurrentStageUsedManure(int currentStageUsedManure) {
		CurrentStageUsedManure = currentStageUsedManure;
	}
	public void setFinishTotalTimes(int finishTotalTimes) {
		FinishTotalTimes = finishTotalTimes;
	}
	public void setId(int id) {
		Id = id;
	}
	public void setIsHaveBag(int isHaveBag) {
		IsHaveBag = isHaveBag;
	}
	public void setNextDaysStageId(int nextDaysStageId) {
		NextDaysStageId = nextDaysStageId;
	}
	public void setTotalDays(int totalDays) {
		TotalDays = totalDays;
	}
	public void setTotalFruit(int totalFruit) {
		TotalFruit = totalFruit;
	}
	public void setTotalManure(int totalManure) {
		TotalManure = totalManure;
	}
	public void setUpdateTime(String updateTime) {
		UpdateTime = updateTime;
	}
	public void setUserId(int userId) {
		UserId = userId;
	}

}
