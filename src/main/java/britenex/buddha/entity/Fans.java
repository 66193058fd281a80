/*
 * Holds one user record for a list: profile text such as name, birthday and face image code,
 * numbers such as city, sex and user type, and two boolean flags, a selection flag and a focus
 * flag. Each field is reached only through its getter and setter, with no checks or derived
 * values, so whatever a caller sets is read back unchanged. The class is Serializable and declares
 * no serialVersionUID, so adding, removing or renaming a field changes the computed version, and
 * objects serialized before the change then fail to deserialize.
 */
package britenex.buddha.entity;

import java.io.Serializable;

public class Fans implements Serializable {
    private String CreateTime;
    private int CityId;
    private int MeritValue;
    private int IsTwoWay;
    private String FaceImageCode;
    private String Name;
    private String RealName;
    private int Sex;
    private int UserTypeValue;
    private String Code;
    private boolean isSelect;
    private String Birthday;
    /**
     * Starts as an empty string, so getSignFaith returns "" rather than null until a caller sets
     * another value.
     */
    private String SignFaith = "";

    public boolean isFocous() {
        return isFocous;
    }

    public void setFocous(boolean focous) {
        isFocous = focous;
    }

    /**
     * Declared after its accessors but still set to false when each instance is built, and it is
     * not printed by toString.
     */
    private boolean isFocous = false;

    public String getBirthday() {
        return Birthday;
    }

    public void setBirthday(String birthday) {
        Birthday = birthday;
    }

    public int getCityId() {
        return CityId;
    }

    public void setCityId(int cityId) {
        CityId = cityId;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getFaceImageCode() {
        return FaceImageCode;
    }

    public void setFaceImageCode(String faceImageCode) {
        FaceImageCode = faceImageCode;
    }

    public int getIsTwoWay() {
        return IsTwoWay;
    }

    public void setIsTwoWay(int isTwoWay) {
        IsTwoWay = isTwoWay;
    }

    public int getMeritValue() {
        return MeritValue;
    }

    public void setMeritValue(int meritValue) {
        MeritValue = meritValue;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getRealName() {
        return RealName;
    }

    public void setRealName(String realName) {
        RealName = realName;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public int getSex() {
        return Sex;
    }

    public void setSex(int sex) {
        Sex = sex;
    }

    public String getSignFaith() {
        return SignFaith;
    }

    public void setSignFaith(String signFaith) {
        SignFaith = signFaith;
    }

    public int getUserTypeValue() {
        return UserTypeValue;
    }

    public void setUserTypeValue(int userTypeValue) {
        UserTypeValue = userTypeValue;
    }

    @Override
    public String toString() {
        // Leaves out CityId, UserTypeValue, Birthday and isFocous, so log output never shows those
        // four fields.
        return "Fans{" +
           "CreateTime='" + CreateTime + '\'' +
           ", MeritValue=" + MeritValue +
           ", IsTwoWay=" + IsTwoWay +
           ", FaceImageCode='" + FaceImageCode + '\'' +
           ", Name='" + Name + '\'' +
           ", RealName='" + RealName + '\'' +
           ", Sex=" + Sex +
           ", Code='" + Code + '\'' +
           ", SignFaith='" + SignFaith + '\'' +
           ", isSelect=" + isSelect +
           '}';
    }
}
