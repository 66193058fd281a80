/*
 * Holds one group notice: its text and creation time, the group id, one user's profile values, a
 * separate _id, and an expand flag. Accessors store and return values without checks, and toString
 * prints every field except the flag.
 */
package britenex.buddha.entity;

public class DtoGroupNoticeSimple {
    /**
     * A second id beside Id; the two are independent fields, and nothing here links them.
     */
    private int _id;

    private String Contents;
    private String CreateTime;
    private int GroupId;
    private String FaceImageCode;
    private int Id;
    private String Name;
    private String RealName;
    private int Sex;
    private String Code;
    private String SignFaith;
    private int CityId;
    private String IdCard;
    //true 展开 false 收缩 默认为false
    private boolean isSpread;

    public int getCityId() {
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

    /**
     * To toggle the expand state, pass the negated value back, e.g. setSpread(!isSpread()).
     */
    public boolean isSpread() {
        return isSpread;
    }

    public void setCityId(int cityId) {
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

    public void setGroupId(int groupId) {
        GroupId = groupId;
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

    /**
     * Only stores the value; nothing here notifies anyone of the change.
     */
    public void setSpread(boolean spread) {
        isSpread = spread;
    }

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    /**
     * Omits isSpread, so two notices that differ only in expand state print identically.
     */
    @Override
    public String toString() {
        return "DtoGroupNoticeSimple{" +
                "_id=" + _id +
                ", Contents='" + Contents + '\'' +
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
                '}';
    }
}
