/*
 * ORMLite entity for table westward_remind_bean. Each row records a user code, a group id, the
 * reminder type stored in isRemind, and a creation-time string.
 */
package britenex.buddha.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 西行 团修提醒  投票提醒实体
 */
@DatabaseTable(tableName = "westward_remind_bean")
public class WestwardRemindBean {

    /**
     * Generated on insert. Rows are not keyed by Code or GroupId, so nothing in the schema stops
     * duplicate rows for one user and group.
     */
    @DatabaseField(generatedId = true)
    private int Id;
    //用户编号
    @DatabaseField
    private String Code;
    //活动Id
    @DatabaseField
    private int GroupId;
    //提醒类型: 0,未提醒 1,空团提醒 2,投票提醒
    @DatabaseField
    private int isRemind;
    /**
     * Stored as a plain string column, so its format is whatever the caller writes.
     */
    @DatabaseField
    private String CreateTime;

    public String getCode() {
        return Code;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public int getGroupId() {
        return GroupId;
    }

    public int getId() {
        return Id;
    }

    public int getIsRemind() {
        return isRemind;
    }

    public void setCode(String code) {
        Code = code;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public void setGroupId(int groupId) {
        GroupId = groupId;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setIsRemind(int isRemind) {
        this.isRemind = isRemind;
    }
}
