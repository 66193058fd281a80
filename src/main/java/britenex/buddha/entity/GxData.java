/*
 * Holds the state of one incense offering session as plain fields with getters and setters, and
 * implements Serializable so instances can go through Java serialization. Several fields start
 * with non-zero defaults: the two time strings hold an all-zero date-time text, and the title,
 * background URL, code and name hold empty strings. UserClassId and SadhanaStatus start at -100. A
 * fresh instance can therefore be read without null checks on those fields. The meditation file
 * list is handed in and out by reference, not copied.
 */
package britenex.buddha.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape, and adding or
 * removing fields changes it; data serialized before such a change will no longer deserialize.
 */
public class GxData implements Serializable {

    /** 供香ID */
    private int Id;
    /**
     * Kept as text, not a date type; the default is a 19-character all-zero date-time string
     * rather than null, so string calls on an untouched instance do not hit a null.
     */
    private String StartTime = "0000-00-00 00:00:00";
    /** 类型ID */
    private int TypeId;
    /** 指定人数限制 */
    private int PersonsLimit;
    /** 用户限制类型 */
    private int UserLimitType;
    /** 用户限制数量 */
    private int UserLimitNums;
    /** 佛祖咒符 */
    private String BuddhaMantra;
    /** 班级ID */
    private int UserClassId = -100;

    /**
     * Title, BgUrl, Code and Name start as empty strings while Content, FaceImageCode, BookInfo,
     * ListTopUser and BuddhaMantra start null, so only the first group can take string method
     * calls without a null check before the setters run.
     */
    private String Title = "";
    private String BgUrl = "";
    /**
     * Defaults to the same all-zero date-time text as StartTime.
     */
    private String SysCurrentTime = "0000-00-00 00:00:00";
    private String Content;
    private String Code = "";
    private String Name = "";
    /**
     * Starts at -100, as UserClassId does, instead of 0, so an untouched field can be told apart
     * from one set to 0.
     */
    private int SadhanaStatus = -100;
    private int HdTotalNums;
    /**
     * TargetNums and TotalTargetNums are set to 0 explicitly, which is the value an int field
     * would get anyway.
     */
    private int TargetNums = 0;
    private int TotalTargetNums = 0;
    private int OnlineUsers;
    /** 关注香主数 */
    private int FollowUsers;
    /** 状态 */
    private int Status;
    /** 持续时长 */
    private int countTime;
    /** 累计持续时长 */
    private int TotalSitDuration;
    private String FaceImageCode;
    private int BuddhaId;
    private int BookId;
    private String BookInfo;
    private String ListTopUser;
    /** 累计念诵佛名数 */
    private int TotalChantBuhhdaNums;
    /**
     * Starts as an empty ArrayList, so the getter returns a non-null list until the setter is
     * given null.
     */
    private List<DtoMeditationFileSimpleBean> dtoMeditationFileSimpleBeans =
            new ArrayList<>();

    /**
     * Leaves every field at its declared default.
     */
    public GxData() {
    }

    public GxData(int id, int typeId, String title, String bgUrl,
                  String startTime, int personsLimit, int userLimitType,
                  int userLimitNums, int targetNums, String buddhaMantra) {
    }

    public String getBgUrl() { return BgUrl; }

    public int getBookId() { return BookId; }

    public String getBookInfo() { return BookInfo; }

    public int getBuddhaId() { return BuddhaId; }

    public String getBuddhaMantra() { return BuddhaMantra; }

    public String getCode() { return Code; }

    public String getContent() { return Content; }

    public int getCountTime() { return countTime; }

    /**
     * Returns the list object itself, so items a caller adds or removes change this instance's
     * list.
     */
    public List<DtoMeditationFileSimpleBean> getDtoMeditationFileSimpleBeans() {
        return dtoMeditationFileSimpleBeans;
    }

    public String getFaceImageCode() { return FaceImageCode; }

    public int getFollowUsers() { return FollowUsers; }

    public int getHdTotalNums() { return HdTotalNums; }

    public int getId() { return Id; }

    public String getListTopUser() { return ListTopUser; }

    public String getName() { return Name; }

    public int getOnlineUsers() { return OnlineUsers; }

    public int getPersonsLimit() { return PersonsLimit; }

    public int getSadhanaStatus() { return SadhanaStatus; }

    /** 供香开始时间 */
    public String getStartTime() { return StartTime; }

    public int getStatus() { return Status; }

    /** 服务器当前时间 */
    public String getSysCurrentTime() { return SysCurrentTime; }

    public int getTargetNums() { return TargetNums; }

    public String getTitle() { return Title; }

    public int getTotalChantBuhhdaNums() { return TotalChantBuhhdaNums; }

    public int getTotalSitDuration() { return TotalSitDuration; }

    public int getTotalTargetNums() { return TotalTargetNums; }

    public int getTypeId() { return TypeId; }

    public int getUserClassId() { return UserClassId; }

    public int getUserLimitNums() { return UserLimitNums; }

    public int getUserLimitType() { return UserLimitType; }

    public void setBgUrl(String bgUrl) { BgUrl = bgUrl; }

    public void setBookId(int bookId) { BookId = bookId; }

    public void setBookInfo(String bookInfo) { BookInfo = bookInfo; }

    public void setBuddhaId(int buddhaId) { BuddhaId = buddhaId; }

    public void setBuddhaMantra(String buddhaMantra) {
        BuddhaMantra = buddhaMantra;
    }

    public void setCode(String code) { Code = code; }

    public void setContent(String content) { Content = content; }

    public void setCountTime(int countTime) { this.countTime = countTime; }

    /**
     * Stores the given reference as is; passing null makes the getter return null and replaces the
     * empty-list default.
     */
    public void setDtoMeditationFileSimpleBeans(
            List<DtoMeditationFileSimpleBean> dtoMeditationFileSimpleBeans) {
        this.dtoMeditationFileSimpleBeans = dtoMeditationFileSimpleBeans;
    }

    public void setFaceImageCode(String faceImageCode) {
        FaceImageCode = faceImageCode;
    }

    public void setFollowUsers(int followUsers) { FollowUsers = followUsers; }

    public void setHdTotalNums(int hdTotalNums) { HdTotalNums = hdTotalNums; }

    public void setId(int id) { Id = id; }

    public void setListTopUser(String listTopUser) {
        ListTopUser = listTopUser;
    }

    public void setName(String name) { Name = name; }

    public void setOnlineUsers(int onlineUsers) { OnlineUsers = onlineUsers; }

    public void setPersonsLimit(int personsLimit) {
        PersonsLimit = personsLimit;
    }

    public void setSadhanaStatus(int sadhanaStatus) {
        SadhanaStatus = sadhanaStatus;
    }

    public void setStartTime(String startTime) { StartTime = startTime; }

    public void setStatus(int status) { Status = status; }

    public void setSysCurrentTime(String sysCurrentTime) {
        SysCurrentTime = sysCurrentTime;
    }

    public void setTargetNums(int targetNums) { TargetNums = targetNums; }

    public void setTitle(String title) { Title = title; }

    public void setTotalChantBuhhdaNums(int totalChantBuhhdaNums) {
        TotalChantBuhhdaNums = totalChantBuhhdaNums;
    }

    public void setTotalSitDuration(int totalSitDuration) {
        TotalSitDuration = totalSitDuration;
    }

    public void setTotalTargetNums(int totalTargetNums) {
        TotalTargetNums = totalTargetNums;
    }

    public void setTypeId(int typeId) { TypeId = typeId; }

    public void setUserClassId(int userClassId) { UserClassId = userClassId; }

    public void setUserLimitNums(int userLimitNums) {
        UserLimitNums = userLimitNums;
    }

    public void setUserLimitType(int userLimitType) {
        UserLimitType = userLimitType;
    }

    @Override
    public String toString() {
        // Builds the string from most fields, quoting each string field except ListTopUser;
        // Content, BuddhaId, BookId, BookInfo and the meditation file list are not included, so
        // two instances that differ only in those print the same text.
        return "GxData{" + "Id=" + Id + ", TypeId=" + TypeId + ", Title='" +
                Title + '\'' + ", BgUrl='" + BgUrl + '\'' + ", StartTime='" +
                StartTime + '\'' + ", SysCurrentTime='" + SysCurrentTime +
                '\'' + ", PersonsLimit=" + PersonsLimit + ", UserLimitType=" +
                UserLimitType + ", UserLimitNums=" + UserLimitNums +
                ", BuddhaMantra='" + BuddhaMantra + '\'' + ", Code='" + Code +
                '\'' + ", Name='" + Name + '\'' + ", FaceImageCode='" +
                FaceImageCode + '\'' + ", UserClassId=" + UserClassId +
                ", SadhanaStatus=" + SadhanaStatus + ", TotalChantBuhhdaNums=" +
                TotalChantBuhhdaNums + ", TotalSitDuration=" +
                TotalSitDuration + ", HdTotalNums=" + HdTotalNums +
                ", TargetNums=" + TargetNums + ", TotalTargetNums=" +
                TotalTargetNums + ", OnlineUsers=" + OnlineUsers +
                ", FollowUsers=" + FollowUsers + ", Status=" + Status +
                ", countTime=" + countTime + ", ListTopUser=" + ListTopUser +
                '}';
    }
}
