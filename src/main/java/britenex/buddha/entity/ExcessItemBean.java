/*
 * Holds one listed record with the same sixteen fields as ExcessCommitBean plus an UpdateTime
 * string and an isSelect int, exposed through plain getters and setters that neither check nor
 * change values. isSelect lives in the same object as the record data, so it travels with the
 * record wherever the object goes.
 */
package britenex.buddha.entity;

import java.io.Serializable;

public class ExcessItemBean implements Serializable {
    private String Address;
    private int BuddhaId;
    private int CityId;
    private String CreateTime;
    private String FromUserName;
    /**
     * Id, BuddhaId, CityId and PrayId are independent ints; none is checked against or linked to
     * another here.
     */
    private int Id;
    private String Memo;
    private String MeritToContents;
    private int MeritValue;
    private String Mobile;
    private String PicUrl;
    private int PrayId;
    /**
     * RelationMemo and Memo are separate Strings; setting one leaves the other untouched.
     */
    private String RelationMemo;
    private int Status;
    private String ToUserName;
    private int ToUserSex;
    /**
     * UpdateTime is a String like CreateTime; nothing here parses or orders the two.
     */
    private String UpdateTime;
    /**
     * Because isSelect is an ordinary field, serializing or copying the item carries it along, and
     * a new item reads 0 until set.
     */
    private int isSelect;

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

    public int getIsSelect() {
        return isSelect;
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

    public String getUpdateTime() {
        return UpdateTime;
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

    /**
     * The this qualifier is needed because the parameter shadows the lowercase field.
     */
    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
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

    public void setUpdateTime(String updateTime) {
        UpdateTime = updateTime;
    }
}
