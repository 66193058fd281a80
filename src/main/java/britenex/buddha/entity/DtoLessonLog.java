/*
 * Holds one lesson log entry in public fields with matching accessors, plus a toString that prints
 * every field. RObj is typed Object, so whoever reads it must cast it to the concrete type the
 * producer placed there.
 */
package britenex.buddha.entity;

public class DtoLessonLog {


    public String FinishTime;
    public int Id;
    public String ItemName;
    public int ItemId;
    /**
     * IsFinish is an int, not a boolean, and any value is kept as given.
     */
    public int IsFinish;
    public int RId;
    public Object RObj;
    public int TypeId;

    public String getFinishTime() {
        return FinishTime;
    }

    public int getId() {
        return Id;
    }

    public int getIsFinish() {
        return IsFinish;
    }

    public int getItemId() {
        return ItemId;
    }

    public String getItemName() {
        return ItemName;
    }

    public int getRId() {
        return RId;
    }

    public Object getRObj() {
        return RObj;
    }

    public int getTypeId() {
        return TypeId;
    }

    public void setFinishTime(String finishTime) {
        FinishTime = finishTime;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setIsFinish(int isFinish) {
        IsFinish = isFinish;
    }

    public void setItemId(int itemId) {
        ItemId = itemId;
    }

    public void setItemName(String itemName) {
        ItemName = itemName;
    }

    public void setRId(int RId) {
        this.RId = RId;
    }

    public void setRObj(Object RObj) {
        this.RObj = RObj;
    }

    public void setTypeId(int typeId) {
        TypeId = typeId;
    }

    /**
     * Strings are wrapped in single quotes and null values print as the text null, so a missing
     * ItemName gives ItemName='null'. RObj is rendered through its own toString.
     */
    @Override
    public String toString() {
        return "DtoLessonLog{" +
                "FinishTime='" + FinishTime + '\'' +
                ", Id=" + Id +
                ", ItemName='" + ItemName + '\'' +
                ", ItemId=" + ItemId +
                ", IsFinish=" + IsFinish +
                ", RId=" + RId +
                ", RObj=" + RObj +
                ", TypeId=" + TypeId +
                '}';
    }
}
