/*
 * Maps one worship card to the ORMLite table tb_LiFoCard, keeping the server's Id next to a
 * separate local key _Id that the database generates. The ten-argument constructor sets every
 * column except _Id, so a card built from server data has _Id 0 until ORMLite inserts it and
 * writes the generated key back. The no-argument constructor leaves every field at its default,
 * and ORMLite uses it to build objects for the rows it reads.
 */
package britenex.buddha.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 礼佛卡片数据
 */
@DatabaseTable(tableName = "tb_LiFoCard")
public class LiFoCard {
    /**
     * Local primary key; update and delete through a DAO go by this value, not by the server Id.
     */
    @DatabaseField(generatedId = true)
    private int _Id;
    /** 对应的服务器ID */
    @DatabaseField
    private int Id;
    @DatabaseField
    private int BuddhaId;
    @DatabaseField
    private String ToName;
    @DatabaseField
    private String Contents;
    @DatabaseField
    private int IsPublic;
    @DatabaseField
    private int TypeId;
    @DatabaseField
    private int Sex;
    /**
     * Kept as a string; no date parsing happens in this class.
     */
    @DatabaseField
    private String CreateTime;
    @DatabaseField
    private String FaceImageCode;
    @DatabaseField
    private String cityName;

    public LiFoCard(int id, int buddhaId, String toName, String contents, int isPublic, int typeId, int sex, String createTime, String faceImageCode, String cityName) {
        Id = id;
        BuddhaId = buddhaId;
        ToName = toName;
        Contents = contents;
        IsPublic = isPublic;
        TypeId = typeId;
        Sex = sex;
        CreateTime = createTime;
        FaceImageCode = faceImageCode;
        this.cityName = cityName;
    }

    public int getBuddhaId() {
        return BuddhaId;
    }

    public String getCityName() {
        return cityName;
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

    public int getId() {
        return Id;
    }

    public int getIsPublic() {
        return IsPublic;
    }

    public int getSex() {
        return Sex;
    }

    public String getToName() {
        return ToName;
    }

    public int getTypeId() {
        return TypeId;
    }

    public int get_Id() {
        return _Id;
    }

    public void setBuddhaId(int buddhaId) {
        BuddhaId = buddhaId;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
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

    public void setId(int id) {
        Id = id;
    }

    public void setIsPublic(int isPublic) {
        IsPublic = isPublic;
    }

    public void setSex(int sex) {
        Sex = sex;
    }

    public void setToName(String toName) {
        ToName = toName;
    }

    public void setTypeId(int typeId) {
        TypeId = typeId;
    }

    /**
     * Overwrites the local key; a value that matches no row makes a DAO update through this object
     * change nothing.
     */
    public void set_Id(int id) {
        _Id = id;
    }

    public LiFoCard() {
    }
}
