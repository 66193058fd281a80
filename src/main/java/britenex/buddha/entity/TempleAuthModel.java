/*
 * Serializable record of one verification application: identity details, two ID-card picture URLs,
 * two further picture URLs, contact and faith text, temple name and city id, and the review status
 * with its description. Every field has a plain getter and a void setter, so setters cannot be
 * chained, and nothing is validated or derived.
 */
package britenex.buddha.entity;

import java.io.Serializable;

/**
 * 寺庙订道场审核实体类
 */

public class TempleAuthModel implements Serializable {
    //基本信息
    private String FaceImageCode;
    /**
     * Id is an int and reads 0 until set, while every String field here reads null until set.
     */
    private int Id;
    private String IdCard;
    private String IdCardPicUrl1;
    private String IdCardPicUrl2;
    private String Name;
    private String OtherPicUrl1;
    private String OtherPicUrl2;
    private String Qq;
    private String RealName;
    /**
     * Sex is kept as a String here, whereas ThemeModel and ThemeDetailModel keep it as an int, so
     * values cannot be copied across without conversion.
     */
    private String Sex;
    private String SignFaith;
    /**
     * TempleCityId is a numeric id, while Temple below holds the temple as free text; nothing ties
     * the two together.
     */
    private int TempleCityId;
    private String Temple;

    //认证状态
    private int Status;
    /**
     * StatusDesc is set independently of Status, so a caller changing one must change the other to
     * keep them matching.
     */
    private String StatusDesc;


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

    public void setName(String name) {
        Name = name;
    }

    public void setOtherPicUrl1(String otherPicUrl1) {
        OtherPicUrl1 = otherPicUrl1;
    }

    public void setOtherPicUrl2(String otherPicUrl2) {
        OtherPicUrl2 = otherPicUrl2;
    }

    public void setQq(String qq) {
        Qq = qq;
    }

    public void setRealName(String realName) {
        RealName = realName;
    }

    public void setSex(String sex) {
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


    public String getFaceImageCode() {
        return FaceImageCode;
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

    public String getName() {
        return Name;
    }

    public String getOtherPicUrl1() {
        return OtherPicUrl1;
    }

    public String getOtherPicUrl2() {
        return OtherPicUrl2;
    }

    public String getQq() {
        return Qq;
    }

    public String getRealName() {
        return RealName;
    }

    public String getSex() {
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

}
