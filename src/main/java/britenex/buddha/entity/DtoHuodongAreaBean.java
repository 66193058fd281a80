/*
 * Holds one activity-area record as a mutable bean. It carries identity and routing ints, display
 * text and links, a time window kept as unparsed strings, reward amounts, progress counters and an
 * optional list of ladder steps. Every accessor reads or writes its field directly with no checks,
 * so unset int fields stay 0 and unset String and object fields stay null. The ladder list, the
 * current ladder and LadderId are separate fields that nothing here keeps in step, so the code
 * that fills the bean must set them consistently.
 */
package britenex.buddha.entity;

import java.util.List;

public class DtoHuodongAreaBean {
    private int Id;
    private int TypeId;
    private int ModuleId;
    private int ToModuleId;
    private int IsShow;
    private String Title;
    private String LogoUrl;
    /**
     * BeginTime and EndTime are plain strings with no parsing or ordering check, so an EndTime
     * earlier than BeginTime is stored as given.
     */
    private String BeginTime;
    private String EndTime;
    private int Status;
    private String Contents;
    private String ToUrl;
    private String ShareUrl;
    private int TotalClick;
    private String CreateTime;
    private int RId;
    private int RewardMeritValue;//功德值
    private int RewardHonorValue;//荣誉值
    private int RewardHonorTypeId;//荣誉类型
    private int RewardManure;//肥料
    /**
     * The note lists 0 and 1, but the int takes any value and passes other values through
     * unchanged.
     */
    private int RewardQuan;//功德主勋章 0：无  1：有
    private int RewardItemId;//物品
    /**
     * CompletedNums and TargetNums are stored independently; nothing here derives completion from
     * TargetNums or clamps CompletedNums to it.
     */
    private int CompletedNums;//完成情况 0:没有完成  1:完成
    private int TargetNums;//目标数

    private int UserClass;// 功德会会员要求

    /**
     * Despite the List suffix this is a single String, and any separator format is left to the
     * code that reads it.
     */
    private String DayTaskWeekDayList;  //每周哪天提醒

    /**
     * Null until set. The getter and setter pass the same list reference through, so changes made
     * to the list elsewhere show up here.
     */
    private List<DtoHuodongAreaLadderBean> ListHuodongAreaLadder;

    public String getBeginTime() {
        return BeginTime;
    }

    public int getCompletedNums() {
        return CompletedNums;
    }

    public String getContents() {
        return Contents;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public String getDayTaskWeekDayList() {
        return DayTaskWeekDayList;
    }

    public String getEndTime() {
        return EndTime;
    }

    public int getId() {
        return Id;
    }

    public int getIsShow() {
        return IsShow;
    }

    public List<DtoHuodongAreaLadderBean> getListHuodongAreaLadder() {
        return ListHuodongAreaLadder;
    }

    public String getLogoUrl() {
        return LogoUrl;
    }

    public int getModuleId() {
        return ModuleId;
    }

    public int getRId() {
        return RId;
    }

    public int getRewardHonorTypeId() {
        return RewardHonorTypeId;
    }

    public int getRewardHonorValue() {
        return RewardHonorValue;
    }

    public int getRewardItemId() {
        return RewardItemId;
    }

    public int getRewardManure() {
        return RewardManure;
    }

    public int getRewardMeritValue() {
        return RewardMeritValue;
    }

    public int getRewardQuan() {
        return RewardQuan;
    }

    public String getShareUrl() {
        return ShareUrl;
    }

    public int getStatus() {
        return Status;
    }

    public int getTargetNums() {
        return TargetNums;
    }

    public String getTitle() {
        return Title;
    }

    public int getToModuleId() {
        return ToModuleId;
    }

    public String getToUrl() {
        return ToUrl;
    }

    public int getTotalClick() {
        return TotalClick;
    }

    public int getTypeId() {
        return TypeId;
    }

    public int getUserClass() {
        return UserClass;
    }

    public void setBeginTime(String beginTime) {
        BeginTime = beginTime;
    }

    public void setCompletedNums(int completedNums) {
        CompletedNums = completedNums;
    }

    public void setContents(String contents) {
        Contents = contents;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public void setDayTaskWeekDayList(String dayTaskWeekDayList) {
        DayTaskWeekDayList = dayTaskWeekDayList;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setIsShow(int isShow) {
        IsShow = isShow;
    }

    public void setListHuodongAreaLadder(List<DtoHuodongAreaLadderBean> listHuodongAreaLadder) {
        ListHuodongAreaLadder = listHuodongAreaLadder;
    }

    public void setLogoUrl(String logoUrl) {
        LogoUrl = logoUrl;
    }

    public void setModuleId(int moduleId) {
        ModuleId = moduleId;
    }

    /**
     * The parameter shares the field's name, so this. is needed; without it the assignment would
     * only rewrite the parameter.
     */
    public void setRId(int RId) {
        this.RId = RId;
    }

    public void setRewardHonorTypeId(int rewardHonorTypeId) {
        RewardHonorTypeId = rewardHonorTypeId;
    }

    public void setRewardHonorValue(int rewardHonorValue) {
        RewardHonorValue = rewardHonorValue;
    }

    public void setRewardItemId(int rewardItemId) {
        RewardItemId = rewardItemId;
    }

    public void setRewardManure(int rewardManure) {
        RewardManure = rewardManure;
    }

    public void setRewardMeritValue(int rewardMeritValue) {
        RewardMeritValue = rewardMeritValue;
    }

    public void setRewardQuan(int rewardQuan) {
        RewardQuan = rewardQuan;
    }

    public void setShareUrl(String shareUrl) {
        ShareUrl = shareUrl;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public void setTargetNums(int targetNums) {
        TargetNums = targetNums;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public void setToModuleId(int toModuleId) {
        ToModuleId = toModuleId;
    }

    public void setToUrl(String toUrl) {
        ToUrl = toUrl;
    }

    public void setTotalClick(int totalClick) {
        TotalClick = totalClick;
    }

    public void setTypeId(int typeId) {
        TypeId = typeId;
    }

    public void setUserClass(int userClass) {
        UserClass = userClass;
    }

    /**
     * Held separately from ListHuodongAreaLadder: setting it neither adds it to the list nor
     * checks that it is one of the list's entries.
     */
    private DtoHuodongAreaLadderBean CurHuodongAreaLadder;

    public DtoHuodongAreaLadderBean getCurHuodongAreaLadder() {
        return CurHuodongAreaLadder;
    }

    public void setCurHuodongAreaLadder(DtoHuodongAreaLadderBean curHuodongAreaLadder) {
        CurHuodongAreaLadder = curHuodongAreaLadder;
    }

    /**
     * LadderId is an independent int and is not read from CurHuodongAreaLadder, so a caller who
     * changes either one must also update the other if they are meant to match.
     */
    private int LadderId;

    public int getLadderId() {
        return LadderId;
    }

    public void setLadderId(int ladderId) {
        LadderId = ladderId;
    }
}
