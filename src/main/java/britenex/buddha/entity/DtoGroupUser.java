/*
 * Describes one user within a group: group counters, profile values, a manager type and a
 * user-type switch. Identity rests on the Code string alone, because equals and hashCode both read
 * only Code. Lists, sets and maps therefore treat two instances with the same Code as one user,
 * whatever their other fields hold. Every other value is plain state set and read through
 * accessors.
 */
package britenex.buddha.entity;

import java.io.Serializable;

public class DtoGroupUser implements Serializable {

    private int AdminNums;
    private String BirthDay;
    private String CreateTime;
    private int GroupClassId;
    private int UserNums;
    private String Name;
    private String FaceImageCode;
    private boolean UserTypeSwitch;
    private int ManagerType;
    private String Code;
    private int Sex;
    private int CityId;
    private int GroupId;//群组ID

    /**
     * Returns true for the same reference. Returns false for null or for any object whose runtime
     * class differs, subclasses included. Otherwise it compares Code, and two null Codes count as
     * equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        DtoGroupUser that = (DtoGroupUser) o;

        // Example: Code "a" in group 1 and Code "a" in group 2 are equal, so a HashSet keeps the
        // first one, and adding the second returns false.
        return Code != null ? Code.equals(that.Code) : that.Code == null;
    }

    public int getAdminNums() {
        return AdminNums;
    }

    public String getBirthDay() {
        return BirthDay;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public int getGroupClassId() {
        return GroupClassId;
    }

    public int getUserNums() {
        return UserNums;
    }

    public String getName() {
        return Name;
    }

    public String getFaceImageCode() {
        return FaceImageCode;
    }

    /**
     * Returns the same value as isUserTypeSwitch, since both methods read the one field.
     */
    public boolean getUserTypeSwitch() {
        return UserTypeSwitch;
    }

    public int getManagerType() {
        return ManagerType;
    }

    public String getCode() {
        return Code;
    }

    public int getSex() {
        return Sex;
    }

    public int getCityId() {
        return CityId;
    }

    public int getGroupId() {
        return GroupId;
    }

    public boolean isUserTypeSwitch() {
        return UserTypeSwitch;
    }

    public void setAdminNums(int adminNums) {
        AdminNums = adminNums;
    }

    public void setBirthDay(String birthDay) {
        BirthDay = birthDay;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public void setGroupClassId(int groupClassId) {
        GroupClassId = groupClassId;
    }

    public void setUserNums(int userNums) {
        UserNums = userNums;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setFaceImageCode(String faceImageCode) {
        FaceImageCode = faceImageCode;
    }

    public void setUserTypeSwitch(boolean userTypeSwitch) {
        UserTypeSwitch = userTypeSwitch;
    }

    public void setManagerType(int managerType) {
        ManagerType = managerType;
    }

    public void setCode(String code) {
        Code = code;
    }

    public void setSex(int sex) {
        Sex = sex;
    }

    public void setCityId(int cityId) {
        CityId = cityId;
    }

    public void setGroupId(int groupId) {
        GroupId = groupId;
    }

    /**
     * Matches equals by hashing only Code, with 0 for a null Code. Changing Code while the object
     * is in a HashSet or is a HashMap key leaves it in the wrong bucket, so take it out before
     * calling setCode.
     */
    @Override
    public int hashCode() {
        return Code != null ? Code.hashCode() : 0;
    }

    /**
     * Prints all thirteen fields, including Code.
     */
    @Override
    public String toString() {
        return "DtoGroupUser{" +
                "AdminNums=" + AdminNums +
                ", BirthDay='" + BirthDay + '\'' +
                ", CreateTime='" + CreateTime + '\'' +
                ", GroupClassId=" + GroupClassId +
                ", UserNums=" + UserNums +
                ", Name='" + Name + '\'' +
                ", FaceImageCode='" + FaceImageCode + '\'' +
                ", UserTypeSwitch=" + UserTypeSwitch +
                ", ManagerType=" + ManagerType +
                ", Code='" + Code + '\'' +
                ", Sex=" + Sex +
                ", CityId=" + CityId +
                ", GroupId=" + GroupId +
                '}';
    }
}
