/*
 * Bundles a group's name, sign, type, creation time, mute state and member limit with one user's
 * profile values (name, real name, sex, code, sign, city, id card, avatar), a list of GroupBean
 * members and a description. Values pass in and out through plain accessors with no validation.
 * The member list is held by reference, so whoever sets it and whoever gets it share one list.
 * toString covers the scalar fields only.
 */
package britenex.buddha.entity;

import britenex.buddha.master.bean.GroupBean;

import java.io.Serializable;
import java.util.List;

/**
 * When GroupUsers is non-null, Java serialization writes it too, so it throws
 * NotSerializableException at runtime unless the list and every GroupBean in it are serializable.
 */
public class DtoGroupInfo implements Serializable {

    private String CreateTime;
    private String GroupName;
    private String GroupSign;
    private int GroupTypeId;
    private int Id;
    private int SpeakClassId;/*禁言状态*/
    /**
     * No method here compares the size of GroupUsers with this limit; the value is stored as
     * given.
     */
    private int UsersLimit;/*最大群组人数*/
    private String FaceImageCode;
    private String Name;
    private String RealName;
    private int Sex;
    private String Code;
    private String SignFaith;
    private int CityId;
    private String IdCard;
    /**
     * Null until setGroupUsers runs, since nothing here creates an empty list, so code that
     * iterates it must handle null.
     */
    private List<GroupBean> GroupUsers;
    private String Descriptions;

    /**
     * Leaves out GroupUsers and Descriptions, so the output stays short for large groups but shows
     * neither the members nor the description.
     */
    @Override
    public String toString() {
        return "DtoGroupInfo{" +
                "CreateTime='" + CreateTime + '\'' +
                ", GroupName='" + GroupName + '\'' +
                ", GroupSign='" + GroupSign + '\'' +
                ", GroupTypeId=" + GroupTypeId +
                ", Id=" + Id +
                ", SpeakClassId=" + SpeakClassId +
                ", UsersLimit=" + UsersLimit +
                ", FaceImageCode='" + FaceImageCode + '\'' +
                ", Name='" + Name + '\'' +
                ", RealName='" + RealName + '\'' +
                ", Sex=" + Sex +
                ", Code='" + Code + '\'' +
                ", SignFaith='" + SignFaith + '\'' +
                ", CityId=" + CityId +
                ", IdCard='" + IdCard + '\'' +
                '}';
    }

    public int getCityId() {
        return CityId;
    }

    public String getCode() {
        return Code;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public String getDescriptions() {
        return Descriptions;
    }

    public String getFaceImageCode() {
        return FaceImageCode;
    }

    public String getGroupName() {
        return GroupName;
    }

    public String getGroupSign() {
        return GroupSign;
    }

    public int getGroupTypeId() {
        return GroupTypeId;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing members through it changes
     * this object's state.
     */
    public List<GroupBean> getGroupUsers() {
        return GroupUsers;
    }

    public int getId() {
        return Id;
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

    public int getSpeakClassId() {
        return SpeakClassId;
    }

    public int getUsersLimit() {
        return UsersLimit;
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

    public void setDescriptions(String descriptions) {
        Descriptions = descriptions;
    }

    public void setFaceImageCode(String faceImageCode) {
        FaceImageCode = faceImageCode;
    }

    public void setGroupName(String groupName) {
        GroupName = groupName;
    }

    public void setGroupSign(String groupSign) {
        GroupSign = groupSign;
    }

    public void setGroupTypeId(int groupTypeId) {
        GroupTypeId = groupTypeId;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show up
     * here.
     */
    public void setGroupUsers(List<GroupBean> groupUsers) {
        GroupUsers = groupUsers;
    }

    public void setId(int id) {
        Id = id;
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

    public void setSpeakClassId(int speakClassId) {
        SpeakClassId = speakClassId;
    }

    public void setUsersLimit(int usersLimit) {
        UsersLimit = usersLimit;
    }
}
