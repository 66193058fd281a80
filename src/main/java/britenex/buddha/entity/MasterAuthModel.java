/*
 * Holds the data of one master's authentication request as a Serializable object with private
 * fields and plain accessors. Unlike Master it carries no ORMLite annotations, so it is not mapped
 * to a table. It adds two extra photo fields and lacks, among others, Master's IsFollow, GroupId,
 * Code and MasterType. No serialVersionUID is declared, so the runtime derives one from the class
 * shape, and adding or removing a field makes earlier serialized instances unreadable.
 */
package britenex.buddha.entity;

import java.io.Serializable;

public class MasterAuthModel implements Serializable {

    private int Id;//	int		大师ID
    private String IdCard;//	String		身份证号
    private String MasterName;//	String		大师称谓
    private String Name;//	String		大师名称
    private String RealName;//	String		真实姓名
    private String CreateTime;//	String		申请时间
    private String FaceImageCode;//	String		头像
    private String IdCardPicUrl1;//	String		身份证正面照
    private String IdCardPicUrl2;//	String		身份证反面照
    /**
     * Master has no counterpart for the two other-photo fields, so they have nowhere to go if the
     * data is copied into a Master.
     */
    private String OtherPicUrl1;//	String		其他照片
    private String OtherPicUrl2;//	String		其他照片
    private int CityId;//	Int		城市ID
    private String Description;//	String		简介
    private String Mobile;//	String		手机号
    private String Qq;//	String		QQ
    /**
     * PositionId is text here but an int in Master, so copying between the two needs a conversion,
     * and a non-numeric value cannot be carried over as it is.
     */
    private String PositionId;//	String		个人职位
    private String Temple;//	String		时寺院
    private int Sex;//	int		性别
    private int Status;//	int		状态
    private String StatusDesc;//	String		状态描述
    private String SignFaith;//	String		开示
    private int UserNum;//	int		观众人数
    private int IsAuth;//	int		是否认证

    public int getCityId() {
        return CityId;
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

    /**
     * Id is an int, as in Master, so the two can be compared directly, unlike PositionId.
     */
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

    /**
     * IsAuth, Status and Sex are plain ints, so an instance that was never given a value reports
     * 0, which cannot be told apart from a real 0.
     */
    public int getIsAuth() {
        return IsAuth;
    }

    public String getMasterName() {
        return MasterName;
    }

    public String getMobile() {
        return Mobile;
    }

    public String getName() {
        return Name;
    }

    public String getOtherPicUrl1() {
        return OtherPicUrl1;
    }

    public String getOtherPicUrl2() {
        return OtherPicUrl2;
    }

    /**
     * Returns the position as text; a caller comparing it with Master.getPositionId must parse it
     * first.
     */
    public String getPositionId() {
        return PositionId;
    }

    public String getQq() {
        return Qq;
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

    public int getStatus() {
        return Status;
    }

    public String getStatusDesc() {
        return StatusDesc;
    }

    public String getTemple() {
        return Temple;
    }

    public int getUserNum() {
        return UserNum;
    }

    public void setCityId(int cityId) {
        CityId = cityId;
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

    public void setMasterName(String masterName) {
        MasterName = masterName;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setOtherPicUrl1(String otherPicUrl1) {
        OtherPicUrl1 = otherPicUrl1;
    }

    public void setOtherPicUrl2(String otherPicUrl2) {
        OtherPicUrl2 = otherPicUrl2;
    }

    /**
     * Stores the text unchecked, so an empty or null value is kept as it is.
     */
    public void setPositionId(String positionId) {
        PositionId = positionId;
    }

    public void setQq(String qq) {
        Qq = qq;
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

    public void setStatus(int status) {
        Status = status;
    }

    public void setStatusDesc(String statusDesc) {
        StatusDesc = statusDesc;
    }

    public void setTemple(String temple) {
        Temple = temple;
    }

    public void setUserNum(int userNum) {
        UserNum = userNum;
    }
}
