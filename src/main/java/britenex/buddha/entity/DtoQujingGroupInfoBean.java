/*
 * Describes one group with its id, class id, name, memo, status, creation time and user code and
 * name, all as plain fields with get/set pairs and no checks. DtoQujingAreaGroupBean extends it
 * without adding members.
 */
package britenex.buddha.entity;

public class DtoQujingGroupInfoBean {

    private int ClassId;
    private String CreateTime;
    private String GroupName;
    private int Id;
    private String Memo;
    /**
     * An int status; this class gives its values no meaning, and an unset object reads 0.
     */
    private int Status;
    /**
     * UserCode and UserName are stored independently; setting one never updates the other.
     */
    private String UserCode;
    private String UserName;

    public int getClassId() {
        return ClassId;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public String getGroupName() {
        return GroupName;
    }

    public int getId() {
        return Id;
    }

    public String getMemo() {
        return Memo;
    }

    public int getStatus() {
        return Status;
    }

    public String getUserCode() {
        return UserCode;
    }

    public String getUserName() {
        return UserName;
    }

    public void setClassId(int ClassId) {
        this.ClassId = ClassId;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public void setGroupName(String GroupName) {
        this.GroupName = GroupName;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public void setMemo(String Memo) {
        this.Memo = Memo;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public void setUserCode(String UserCode) {
        this.UserCode = UserCode;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }
}
