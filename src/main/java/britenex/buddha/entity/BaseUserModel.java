/*
 * Abstract base that holds nine user profile fields (city, code, image path, id card, names, sex,
 * signature and user type). Subclasses read them directly through protected access or through the
 * public getters and void setters. The class declares no abstract methods, but it can only be
 * instantiated through a subclass.
 */
package britenex.buddha.entity;

import java.io.Serializable;

/**
 * Because this base is Serializable, its protected fields are written along with any subclass's
 * own fields when a subclass instance is serialized.
 */
public abstract class BaseUserModel implements Serializable {
    /**
     * An int here, unlike the String CityId in BannerJumpBean.
     */
    protected int CityId;//int 所在城市
    protected String Code;//String 推荐码
    protected String FaceImageCode;//String 头像图片服务器路径
    protected String IdCard;//String 身份证号码
    protected String Name;//String 昵称
    protected String RealName;//String 真实姓名
    protected int Sex;//int 性别 0-未知 1-男 2-女
    protected String SignFaith;//String 个签
    protected int UserTypeValue;//龛主类型 0-普通会员 1-出家 2-在家

    public int getCityId() {
        return CityId;
    }

    public String getCode() {
        return Code;
    }

    public String getFaceImageCode() {
        return FaceImageCode;
    }

    public String getIdCard() {
        return IdCard;
    }

    public String getName() {
        return Name;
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

    public int getUserTypeValue() {
        return UserTypeValue;
    }

    /**
     * Setters return void, unlike BannerJumpBean's chainable setters, so calls on this hierarchy
     * cannot be chained.
     */
    public void setCityId(int cityId) {
        CityId = cityId;
    }

    public void setCode(String code) {
        Code = code;
    }

    public void setFaceImageCode(String faceImageCode) {
        FaceImageCode = faceImageCode;
    }

    public void setIdCard(String idCard) {
        IdCard = idCard;
    }

    public void setName(String name) {
        Name = name;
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

    public void setUserTypeValue(int userTypeValue) {
        UserTypeValue = userTypeValue;
    }

    /**
     * Prints all nine base fields under the label BaseUserModel. A subclass that does not override
     * this, such as BathBuddhaItemBean, logs only these fields and none of its own.
     */
    @Override
    public String toString() {
        return "BaseUserModel{" +
                "CityId=" + CityId +
                ", Code='" + Code + '\'' +
                ", FaceImageCode='" + FaceImageCode + '\'' +
                ", IdCard='" + IdCard + '\'' +
                ", Name='" + Name + '\'' +
                ", RealName='" + RealName + '\'' +
                ", Sex=" + Sex +
                ", SignFaith='" + SignFaith + '\'' +
                ", UserTypeValue=" + UserTypeValue +
                '}';
    }
}
