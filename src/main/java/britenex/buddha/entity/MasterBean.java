/*
 * Maps a second, field-only form of a master onto the ORMLite table tab_master_bean. Its data
 * columns are public and are read or written directly, with no accessors. ORMLite builds rows
 * through the implicit no-argument constructor. Unlike Master it is not Serializable and has no
 * MasterType, IdCard or photo columns.
 */
package britenex.buddha.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 师傅
 */

@DatabaseTable(tableName = "tab_master_bean") // 表名
public class MasterBean {
    /**
     * A private generated key with no getter or setter, so outside code sees it only through
     * toString. ORMLite still sets it when a row is created.
     */
    @DatabaseField(generatedId = true)
    private int _id;
    @DatabaseField
    public int Id;
    @DatabaseField
    public String CreateTime;
    @DatabaseField
    public String Temple;
    @DatabaseField
    public int PositionId;
    @DatabaseField
    public String MasterName;
    @DatabaseField
    public String Mobile;
    @DatabaseField
    public int Status;
    @DatabaseField
    public String StatusDesc;
    @DatabaseField
    public String Description;
    @DatabaseField
    public int UserNum;
    @DatabaseField
    public int IsFollow;
    @DatabaseField
    public int CityId;
    @DatabaseField
    public int GroupId;
    @DatabaseField
    public String FaceImageCode;
    @DatabaseField
    public String Name;
    @DatabaseField
    public String RealName;
    @DatabaseField
    public int Sex;
    @DatabaseField
    public String Code;
    @DatabaseField
    public String Qq;

    /**
     * Prints the fields in declaration order from _id through Code; Qq is not included.
     */
    @Override
    public String toString() {
        return "MasterBean{" +
                "_id=" + _id +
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
                '}';
    }
}
