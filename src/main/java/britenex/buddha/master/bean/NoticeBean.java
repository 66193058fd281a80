/*
 * ORMLite entity for the table tab_notice_bean, holding a notice's text and time, the group it
 * belongs to and the poster's profile values. The fields are public and are also wrapped by
 * getters and setters, and both reach the same state. NoticeDao stores and finds rows by GroupId.
 * The isClosed column lets a closed flag on a notice persist between reads.
 */
package britenex.buddha.master.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "tab_notice_bean")
public class NoticeBean {

    /**
     * Local key the database assigns when a row is created. It is separate from Id, so creating
     * the same notice twice gives two rows with equal Id and different _id.
     */
    @DatabaseField(generatedId = true) private int _id;
    @DatabaseField public String Contents;
    @DatabaseField public String CreateTime;
    /**
     * NoticeDao.getByGroupId queries this column by the literal name GroupId, so the field name
     * has to stay as it is.
     */
    @DatabaseField public int GroupId;
    @DatabaseField public String FaceImageCode;
    @DatabaseField public int Id;
    @DatabaseField public String RealName;
    @DatabaseField public int Sex;
    @DatabaseField public String Code;
    @DatabaseField public String SignFaith;
    @DatabaseField public int CityId;
    @DatabaseField public String IdCard;
    @DatabaseField public String Name;
    /**
     * This is the only field with a default value, so an object filled from incoming data counts
     * as open until setClosed(true) is called.
     */
    @DatabaseField public boolean isClosed = false;//是否关闭此公告，默认为false

    public int getCityId() {
        return CityId;
    }

    public void setCityId(int cityId) {
        CityId = cityId;
    }

    public String getIdCard() {
        return IdCard;
    }

    public void setIdCard(String idCard) {
        IdCard = idCard;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getSignFaith() {
        return SignFaith;
    }

    public void setSignFaith(String signFaith) {
        SignFaith = signFaith;
    }

    public boolean isClosed() {
        return isClosed;
    }

    public void setClosed(boolean closed) {
        isClosed = closed;
    }

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public String getContents() {
        return Contents;
    }

    public void setContents(String contents) {
        Contents = contents;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public int getGroupId() {
        return GroupId;
    }

    public void setGroupId(int groupId) {
        GroupId = groupId;
    }

    public String getFaceImageCode() {
        return FaceImageCode;
    }

    public void setFaceImageCode(String faceImageCode) {
        FaceImageCode = faceImageCode;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getRealName() {
        return RealName;
    }

    public void setRealName(String realName) {
        RealName = realName;
    }

    public int getSex() {
        return Sex;
    }

    public void setSex(int sex) {
        Sex = sex;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    @Override
    public String toString() {
        // Covers _id and the stored fields except Name and isClosed.
        return "NoticeBean{" +
                "_id=" + _id +
                ", Contents='" + Contents + '\'' +
                ", CreateTime='" + CreateTime + '\'' +
                ", GroupId=" + GroupId +
                ", FaceImageCode='" + FaceImageCode + '\'' +
                ", Id=" + Id +
                ", RealName='" + RealName + '\'' +
                ", Sex=" + Sex +
                ", Code='" + Code + '\'' +
                ", SignFaith='" + SignFaith + '\'' +
                ", CityId=" + CityId +
                ", IdCard='" + IdCard + '\'' +
                '}';
    }
}
