/*
 * Maps one group entry onto the ORMLite table message_no_disturb_bean, keyed by a
 * database-generated Id, with a group name, a group id and plain accessors.
 */
package britenex.buddha.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "message_no_disturb_bean")
public class MessageNoDisturbBean {

    @DatabaseField(generatedId = true)
    private int Id;

    /**
     * canBeNull lets the column hold null, so a null GroupName is stored as it is.
     */
    @DatabaseField(canBeNull = true)
    private String GroupName;

    @DatabaseField(canBeNull = true)
    private int GroupId;

    public int getGroupId() {
        return GroupId;
    }

    public String getGroupName() {
        return GroupName;
    }

    public int getId() {
        return Id;
    }

    public void setGroupId(int groupId) {
        GroupId = groupId;
    }

    public void setGroupName(String groupName) {
        GroupName = groupName;
    }

    public void setId(int id) {
        Id = id;
    }
}
