/*
 * Carries one record of sixteen fields: address, buddha, city, pray and record ids, giver and
 * receiver names, the receiver's sex, a mobile number, a picture URL, memos, a merit value, a
 * status and a create time. Each accessor stores or returns its field unchanged, so any checking
 * happens outside this class. ExcessItemBean declares the same sixteen fields plus UpdateTime and
 * isSelect, but the two share no supertype besides Object and Serializable, so moving data between
 * them means copying field by field.
 */
package britenex.buddha.entity;

import java.io.Serializable;

public class ExcessCommitBean implements Serializable {
    private String Address;
    private int BuddhaId;
    /**
     * CityId is an int here, while DynamicListModel keeps its CityId as a String.
     */
    private int CityId;
    private String CreateTime;
    private String FromUserName;
    private int Id;
    private String Memo;
    private String MeritToContents;
    /**
     * MeritValue has no bound; negative or very large values are kept as given.
     */
    private int MeritValue;
    /**
     * Mobile is a String, so leading zeros and symbols are kept; no format is checked.
     */
    private String Mobile;
    private String PicUrl;
    private int PrayId;
    private String RelationMemo;
    /**
     * Status is stored unchanged and reads 0 when unset.
     */
    private int Status;
    private String ToUserName;
    /**
     * ToUserSex is an int, like Sex on DynamicListModel, and no range is enforced.
     */
    private int ToUserSex;

    public String getAddress() {
        return Address;
    }

    public int getBuddhaId() {
        return BuddhaId;
    }

    public int getCityId() {
        return CityId;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public String getFromUserName() {
        return FromUserName;
    }

    public int getId() {
        return Id;
    }

    public String getMemo() {
        return Memo;
    }

    public String getMeritToContents() {
        return MeritToContents;
    }

    public int getMeritValue() {
        return MeritValue;
    }

    public String getMobile() {
        return Mobile;
    }

    public String getPicUrl() {
        return PicUrl;
    }

    public int getPrayId() {
        return PrayId;
    }

    public String getRelationMemo() {
        return RelationMemo;
    }

    public int getStatus() {
        return Status;
    }

    public String getToUserName() {
        return ToUserName;
    }

    public int getToUserSex() {
        return ToUserSex;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public void setBuddhaId(int buddhaId) {
        BuddhaId = buddhaId;
    }

    public void setCityId(int cityId) {
        CityId = cityId;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public void setFromUserName(String fromUserName) {
        FromUserName = fromUserName;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setMemo(String memo) {
        Memo = memo;
    }

    public void setMeritToContents(String meritToContents) {
        MeritToContents = meritToContents;
    }

    public void setMeritValue(int meritValue) {
        MeritValue = meritValue;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public void setPicUrl(String picUrl) {
        PicUrl = picUrl;
    }

    public void setPrayId(int prayId) {
        PrayId = prayId;
    }

    public void setRelationMemo(String relationMemo) {
        RelationMemo = relationMemo;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public void setToUserName(String toUserName) {
        ToUserName = toUserName;
    }

    public void setToUserSex(int toUserSex) {
        ToUserSex = toUserSex;
    }
}
