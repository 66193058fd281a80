/*
 * Stores one lesson schedule as a row in the tb_MyWork table through ORMLite, with a generated
 * local key _Id beside the Id value set by callers. Each field marked DatabaseField becomes a
 * column. addswitch has none, so it is lost when a row is read back. Times and the item name list
 * are kept as Strings without parsing. The class is also Serializable, so a loaded row can be
 * passed whole between components, and toString prints every stored column and leaves out
 * addswitch.
 */
package britenex.buddha.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "tb_MyWork")
public class MyWork   implements Serializable {
    /**
     * ORMLite fills this in on insert; it is 0 on a new object until the row is saved or loaded.
     */
    @DatabaseField(generatedId = true)
    private int _Id;
    @DatabaseField
    private int ContinueDays;
    @DatabaseField
    private String CreateTime;
    @DatabaseField
    private String Descriptions;
    @DatabaseField
    private int Id;
    /**
     * IsAlarm is an int flag rather than a boolean, so any integer value is accepted.
     */
    @DatabaseField
    private int IsAlarm;
    @DatabaseField
    private String LessonName;
    @DatabaseField
    private String StartTime;
    /**
     * ItemNameList holds the item names in one String column. ItemTotal and FinishItemTotal are
     * separate ints: nothing here keeps them in step with the list, or keeps FinishItemTotal at or
     * below ItemTotal.
     */
    @DatabaseField
    private String ItemNameList;

    @DatabaseField
    private int ItemTotal;
    @DatabaseField
    private int FinishItemTotal;


     /**
      * A boxed Boolean that starts as null, so getAddswitch can return null, and unboxing that
      * into a boolean throws NullPointerException.
      */
     private Boolean addswitch;

    public Boolean getAddswitch() {
        return addswitch;
    }

    public void setAddswitch(Boolean addswitch) {
        this.addswitch = addswitch;
    }

    public int get_Id() {
        return _Id;
    }

    public int getContinueDays() {
        return ContinueDays;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public String getDescriptions() {
        return Descriptions;
    }

    public int getId() {
        return Id;
    }

    public int getIsAlarm() {
        return IsAlarm;
    }

    public String getItemNameList() {
        return ItemNameList;
    }

    public int getItemTotal() {
        return ItemTotal;
    }

    public int getFinishItemTotal() {
        return FinishItemTotal;
    }

    public String getLessonName() {
        return LessonName;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void set_Id(int _Id) {
        this._Id = _Id;
    }

    public void setContinueDays(int continueDays) {
        ContinueDays = continueDays;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public void setDescriptions(String descriptions) {
        Descriptions = descriptions;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setIsAlarm(int isAlarm) {
        IsAlarm = isAlarm;
    }

    public void setItemNameList(String itemNameList) {
        ItemNameList = itemNameList;
    }

    public void setItemTotal(int itemTotal) {
        ItemTotal = itemTotal;
    }

    public void setFinishItemTotal(int finishItemTotal) {
        FinishItemTotal = finishItemTotal;
    }

    public void setLessonName(String lessonName) {
        LessonName = lessonName;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    @Override
    public String toString() {
        return "MyWork{" +
                "_Id=" + _Id +
                ", ContinueDays=" + ContinueDays +
                ", CreateTime='" + CreateTime + '\'' +
                ", Descriptions='" + Descriptions + '\'' +
                ", Id=" + Id +
                ", IsAlarm=" + IsAlarm +
                ", LessonName='" + LessonName + '\'' +
                ", StartTime='" + StartTime + '\'' +
                ", ItemNameList='" + ItemNameList + '\'' +
                ", ItemTotal=" + ItemTotal +
                ", FinishItemTotal=" + FinishItemTotal +
                '}';
    }
}
