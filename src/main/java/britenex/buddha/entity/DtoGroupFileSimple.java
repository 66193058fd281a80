/*
 * Carries one group file entry: a user's profile values (name, real name, sex, code, sign, city,
 * id card, avatar), the group id, the time, and the file's URL, size and type id. Every field is
 * set and read through plain accessors with no validation, and toString renders all fifteen fields
 * on one line. Unlike DtoGetLiveMsg, DtoGroupInfo and DtoGroupUser, this class does not implement
 * Serializable.
 */
package britenex.buddha.entity;

public class DtoGroupFileSimple {
    /**
     * _id and Id are two independent fields, each with its own accessors, and nothing here keeps
     * them in step.
     */
    private int _id;
    /** 时间 */
    private String CreateTime;
    /** 群组id */
    private int GroupId;
    /** 头像 */
    private String FaceImageCode;
    /** std id */
    private int Id;
    /** 姓名 备注名称 */
    private String Name;
    /** 姓名 */
    private String RealName;
    /** 性别 */
    private int Sex;
    /** uuid code*/
    private String Code;
    /** 签名 */
    private String SignFaith;
    /** 城市id */
    private int CityId;
    /** 证件号码 */
    private String IdCard;
    /** 文件上传url */
    private String FileUrl;
    /** 文件大小kb */
    private int FileSize;
    /** 文件类型id*/
    private int  TypeId;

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

    /**
     * Returns 0 when no size was set, so a zero-size file and a missing size look the same.
     */
    public int getFileSize() {
        return FileSize;
    }

    public String getFileUrl() {
        return FileUrl;
    }

    public int getGroupId() {
        return GroupId;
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

    public int getTypeId() {
        return TypeId;
    }

    public int get_id() {
        return _id;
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

    public void setFileSize(int fileSize) {
        FileSize = fileSize;
    }

    public void setFileUrl(String fileUrl) {
        FileUrl = fileUrl;
    }

    public void setGroupId(int groupId) {
        GroupId = groupId;
    }

    /**
     * Sets only Id and leaves _id untouched.
     */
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

    public void setTypeId(int typeId) {
        TypeId = typeId;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    /**
     * Prints all fifteen fields, but unlike the other ints, FileSize and TypeId are wrapped in
     * single quotes, e.g. FileSize='120', so anything parsing this output must accept both forms.
     */
    @Override
    public String toString() {
        return "DtoGroupFileSimple{" +
                "_id=" + _id +
                ", CreateTime='" + CreateTime + '\'' +
                ", GroupId=" + GroupId +
                ", FaceImageCode='" + FaceImageCode + '\'' +
                ", Id=" + Id +
                ", Name='" + Name + '\'' +
                ", RealName='" + RealName + '\'' +
                ", Sex=" + Sex +
                ", Code='" + Code + '\'' +
                ", SignFaith='" + SignFaith + '\'' +
                ", CityId=" + CityId +
                ", IdCard='" + IdCard + '\'' +
                ", FileUrl='" + FileUrl + '\'' +
                ", FileSize='" + FileSize + '\'' +
                ", TypeId='" + TypeId + '\'' +
                '}';
    }
}
