/*
 * Serializable holder for a theme, with the same nineteen fields, types and plain accessors as
 * ThemeDetailModel. The two classes share no supertype, so where both must stay alike, a change to
 * one field's name or type has to be made in both. Setters return void, so values are set one
 * statement at a time, and no setter checks or converts its input.
 */
package britenex.buddha.entity;

import java.io.Serializable;

/**
 * <p/>
 * 主题model
 */

public class ThemeModel implements Serializable{
//    BgUrl	背景图地址
//    CityId	城市Id
//    Code	主题编码
//    Contents	介绍
//    CreateTime	创建时间
//    FaceImageCode	头像编码
//    Id	主题编号
//    IdCard	身份证件号
//    IsMaster	是否为会主
//    IsMasterAuth	会主是否官方认证
//    IsMy	是否属于我的
//    IsTempleAuth	是否寺庙认证
//    Name	主题名称
//    Orders	关注人数
//    RealName	会主真实姓名
//    Sex	性别
//    SignFaith	主题座右铭
//    Tags	主题标签，按逗号分隔
//    TotalParticipants	人气
    private String BgUrl;
    /**
     * Typed as String though it holds a city id; TempleBean keeps its CityId as an int.
     */
    private String CityId;
    private String Code;
    private String Contents;
    private String CreateTime;
    private String FaceImageCode;
    private int Id;
    private String IdCard;
    private int IsMaster;
    private int IsMasterAuth;
    private int IsMy;
    private int IsTempleAuth;
    private String Name;
    /**
     * Orders is an int count that starts at 0; nothing here increases it or keeps it in step with
     * TotalParticipants.
     */
    private int Orders;
    private String RealName;
    /**
     * Stored as an int, with no mapping to a label in this class.
     */
    private int Sex;
    private String SignFaith;
    /**
     * Per the list above, tags are comma-separated, but the class keeps the raw String. A value
     * such as "a,b" is returned unchanged as one String, and splitting is left to callers.
     */
    private String Tags;
    private int TotalParticipants;

    public void setBgUrl(String bgUrl) {
        BgUrl = bgUrl;
    }

    public void setCityId(String cityId) {
        CityId = cityId;
    }

    public void setCode(String code) {
        Code = code;
    }

    public void setContents(String contents) {
        Contents = contents;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public void setFaceImageCode(String faceImageCode) {
        FaceImageCode = faceImageCode;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setIdCard(String idCard) {
        IdCard = idCard;
    }

    public void setIsMaster(int isMaster) {
        IsMaster = isMaster;
    }

    public void setIsMasterAuth(int isMasterAuth) {
        IsMasterAuth = isMasterAuth;
    }

    public void setIsMy(int isMy) {
        IsMy = isMy;
    }

    public void setIsTempleAuth(int isTempleAuth) {
        IsTempleAuth = isTempleAuth;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setOrders(int orders) {
        Orders = orders;
    }

    public void setRealName(String realName) {
        RealName = realName;
    }

    public void setSex(int sex) {
        Sex = sex;
    }

    public void setSignFaith(String signFaith) {
        SignFaith = signFaith;
    }

    /**
     * Stores the tag text as given, so an empty or null String passes through to getTags
     * unchanged.
     */
    public void setTags(String tags) {
        Tags = tags;
    }

    /**
     * No lower bound is enforced; a negative count is stored as is.
     */
    public void setTotalParticipants(int totalParticipants) {
        TotalParticipants = totalParticipants;
    }

    public String getBgUrl() {
        return BgUrl;
    }

    public String getCityId() {
        return CityId;
    }

    public String getCode() {
        return Code;
    }

    public String getContents() {
        return Contents;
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

    public String getIdCard() {
        return IdCard;
    }

    public int getIsMaster() {
        return IsMaster;
    }

    public int getIsMasterAuth() {
        return IsMasterAuth;
    }

    public int getIsMy() {
        return IsMy;
    }

    public int getIsTempleAuth() {
        return IsTempleAuth;
    }

    public String getName() {
        return Name;
    }

    public int getOrders() {
        return Orders;
    }

    public String getRealName() {
        return RealName;
    }

    public int getSex() {
        return Sex;
    }

    public String getSignFaith() {
        return SignFaith;
    }

    public String getTags() {
        return Tags;
    }

    public int getTotalParticipants() {
        return TotalParticipants;
    }
}
