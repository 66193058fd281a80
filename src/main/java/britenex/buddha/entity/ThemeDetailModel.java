/*
 * Serializable holder of a theme's detail: its name, code, contents, tags and background, the
 * master's identity fields, several int flags and counts. It declares the same nineteen fields
 * with the same types as ThemeModel, but neither extends the other, so an instance of one cannot
 * be used as the other and each field must be copied by hand. Every accessor is a plain getter or
 * a void setter with no checks.
 */
package britenex.buddha.entity;

import java.io.Serializable;

/**
 * <p/>
 * 主题详情model
 */

public class ThemeDetailModel implements Serializable{
    private String BgUrl;
    /**
     * CityId is a String here, while TempleBean keeps CityId as an int, so comparing them needs a
     * conversion.
     */
    private String CityId;
    private String Code;
    private String Contents;
    private String CreateTime;
    private String FaceImageCode;
    private int Id;
    private String IdCard;
    /**
     * The IsMaster, IsMasterAuth, IsMy and IsTempleAuth flags are ints, so they read 0 until set
     * and accept any value; no method here turns them into booleans.
     */
    private int IsMaster;
    private int IsMasterAuth;
    private int IsMy;
    private int IsTempleAuth;
    private String Name;
    private int Orders;
    private String RealName;
    /**
     * Sex is an int here but a String in TempleAuthModel.
     */
    private int Sex;
    private String SignFaith;
    /**
     * Tags holds the whole tag text as one String; this class does not split it.
     */
    private String Tags;
    private int TotalParticipants;

    public void setBgUrl(String bgUrl) {
        BgUrl = bgUrl;
    }

    /**
     * Stores the String as given; nothing here parses it into a number.
     */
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

    public void setTags(String tags) {
        Tags = tags;
    }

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
