/*
 * Maps one master record onto the ORMLite table tb_Master, and the same object can also be passed
 * around as a Serializable. Every column is a private field with a plain getter and setter, so the
 * table holds every annotated field in the class, including the nine declared after toString. The
 * row key is the database-generated _Id, which is kept apart from the Id value the code stores.
 * The long constructor fills the data columns, while ORMLite uses the no-argument constructor to
 * build rows it reads back and then fills them field by field.
 */
package britenex.buddha.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * 师傅
 */

@DatabaseTable(tableName = "tb_Master") // 表名
public class Master implements Serializable {
    /**
     * Local row key: with generatedId the database assigns it when a row is created, so code
     * leaves it at 0 until then. It is the only field ORMLite treats as the id for lookups,
     * updates and deletes.
     */
    @DatabaseField(generatedId = true) // 字段
    private int _Id;
    /**
     * An ordinary column with no unique constraint, so nothing here stops two rows from holding
     * the same Id. Code that expects one row per Id has to check for that itself.
     */
    @DatabaseField
    private int Id;
    /**
     * Kept as text, so any ordering by this column in the database compares characters: for
     * example "9" sorts after "10".
     */
    @DatabaseField
    private String CreateTime;
    @DatabaseField
    private String Temple;
    @DatabaseField
    private int PositionId;
    @DatabaseField
    private String MasterName;
    @DatabaseField
    private String Mobile;
    /**
     * Nothing in the class keeps Status and StatusDesc in step; setting one leaves the other as it
     * was.
     */
    @DatabaseField
    private int Status;
    @DatabaseField
    private String StatusDesc;
    @DatabaseField
    private String Description;
    @DatabaseField
    private int UserNum;
    @DatabaseField
    private int IsFollow; // 最好是布尔值
    @DatabaseField
    private int CityId;
    @DatabaseField
    private int GroupId;
    @DatabaseField
    private String FaceImageCode;
    @DatabaseField
    private String Name;
    @DatabaseField
    private String RealName;
    @DatabaseField
    private int Sex;
    @DatabaseField
    private String Code;
    @DatabaseField
    private String Qq;
    @DatabaseField
    private int MasterType;
    @DatabaseField
    private String IdCard;
    @DatabaseField
    private int IsAuth;

    /**
     * ORMLite creates instances through a no-argument constructor when it reads rows. Without this
     * one, the long constructor would be the only one, and queries could not build objects.
     */
    public Master() {
    }

    /**
     * Annotated like the fields above, so it is a column of tb_Master even though it sits among
     * the methods. The long constructor sets it from its last argument.
     */
    @DatabaseField
    private int TypeId;

    public int getTypeId() {
        return TypeId;
    }

    public void setTypeId(int typeId) {
        TypeId = typeId;
    }

    /**
     * Sets the data columns declared before toString from its arguments, in declaration order,
     * ending with TypeId. _Id stays 0 so the database can assign it. IdCardPicUrl1, IdCardPicUrl2,
     * IsOnline, IsRotation, Scores, ServiceTimes, SignFaith, TempleCityId and UserTypeValue keep
     * their defaults (null or 0) until their setters run. Arguments are stored as given, with no
     * null or range checks.
     */
    public Master(int id, String createTime, String temple, int positionId, String masterName, String mobile, int status, String statusDesc, String description, int userNum, int isFollow, int cityId, int groupId, String faceImageCode, String name, String realName, int sex, String code, String qq, int masterType, String idCard, int isAuth, int typeId) {
        Id = id;
        CreateTime = createTime;
        Temple = temple;
        PositionId = positionId;
        MasterName = masterName;
        Mobile = mobile;
        Status = status;
        StatusDesc = statusDesc;
        Description = description;
        UserNum = userNum;
        IsFollow = isFollow;
        CityId = cityId;
        GroupId = groupId;
        FaceImageCode = faceImageCode;
        Name = name;
        RealName = realName;
        Sex = sex;
        Code = code;
        Qq = qq;
        MasterType = masterType;
        IdCard = idCard;
        IsAuth = isAuth;
        TypeId = typeId;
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

    public String getDescription() {
        return Description;
    }

    public String getFaceImageCode() {
        return FaceImageCode;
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

    public String getIdCardPicUrl1() {
        return IdCardPicUrl1;
    }

    public String getIdCardPicUrl2() {
        return IdCardPicUrl2;
    }

    public int getIsAuth() {
        return IsAuth;
    }

    public int getIsFollow() {
        return IsFollow;
    }

    public int getIsOnline() {
        return IsOnline;
    }

    public int getIsRotation() {
        return IsRotation;
    }

    public String getMasterName() {
        return MasterName;
    }

    public int getMasterType() {
        return MasterType;
    }

    public String getMobile() {
        return Mobile;
    }

    public String getName() {
        return Name;
    }

    public int getPositionId() {
        return PositionId;
    }

    public String getQq() {
        return Qq;
    }

    public String getRealName() {
        return RealName;
    }

    public int getScores() {
        return Scores;
    }

    public int getServiceTimes() {
        return ServiceTimes;
    }

    public int getSex() {
        return Sex;
    }

    public String getSignFaith() {
        return SignFaith;
    }

    public int getStatus() {
        return Status;
    }

    public String getStatusDesc() {
        return StatusDesc;
    }

    public String getTemple() {
        return Temple;
    }

    public int getTempleCityId() {
        return TempleCityId;
    }

    public int getUserNum() {
        return UserNum;
    }

    public int getUserTypeValue() {
        return UserTypeValue;
    }

    /**
     * Returns the database key, which is 0 on an object that has not yet been stored or read back.
     */
    public int get_Id() {
        return _Id;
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

    public void setDescription(String description) {
        Description = description;
    }

    public void setFaceImageCode(String faceImageCode) {
        FaceImageCode = faceImageCode;
    }

    public void setGroupId(int groupId) {
        GroupId = groupId;
    }

    /**
     * Changes only the stored Id column and leaves the row key _Id untouched, so updates still
     * target the row the object was loaded from.
     */
    public void setId(int id) {
        Id = id;
    }

    public void setIdCard(String idCard) {
        IdCard = idCard;
    }

    public void setIdCardPicUrl1(String idCardPicUrl1) {
        IdCardPicUrl1 = idCardPicUrl1;
    }

    public void setIdCardPicUrl2(String idCardPicUrl2) {
        IdCardPicUrl2 = idCardPicUrl2;
    }

    public void setIsAuth(int isAuth) {
        IsAuth = isAuth;
    }

    public void setIsFollow(int isFollow) {
        IsFollow = isFollow;
    }

    public void setIsOnline(int isOnline) {
        IsOnline = isOnline;
    }

    public void setIsRotation(int isRotation) {
        IsRotation = isRotation;
    }

    public void setMasterName(String masterName) {
        MasterName = masterName;
    }

    public void setMasterType(int masterType) {
        MasterType = masterType;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setPositionId(int positionId) {
        PositionId = positionId;
    }

    public void setQq(String qq) {
        Qq = qq;
    }

    public void setRealName(String realName) {
        RealName = realName;
    }

    public void setScores(int scores) {
        Scores = scores;
    }

    public void setServiceTimes(int serviceTimes) {
        ServiceTimes = serviceTimes;
    }

    public void setSex(int sex) {
        Sex = sex;
    }

    public void setSignFaith(String signFaith) {
        SignFaith = signFaith;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public void setStatusDesc(String statusDesc) {
        StatusDesc = statusDesc;
    }

    public void setTemple(String temple) {
        Temple = temple;
    }

    public void setTempleCityId(int templeCityId) {
        TempleCityId = templeCityId;
    }

    public void setUserNum(int userNum) {
        UserNum = userNum;
    }

    public void setUserTypeValue(int userTypeValue) {
        UserTypeValue = userTypeValue;
    }

    /**
     * Overwriting _Id sends later ORMLite updates and deletes to whatever row holds the new key.
     */
    public void set_Id(int id) {
        _Id = id;
    }

    /**
     * Prints the fields from _Id through IsAuth in declaration order. TypeId and the nine columns
     * declared at the end of the class do not appear in the output.
     */
    @Override
    public String toString() {
        return "Master{" +
                "_Id=" + _Id +
                ", Id=" + Id +
                ", CreateTime='" + CreateTime + '\'' +
                ", Temple='" + Temple + '\'' +
                ", PositionId=" + PositionId +
                ", MasterName='" + MasterName + '\'' +
                ", Mobile='" + Mobile + '\'' +
                ", Status=" + Status +
                ", StatusDesc='" + StatusDesc + '\'' +
                ", Description='" + Description + '\'' +
                ", UserNum=" + UserNum +
                ", IsFollow=" + IsFollow +
                ", CityId=" + CityId +
                ", GroupId=" + GroupId +
                ", FaceImageCode='" + FaceImageCode + '\'' +
                ", Name='" + Name + '\'' +
                ", RealName='" + RealName + '\'' +
                ", Sex=" + Sex +
                ", Code='" + Code + '\'' +
                ", Qq='" + Qq + '\'' +
                ", masterType=" + MasterType +
                ", IdCard='" + IdCard + '\'' +
                ", IsAuth=" + IsAuth +
                '}';
    }

    /**
     * The fields from here to the end are annotated columns like those at the top. The long
     * constructor does not set them, so they are reached only through their getters and setters.
     */
    @DatabaseField
    private String IdCardPicUrl1;
    @DatabaseField
    private String IdCardPicUrl2;
    @DatabaseField
    private int IsOnline;
    @DatabaseField
    private int IsRotation;
    @DatabaseField
    private int Scores;
    @DatabaseField
    private int ServiceTimes;
    @DatabaseField
    private String SignFaith;
    @DatabaseField
    private int TempleCityId;
    @DatabaseField
    private int UserTypeValue;
}
