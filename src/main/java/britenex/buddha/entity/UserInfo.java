/*
 * Holds a user's profile and counters: identity, type codes, merit and level progress, social
 * counts and status flags, mostly as ints. The static isLogin decides login state from the shared
 * MainApplication.userInfo field rather than from any instance of this class. Getters and setters
 * copy values as given and check none of the ranges listed in the field comments. toString prints
 * only a subset of the fields.
 */
package britenex.buddha.entity;

import britenex.buddha.MainApplication;

/**
 * description：用户信息
 */
public class UserInfo {

    //用户编码
    private String Code;
    //用户名称
    private String Name;
    //用户类型: 0 普通用户 1 寺院用户 2 居士  3 法师
    private int UserType;
   //头像编码
    private String FaceImageCode;
    //共德
    private int Merit;
    //个人签名
    private String SignFaith;
    //性别
    private boolean Sex;
    //地区Id
    private int CityId;
    private int ClassId;
    //用于判断是不是寿星
    private String Birthday;
    //关注
    private int StarsCount;
    //粉丝
    private int FansCount;
    //相互关注 true or false
    private boolean IsRelation;
    //收到赠送
    private int GiftsCount;
    //关注类型 0 无关注  1,关注, 2,已关注 3,被关注 4,互相关注
    private int FollowStatus;
    //用户类型的值 1 标识正式会员 , 2 标识体验会员
    private int UserTypeValue;
    //放生 -->接受的祝福
    private int BlessCount;
    //手机号
    private String Mobile;
    //帐号
    private String UserNo;
    //待领取的等级勋章
    private int WaitGetLevelMedal;
    //点亮心愿灯按钮显示
    private int OfferLightStatus;
    private String RealName;
    //标识是不是vip 0 不是 , 1 是vip
    private int IsVip;
    //是否生日
    private int IsBirthday;
    //等級信息
    private int CurUserLevelId;
    //當前的功德
    private int MeritOrder;
    //下一级所需的功德
    private int ToNextLevelMerit;
    //动态
    private int DynamicCount;

    //今日是否完成每日一句
    private int TodayLessonFinishStatus;
    private int OpenTypeId;

    /**
     * Returns true whenever MainApplication.userInfo is non-null, whatever that object contains;
     * only setting the field to null makes this report logged out.
     */
    public static boolean isLogin() {
        return MainApplication.userInfo != null ;
    }

    public String getBirthday() {
        return Birthday;
    }

    public int getBlessCount() {
        return BlessCount;
    }

    public int getCityId() {
        return CityId;
    }

    public int getClassId() {
        return ClassId;
    }

    public String getCode() {
        return Code;
    }


    /**
     * CurUserLevelId, MeritOrder and ToNextLevelMerit are stored separately. Nothing here derives
     * one from another; for example, setMerit does not recompute ToNextLevelMerit.
     */
    public int getCurUserLevelId() {
        return CurUserLevelId;
    }

    public int getDynamicCount() {
        return DynamicCount;
    }

    public String getFaceImageCode() {
        return FaceImageCode;
    }

    public int getFansCount() {
        return FansCount;
    }

    /**
     * Returned exactly as stored; a value outside the 0 to 4 codes in the field comment is kept
     * unchanged.
     */
    public int getFollowStatus() {
        return FollowStatus;
    }

    public int getGiftsCount() {
        return GiftsCount;
    }

    /**
     * IsBirthday is an int flag held apart from the Birthday string; setting one does not update
     * the other.
     */
    public int getIsBirthday() {
        return IsBirthday;
    }

    public int getIsVip() {
        return IsVip;
    }

    public int getMerit() {
        return Merit;
    }

    public int getMeritOrder() {
        return MeritOrder;
    }

    public String getMobile() {
        return Mobile;
    }

    public String getName() {
        return Name;
    }

    public int getOfferLightStatus() {
        return OfferLightStatus;
    }

    public int getOpenTypeId() {
        return OpenTypeId;
    }

    public String getRealName() {
        return RealName;
    }

    public String getSignFaith() {
        return SignFaith;
    }

    public int getStarsCount() {
        return StarsCount;
    }
    public int getToNextLevelMerit() {
        return ToNextLevelMerit;
    }

    public int getTodayLessonFinishStatus() {
        return TodayLessonFinishStatus;
    }

    public String getUserNo() {
        return UserNo;
    }

    /**
     * UserType and UserTypeValue are two separate fields, and writing one leaves the other
     * unchanged.
     */
    public int getUserType() {
        return UserType;
    }

    public int getUserTypeValue() {
        return UserTypeValue;
    }

    public int getWaitGetLevelMedal() {
        return WaitGetLevelMedal;
    }

    /**
     * isRelation, setIsRelation and setRelation all read or write the same IsRelation field.
     */
    public boolean isRelation() {
        return IsRelation;
    }

    /**
     * Sex is a boolean here, unlike the int Sex in UserBean; this class does not say which value
     * means which sex.
     */
    public boolean isSex() {
            return Sex;
        }

    public void setBirthday(String birthday) {
        Birthday = birthday;
    }

    public void setBlessCount(int blessCount) {
        BlessCount = blessCount;
    }

    public void setCityId(int cityId) {
        CityId = cityId;
    }

    public void setClassId(int classId) {
        ClassId = classId;
    }

    public void setCode(String code) {
        Code = code;
    }


    public void setCurUserLevelId(int curUserLevelId) {
        CurUserLevelId = curUserLevelId;
    }

    public void setDynamicCount(int dynamicCount) {
        DynamicCount = dynamicCount;
    }

    public void setFaceImageCode(String faceImageCode) {
        FaceImageCode = faceImageCode;
    }

    public void setFansCount(int fansCount) {
        FansCount = fansCount;
    }

    public void setFollowStatus(int followStatus) {
        FollowStatus = followStatus;
    }

    public void setGiftsCount(int giftsCount) {
        GiftsCount = giftsCount;
    }

    public void setIsBirthday(int isBirthday) {
        IsBirthday = isBirthday;
    }

    /**
     * Does the same as setRelation; both assign IsRelation.
     */
    public void setIsRelation(boolean relation) {
        IsRelation = relation;
    }

    public void setIsVip(int isVip) {
        IsVip = isVip;
    }

    /**
     * Only assigns Merit; MeritOrder and the level fields keep their old values.
     */
    public void setMerit(int merit) {
        Merit = merit;
    }

    public void setMeritOrder(int meritOrder) {
        MeritOrder = meritOrder;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setOfferLightStatus(int offerLightStatus) {
        OfferLightStatus = offerLightStatus;
    }

    public void setOpenTypeId(int openTypeId) {
        OpenTypeId = openTypeId;
    }

    public void setRealName(String realName) {
        RealName = realName;
    }

    public void setRelation(boolean relation) {
        IsRelation = relation;
    }

    public void setSex(boolean sex) {
        Sex = sex;
    }

    public void setSignFaith(String signFaith) {
        SignFaith = signFaith;

    }

    public void setStarsCount(int starsCount) {
        StarsCount = starsCount;
    }

    public void setToNextLevelMerit(int toNextLevelMerit) {
        ToNextLevelMerit = toNextLevelMerit;
    }

    public void setTodayLessonFinishStatus(int todayLessonFinishStatus) {
        TodayLessonFinishStatus = todayLessonFinishStatus;
    }

    public void setUserNo(String userNo) {
        UserNo = userNo;
    }

    public void setUserType(int userType) {
        UserType = userType;
    }

    public void setUserTypeValue(int userTypeValue) {
        UserTypeValue = userTypeValue;
    }

    public void setWaitGetLevelMedal(int waitGetLevelMedal) {
        WaitGetLevelMedal = waitGetLevelMedal;
    }

    /**
     * Prints sixteen fields. It omits ClassId, RealName, Mobile, UserNo, the VIP, birthday-flag,
     * level and merit-progress fields, WaitGetLevelMedal, OfferLightStatus, DynamicCount,
     * TodayLessonFinishStatus and OpenTypeId, so logs do not show them.
     */
    @Override
    public String toString() {
        return "UserInfo{" +
                "Code='" + Code + '\'' +
                ", Name='" + Name + '\'' +
                ", UserType=" + UserType +
                ", FaceImageCode='" + FaceImageCode + '\'' +
                ", Merit=" + Merit +
                ", SignFaith='" + SignFaith + '\'' +
                ", Sex=" + Sex +
                ", CityId=" + CityId +
                ", Birthday='" + Birthday + '\'' +
                ", StarsCount=" + StarsCount +
                ", FansCount=" + FansCount +
                ", IsRelation=" + IsRelation +
                ", GiftsCount=" + GiftsCount +
                ", FollowStatus=" + FollowStatus +
                ", UserTypeValue=" + UserTypeValue +
                ", BlessCount=" + BlessCount +
                '}';
    }

}
