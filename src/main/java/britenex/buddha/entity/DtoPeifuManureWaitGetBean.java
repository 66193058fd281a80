/*
 * Holds one pending manure record with plain accessors and no logic; the default constructor
 * leaves Strings null and ints 0 until set.
 */
package britenex.buddha.entity;

public class DtoPeifuManureWaitGetBean {

    /**
     * Both times are raw Strings; nothing here checks that EndTime falls after CreateTime.
     */
    private String CreateTime;
    private String EndTime;
    private int FromTypeId;
    private int Id;
    private int ManureNums;
    private String Memo;
    /**
     * Status is a String here, not an int as in DtoQujingGroupInfoBean, so compare it as text.
     */
    private String Status;

    public String getCreateTime() {
        return CreateTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public int getFromTypeId() {
        return FromTypeId;
    }

    public int getId() {
        return Id;
    }

    public int getManureNums() {
        return ManureNums;
    }

    public String getMemo() {
        return Memo;
    }

    public String getStatus() {
        return Status;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public void setEndTime(String EndTime) {
        this.EndTime = EndTime;
    }

    public void setFromTypeId(int FromTypeId) {
        this.FromTypeId = FromTypeId;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public void setManureNums(int ManureNums) {
        this.ManureNums = ManureNums;
    }

    public void setMemo(String Memo) {
        this.Memo = Memo;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }
}
