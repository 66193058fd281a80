/*
 * Holds one recommended entry that pairs a person's details with group details. The person's side
 * is name, real name, sex, ID card, face image code and sign faith; the group's side is group id,
 * name, type and city ids. Besides the data read in, it carries isSelect, a mark that only
 * setIsSelect changes. Every setter stores its argument as given.
 */
package britenex.buddha.entity;

import java.io.Serializable;

public class RecommendGroupBean implements Serializable {

    private int _id;
    private int CityId;
    private String Code;
    private String CreateTime;
    private String FaceImageCode;
    private int GroupCityId;
    private int GroupId;
    private String GroupName;
    private int GroupTypeId;
    private String IdCard;
    private int IsGroupUser;
    private String Name;
    private String RealName;
    private int Sex;
    private String SignFaith;
    /**
     * isSelect is set to 0 at construction, so getIsSelect returns 0 on a new bean until
     * setIsSelect is called.
     */
    private int isSelect = 0;
    public int getCityId() {
        return CityId;
    }
    public String getCode() {
        return Code;
    }
    public String getCreateTime() {
        return CreateTime;
    }
    public String getFaceImageCode() {
        return FaceImageCode;
    }
    public int getGroupCityId() {
        return GroupCityId;
    }
    public int getGroupId() {
        return GroupId;
    }
    public String getGroupName() {
        return GroupName;
    }
    public int getGroupTypeId() {
        return GroupTypeId;
    }
    public String getIdCard() {
        return IdCard;
    }
    /**
     * IsGroupUser and Sex are int codes rather than booleans or enums. This class gives their
     * values no meaning and keeps whatever number the setter receives.
     */
    public int getIsGroupUser() {
        return IsGroupUser;
    }
    public int getIsSelect() {
        return isSelect;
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
    public void setCityId(int cityId) {
        CityId = cityId;
    }
    public void setCode(String code) {
        Code = code;
    }
    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }
    public void setFaceImageCode(String faceImageCode) {
        FaceImageCode = faceImageCode;
    }
    public void setGroupCityId(int groupCityId) {
        GroupCityId = groupCityId;
    }
    public void setGroupId(int groupId) {
        GroupId = groupId;
    }
    public void setGroupName(String groupName) {
        GroupName = groupName;
    }
    public void setGroupTypeId(int groupTypeId) {
        GroupTypeId = groupTypeId;
    }
    public void setIdCard(String idCard) {
        IdCard = idCard;
    }
    public void setIsGroupUser(int isGroupUser) {
        IsGroupUser = isGroupUser;
    }
    /**
     * setIsSelect accepts any int, so nothing here limits the mark to 0 or 1. Code that treats it
     * as a flag must keep to those values itself.
     */
    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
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


}
