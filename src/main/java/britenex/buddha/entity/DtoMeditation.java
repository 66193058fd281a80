/*
 * Extends DtoUserSimple with the state of one meditation activity: identity and type, mantra and
 * book references, time strings, participation limits and counters, a nested refresh snapshot and
 * a Boolean edit flag. The block comment documents the JSON keys the counters follow. The class
 * only stores them and performs no arithmetic, limit checks or status mapping. toString prints
 * most fields declared here, and the edit flag sits outside the documented fields.
 */
package britenex.buddha.entity;

public class DtoMeditation extends DtoUserSimple {
    //字段说明
//    {	描述
//        "FollowUsers": 0,	关注人数
//            "CurNums": 0,	当前已参与人数 - 已完成
//            "Guests": 0,	游客
//            "Id": 0,	活动ID
//            "IsFollow": 0,	是否收藏  0：否 1：是
//            "IsTakePartIn": 0,	是否参与或参与过
//            "MaxOnlineUsers": 0,	活动的最大在线人数
//            "PersonsLimit": 0,	人数上限数据 (0的时候就是不限)
//            "RealCreateUsers": 0,	需要创建人数
//            "RealFinishNums": 0,	实际传递次数
//            "RefreshData": {	刷新的数据
//                "CompletionRate": 0,	完成率
//                "CurrentUserCount": 0,	当前人数
//                "FinishNums": 0,	已完成人数
//                "UserTargetNums": 0	个人目标
//            },
//            "RequireCreateUsers": 0,	当前需要目标人数-总目标
//            "StartTime": "string",	开始时间
//            "Status": 0,	状态
//            "StatusDesc": "string",	状态文字
//            "TargetNums": 0,	单个目标数
//            "Title": "string",	标题
//            "TotalTargetNums": 0,	总目标数 - 目标总数
//            "TypeId": 0,	传递类型
//            "UserClassId": 0,	限制会员
//            "UserLimitNums": 0,	全体人数
//            "UserLimitType": 0	是否用属性人群限制  0为不限1为属性人群
//    }
    private int Id;
    /**
     * Id, TypeId and Title match documented keys. BuddhaId, BuddhaMantra, CreateTime,
     * SysCurrentTime, BookId, BookInfo and BgUrl are extra fields the block comment does not list.
     */
    private int TypeId;
    private String Title;
    private int BuddhaId;
    private String BuddhaMantra;
    private String StartTime;
    private String CreateTime;
    /**
     * SysCurrentTime sits beside StartTime and CreateTime as a raw string. Nothing here parses any
     * of the three, so comparing them means parsing them in whatever format the producer used.
     */
    private String SysCurrentTime;
    private String StatusDesc;
    private int IsTakePartIn;
    /**
     * BookId and BookInfo are independent: setting one neither sets nor checks the other, so a
     * caller replacing the book must update both.
     */
    private int BookId;
    private BookBean BookInfo;
    private int TargetNums;
    private int TotalTargetNums;
    private int UserClassId;
    private int UserLimitType;
    private int UserLimitNums;
    private String BgUrl;
    /**
     * PersonsLimit, MaxOnlineUsers, CurNums and Guests are only stored; no method compares the
     * current or guest counts against the limit.
     */
    private int PersonsLimit;
    private int MaxOnlineUsers;
    private int CurNums;
    private int FollowUsers;
    /**
     * IsFollow is an int and keeps any value, not just the documented 0 and 1.
     */
    private int IsFollow;
    private int Guests;
    /**
     * RequireCreateUsers and RealCreateUsers are a pair of plain ints. Any shortfall is for the
     * caller to compute, for example 10 required and 7 created leaves 3.
     */
    private int RequireCreateUsers;
    private int RealCreateUsers;
    private int RealFinishNums;
    /**
     * Held by reference and null until set. getRefreshData returns that same object, so changes
     * made to it through the getter alter this bean's state.
     */
    private DtoMeditationRefrshData RefreshData;
    /**
     * Status and StatusDesc are set separately, so nothing here keeps the text in line with the
     * numeric status.
     */
    private int Status;

    public String getBgUrl() {
        return BgUrl;
    }

    public int getBookId() {
        return BookId;
    }
    public BookBean getBookInfo(){ return BookInfo;}

    public int getBuddhaId() {
        return BuddhaId;
    }

    public String getBuddhaMantra() {
        return BuddhaMantra;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public int getCurNums() {
        return CurNums;
    }

    public int getFollowUsers() {
        return FollowUsers;
    }

    public int getGuests() {
        return Guests;
    }

    public int getId() {
        return Id;
    }

    public int getIsFollow() {
        return IsFollow;
    }

    public int getIsTakePartIn() {
        return IsTakePartIn;
    }

    public int getMaxOnlineUsers() {
        return MaxOnlineUsers;
    }

    public int getPersonsLimit() {
        return PersonsLimit;
    }

    public int getRealCreateUsers() {
        return RealCreateUsers;
    }

    public int getRealFinishNums() {
        return RealFinishNums;
    }

    public int getRequireCreateUsers() {
        return RequireCreateUsers;
    }

    public DtoMeditationRefrshData getRefreshData() {
        return RefreshData;
    }

    public int getStatus() {
        return Status;
    }

    public String getStartTime() {
        return StartTime;
    }

    public String getStatusDesc() {
        return StatusDesc;
    }

    public String getSysCurrentTime() {
        return SysCurrentTime;
    }

    public int getTargetNums() {
        return TargetNums;
    }

    public String getTitle() {
        return Title;
    }

    public int getTotalTargetNums() {
        return TotalTargetNums;
    }

    public int getTypeId() {
        return TypeId;
    }

    public int getUserClassId() {
        return UserClassId;
    }

    public int getUserLimitNums() {
        return UserLimitNums;
    }

    public int getUserLimitType() {
        return UserLimitType;
    }

    public void setBgUrl(String bgUrl) {
        BgUrl = bgUrl;
    }

    public void setBookId(int bookId) {
        BookId = bookId;
    }

    public void setBookInfo(BookBean bookInfo) {
        BookInfo = bookInfo;
    }

    public void setBuddhaId(int buddhaId) {
        BuddhaId = buddhaId;
    }

    public void setBuddhaMantra(String buddhaMantra) {
        BuddhaMantra = buddhaMantra;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public void setCurNums(int curNums) {
        CurNums = curNums;
    }

    public void setFollowUsers(int followUsers) {
        FollowUsers = followUsers;
    }

    public void setGuests(int guests) {
        Guests = guests;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setIsFollow(int isFollow) {
        IsFollow = isFollow;
    }

    public void setIsTakePartIn(int isTakePartIn) {
        IsTakePartIn = isTakePartIn;
    }

    public void setMaxOnlineUsers(int maxOnlineUsers) {
        MaxOnlineUsers = maxOnlineUsers;
    }

    public void setPersonsLimit(int personsLimit) {
        PersonsLimit = personsLimit;
    }

    public void setRealCreateUsers(int realCreateUsers) {
        RealCreateUsers = realCreateUsers;
    }

    public void setRealFinishNums(int realFinishNums) {
        RealFinishNums = realFinishNums;
    }

    public void setRequireCreateUsers(int requireCreateUsers) {
        RequireCreateUsers = requireCreateUsers;
    }

    public void setRefreshData(DtoMeditationRefrshData refreshData) {
        RefreshData = refreshData;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    public void setStatusDesc(String statusDesc) {
        StatusDesc = statusDesc;
    }

    public void setSysCurrentTime(String sysCurrentTime) {
        SysCurrentTime = sysCurrentTime;
    }

    public void setTargetNums(int targetNums) {
        TargetNums = targetNums;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public void setTotalTargetNums(int totalTargetNums) {
        TotalTargetNums = totalTargetNums;
    }

    public void setTypeId(int typeId) {
        TypeId = typeId;
    }

    public void setUserClassId(int userClassId) {
        UserClassId = userClassId;
    }

    public void setUserLimitNums(int userLimitNums) {
        UserLimitNums = userLimitNums;
    }

    public void setUserLimitType(int userLimitType) {
        UserLimitType = userLimitType;
    }

    /**
     * Prints each field declared above except BuddhaId, BookId and BookInfo, and leaves out isEdit
     * and anything inherited from DtoUserSimple. Strings are single-quoted, and a null RefreshData
     * prints as null.
     */
    @Override
    public String toString() {
        return "DtoMeditation{" +
                "BgUrl='" + BgUrl + '\'' +
                ", BuddhaMantra='" + BuddhaMantra + '\'' +
                ", CreateTime='" + CreateTime + '\'' +
                ", SysCurrentTime='" + SysCurrentTime + '\'' +
                ", FollowUsers=" + FollowUsers +
                ", CurNums=" + CurNums +
                ", Guests=" + Guests +
                ", Id=" + Id +
                ", IsFollow=" + IsFollow +
                ", IsTakePartIn=" + IsTakePartIn +
                ", MaxOnlineUsers=" + MaxOnlineUsers +
                ", PersonsLimit=" + PersonsLimit +
                ", RealCreateUsers=" + RealCreateUsers +
                ", RealFinishNums=" + RealFinishNums +
                ", RefreshData=" + RefreshData +
                ", RequireCreateUsers=" + RequireCreateUsers +
                ", StartTime='" + StartTime + '\'' +
                ", Status=" + Status +
                ", StatusDesc='" + StatusDesc + '\'' +
                ", TargetNums=" + TargetNums +
                ", Title='" + Title + '\'' +
                ", TotalTargetNums=" + TotalTargetNums +
                ", TypeId=" + TypeId +
                ", UserClassId=" + UserClassId +
                ", UserLimitNums=" + UserLimitNums +
                ", UserLimitType=" + UserLimitType +
                '}';
    }

    /**
     * A Boolean wrapper starting at false. setEdit accepts null, after which getEdit returns null,
     * and unboxing that into a boolean throws NullPointerException.
     */
    private Boolean isEdit = false;

    /**
     * Named getEdit rather than getIsEdit, so JavaBeans-style property mapping sees a property
     * called edit.
     */
    public Boolean getEdit() {
        return isEdit;
    }

    public void setEdit(Boolean edit) {
        isEdit = edit;
    }
}
