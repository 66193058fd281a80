/*
 * Holds one work entry together with its completion state as a plain object with no ORM
 * annotations and no serialization. Its two shorter constructors fill only some fields and leave
 * the rest at 0 or null, so callers must set Id, RId and FinishTime themselves when they need
 * them.
 */
package britenex.buddha.entity;

public class WorkDetails {
    private int Id;
    private int RId;
    private String ItemName;
    private int ItemId;
    private int TypeId;
    /**
     * Completion is kept as an int rather than a boolean; its values carry whatever meaning the
     * reading code gives them.
     */
    private int IsFinish;
    private String FinishTime;
    private String RObj;

    public WorkDetails() {
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getFinishTime() {
        return FinishTime;
    }

    public void setFinishTime(String finishTime) {
        FinishTime = finishTime;
    }

    public int getItemId() {
        return ItemId;
    }

    public void setItemId(int itemId) {
        ItemId = itemId;
    }

    public String getItemName() {
        return ItemName;
    }

    public void setItemName(String itemName) {
        ItemName = itemName;
    }

    public int getIsFinish() { return IsFinish; }

    public void setIsFinish(int isFinish) { IsFinish = isFinish; }

    public int getRId() { return RId; }

    public void setRId(int RId) { this.RId = RId; }

    public int getTypeId() { return TypeId; }

    public void setTypeId(int TypeId) { this.TypeId = TypeId; }

    public String getRObj() { return RObj; }

    public void setRObj(String RObj) { this.RObj = RObj; }

    @Override
    public String toString() {
        return "WorkDetails{" +
                "FinishTime='" + FinishTime + '\'' +
                ", Id=" + Id +
                ", IsFinish=" + IsFinish +
                ", ItemId=" + ItemId +
                ", ItemName='" + ItemName + '\'' +
                ", RId=" + RId +
                ", TypeId=" + TypeId +
                ", RObj=" + RObj +
                '}';
    }

    /**
     * Leaves Id and RId at 0 and FinishTime null.
     */
    public WorkDetails(String itemName,int isFinish,int type,int itemId,String RObj) {
        super();
        this.ItemName  = itemName;
        this.IsFinish = isFinish;
        this.TypeId = type;
        this.ItemId = itemId;
        this.RObj = RObj;
    }
    /**
     * Sets only the name and completion value; TypeId and ItemId stay 0 and RObj stays null.
     */
    public WorkDetails(String itemName,int isFinish) {
        super();
        this.ItemName  = itemName;
        this.IsFinish = isFinish;
    }
}
