/*
 * Carries one lighting record as plain fields: identifiers, names, times, cost, picture addresses,
 * a feedback list and a nested record of the same type. Every getter returns the stored value or
 * reference and every setter stores its argument unchanged, so the bean checks nothing and derives
 * nothing. Times are kept as Strings and never parsed here, so their format is whatever the caller
 * set. As a Serializable class with no declared serialVersionUID, any change to its members alters
 * the computed stream identifier and earlier serialized copies no longer load.
 */
package britenex.buddha.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 点灯记录信息
 */
public class LightRecordBean implements Serializable {
    /**
     * Birthday is a String like the time fields; no date handling happens in this class.
     */
    private String Birthday;
    //祝福内容
    private String BlessContents;
    //祝福内容 id
    private int BlessTypeId;
    private String Buddha;
    private String BuddhaName;
    private int CityId;
    /**
     * An int amount with no unit or range enforced here; negative values are stored as given.
     */
    private int CostMoney;
    private String CreateTime;
    private String EndTime;
    //头像code
    private String FaceImageCode;
    //点灯反馈
    private List<DtoLightOfferFeedbackBean> FeedbackList;
    private int FromLightOfferId;
    private int FromTypeId;
    private int Id;
    private String LightCouponNo;
    /**
     * LightId is an int kept separately from the String LightNo and the int RealLightNo; no method
     * ties the three together, so setting one leaves the others unchanged.
     */
    private int LightId;
    //点灯编号
    private String LightNo;
    private String Memo;
    private String OrderNo;
    private String PicUrl1;
    private String PicUrl2;
    private int RealLightNo;
    /**
     * Sex and Status are raw ints; this class attaches no meaning to their values.
     */
    private int Sex;
    private String StartTime;
    private int Status;
    private String Temple;
    private int TempleId;
    /**
     * ThumbTotal is stored as given; nothing here increments it.
     */
    private int ThumbTotal;
    private int ToUserId;
    private String ToUserMobile;
    //点灯人姓名
    private String ToUserName;
    private int UserId;
    private String UserName;
    /**
     * Null unless setLightRecordBean has been called; it may even be set to this same bean, which
     * Java serialization writes as a back-reference rather than looping.
     */
    private LightRecordBean lightRecordBean;

    public String getBirthday() {
        return Birthday;
    }

    public String getBlessContents() {
        return BlessContents;
    }

    public int getBlessTypeId() {
        return BlessTypeId;
    }

    public String getBuddha() {
        return Buddha;
    }

    public String getBuddhaName() {
        return BuddhaName;
    }

    public int getCityId() {
        return CityId;
    }

    public int getCostMoney() {
        return CostMoney;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public String getFaceImageCode() {
        return FaceImageCode;
    }

    /**
     * Returns the stored list itself, so changes made through the result are changes to this bean.
     */
    public List<DtoLightOfferFeedbackBean> getFeedbackList() {
        return FeedbackList;
    }

    public int getFromLightOfferId() {
        return FromLightOfferId;
    }

    public int getFromTypeId() {
        return FromTypeId;
    }

    public int getId() {
        return Id;
    }

    public String getLightCouponNo() {
        return LightCouponNo;
    }

    public int getLightId() {
        return LightId;
    }

    public String getLightNo() {
        return LightNo;
    }

    public LightRecordBean getLightRecordBean() {
        return lightRecordBean;
    }

    public String getMemo() {
        return Memo;
    }

    public String getOrderNo() {
        return OrderNo;
    }

    public String getPicUrl1() {
        return PicUrl1;
    }

    public String getPicUrl2() {
        return PicUrl2;
    }

    public int getRealLightNo() {
        return RealLightNo;
    }

    public int getSex() {
        return Sex;
    }

    public String getStartTime() {
        return StartTime;
    }

    public int getStatus() {
        return Status;
    }

    public String getTemple() {
        return Temple;
    }

    public int getTempleId() {
        return TempleId;
    }

    public int getThumbTotal() {
        return ThumbTotal;
    }

    public int getToUserId() {
        return ToUserId;
    }

    public String getToUserMobile() {
        return ToUserMobile;
    }

    public String getToUserName() {
        return ToUserName;
    }

    public int getUserId() {
        return UserId;
    }

    public String getUserName() {
        return UserName;
    }

    public void setBirthday(String birthday) {
        Birthday = birthday;
    }

    public void setBlessContents(String blessContents) {
        BlessContents = blessContents;
    }

    public void setBlessTypeId(int blessTypeId) {
        BlessTypeId = blessTypeId;
    }

    public void setBuddha(String buddha) {
        Buddha = buddha;
    }

    public void setBuddhaName(String buddhaName) {
        BuddhaName = buddhaName;
    }

    public void setCityId(int cityId) {
        CityId = cityId;
    }

    public void setCostMoney(int costMoney) {
        CostMoney = costMoney;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public void setFaceImageCode(String faceImageCode) {
        FaceImageCode = faceImageCode;
    }

    /**
     * Keeps the given reference rather than a copy; later changes to the caller's list show up
     * here.
     */
    public void setFeedbackList(List<DtoLightOfferFeedbackBean> feedbackList) {
        FeedbackList = feedbackList;
    }

    public void setFromLightOfferId(int fromLightOfferId) {
        FromLightOfferId = fromLightOfferId;
    }

    public void setFromTypeId(int fromTypeId) {
        FromTypeId = fromTypeId;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setLightCouponNo(String lightCouponNo) {
        LightCouponNo = lightCouponNo;
    }

    public void setLightId(int lightId) {
        LightId = lightId;
    }

    public void setLightNo(String lightNo) {
        LightNo = lightNo;
    }

    /**
     * The only setter in this class that returns the bean, allowing calls such as
     * record.setLightRecordBean(parent).setMemo(text).
     */
    public LightRecordBean setLightRecordBean(LightRecordBean lightRecordBean) {
        this.lightRecordBean = lightRecordBean;
        return this;
    }

    public void setMemo(String memo) {
        Memo = memo;
    }

    public void setOrderNo(String orderNo) {
        OrderNo = orderNo;
    }

    public void setPicUrl1(String picUrl1) {
        PicUrl1 = picUrl1;
    }

    public void setPicUrl2(String picUrl2) {
        PicUrl2 = picUrl2;
    }

    public void setRealLightNo(int realLightNo) {
        RealLightNo = realLightNo;
    }

    public void setSex(int sex) {
        Sex = sex;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public void setTemple(String temple) {
        Temple = temple;
    }

    public void setTempleId(int templeId) {
        TempleId = templeId;
    }

    public void setThumbTotal(int thumbTotal) {
        ThumbTotal = thumbTotal;
    }

    public void setToUserId(int toUserId) {
        ToUserId = toUserId;
    }

    public void setToUserMobile(String toUserMobile) {
        ToUserMobile = toUserMobile;
    }

    public void setToUserName(String toUserName) {
        ToUserName = toUserName;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }
}
