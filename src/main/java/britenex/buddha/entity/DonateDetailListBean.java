/*
 * Carries one donation or consumption record as flat fields plus one nested MeritOwnerBean. Values
 * go in only through the void setters and come out through matching getters. No field is checked
 * or derived from another, and every int starts at 0 and every String and the nested bean at null
 * until set. The class is Serializable, so the whole record, nested bean included, can be written
 * to a Java object stream or passed where Serializable is required.
 */
package britenex.buddha.entity;

import java.io.Serializable;

public class DonateDetailListBean implements Serializable {

    private int CityId;
    private String Code;
    private String ConsumeItemInfo;
    /**
     * Plain int with no unit or range check; a negative or very large amount is stored as given.
     */
    private int ConsumeMoney;
    private int ConsumeNums;
    private int ConsumeTypeId;
    private String CreateTime;
    private String FaceImageCode;
    private int Id;
    /**
     * Each Is-prefixed field is an int, not a boolean, and no code here limits it to 0 or 1.
     * Callers that test it must decide themselves how to treat other values.
     */
    private int IsAnonymous;
    private int IsMaster;
    private int IsMasterAuth;
    private int IsShowWish;
    private int IsTempleAuth;
    private String Memo;
    private String Name;
    private int RId;
    private String RealName;
    private int Sex;
    private int TempleId;
    private String ToUserName;
    private int UserId;
    /**
     * Java serialization writes this nested object along with the record. If it is non-null and
     * MeritOwnerBean does not implement Serializable, writing the record fails with
     * NotSerializableException.
     */
    private MeritOwnerBean UserMeritOwnerInfo;
    private int UserTypeValue;
    private String WishContent;

    public int getCityId() {
        return CityId;
    }

    public String getCode() {
        return Code;
    }

    public String getConsumeItemInfo() {
        return ConsumeItemInfo;
    }

    public int getConsumeMoney() {
        return ConsumeMoney;
    }

    public int getConsumeNums() {
        return ConsumeNums;
    }

    public int getConsumeTypeId() {
        return ConsumeTypeId;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public String getFaceImageCode() {
        return FaceImageCode;
    }

    public int getId() {
        return Id;
    }

    public int getIsAnonymous() {
        return IsAnonymous;
    }

    public int getIsMaster() {
        return IsMaster;
    }

    public int getIsMasterAuth() {
        return IsMasterAuth;
    }

    public int getIsShowWish() {
        return IsShowWish;
    }

    public int getIsTempleAuth() {
        return IsTempleAuth;
    }

    public String getMemo() {
        return Memo;
    }

    public String getName() {
        return Name;
    }

    public int getRId() {
        return RId;
    }

    public String getRealName() {
        return RealName;
    }

    public int getSex() {
        return Sex;
    }

    public int getTempleId() {
        return TempleId;
    }

    public String getToUserName() {
        return ToUserName;
    }

    public int getUserId() {
        return UserId;
    }

    /**
     * Returns the stored reference itself, so changes made through it show up in this record.
     */
    public MeritOwnerBean getUserMeritOwnerInfo() {
        return UserMeritOwnerInfo;
    }

    public int getUserTypeValue() {
        return UserTypeValue;
    }

    public String getWishContent() {
        return WishContent;
    }

    /**
     * Unlike DirectoryBean, these setters return void, so calls on this bean cannot be chained.
     */
    public void setCityId(int CityId) {
        this.CityId = CityId;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    public void setConsumeItemInfo(String ConsumeItemInfo) {
        this.ConsumeItemInfo = ConsumeItemInfo;
    }

    public void setConsumeMoney(int ConsumeMoney) {
        this.ConsumeMoney = ConsumeMoney;
    }

    public void setConsumeNums(int ConsumeNums) {
        this.ConsumeNums = ConsumeNums;
    }

    public void setConsumeTypeId(int ConsumeTypeId) {
        this.ConsumeTypeId = ConsumeTypeId;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public void setFaceImageCode(String FaceImageCode) {
        this.FaceImageCode = FaceImageCode;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public void setIsAnonymous(int IsAnonymous) {
        this.IsAnonymous = IsAnonymous;
    }

    public void setIsMaster(int IsMaster) {
        this.IsMaster = IsMaster;
    }

    public void setIsMasterAuth(int IsMasterAuth) {
        this.IsMasterAuth = IsMasterAuth;
    }

    public void setIsShowWish(int IsShowWish) {
        this.IsShowWish = IsShowWish;
    }

    public void setIsTempleAuth(int IsTempleAuth) {
        this.IsTempleAuth = IsTempleAuth;
    }

    public void setMemo(String Memo) {
        this.Memo = Memo;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public void setRId(int RId) {
        this.RId = RId;
    }

    public void setRealName(String RealName) {
        this.RealName = RealName;
    }

    public void setSex(int Sex) {
        this.Sex = Sex;
    }

    public void setTempleId(int TempleId) {
        this.TempleId = TempleId;
    }

    public void setToUserName(String ToUserName) {
        this.ToUserName = ToUserName;
    }

    public void setUserId(int UserId) {
        this.UserId = UserId;
    }

    public void setUserMeritOwnerInfo(MeritOwnerBean UserMeritOwnerInfo) {
        this.UserMeritOwnerInfo = UserMeritOwnerInfo;
    }

    public void setUserTypeValue(int UserTypeValue) {
        this.UserTypeValue = UserTypeValue;
    }

    public void setWishContent(String WishContent) {
        this.WishContent = WishContent;
    }
}
