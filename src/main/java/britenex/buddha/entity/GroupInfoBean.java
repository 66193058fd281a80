/*
 * Holds one group's data: class id, creation time, group name, id, memo, status, a user code and a
 * user name, each with a plain getter and a void setter.
 */
package britenex.buddha.entity;

public class GroupInfoBean {
    /**
     * Unlike several other entity classes here, this one is neither Serializable nor given a
     * toString, so it cannot go through Java serialization and prints only the default Object
     * form; int fields default to 0 and string fields to null.
     */
    private int ClassId;
    private String CreateTime;
    private String GroupName;
    private int Id;
    private String Memo;
    private int Status;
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

    public void setClassId(int classId) {
        ClassId = classId;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public void setGroupName(String groupName) {
        GroupName = groupName;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setMemo(String memo) {
        Memo = memo;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public void setUserCode(String userCode) {
        UserCode = userCode;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }
}
