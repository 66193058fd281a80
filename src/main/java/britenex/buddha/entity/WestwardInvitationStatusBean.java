/*
 * ORMLite entity for table westward_invitation_status that pairs a message id with an int status
 * under a generated row Id.
 */
package britenex.buddha.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 *描述：记录邀请状态的实体
 */
@DatabaseTable(tableName = "westward_invitation_status")
public class WestwardInvitationStatusBean {
    @DatabaseField(generatedId = true)
    private int Id;
    /**
     * MessageId has no unique index, so the table can hold several status rows for the same
     * message.
     */
    @DatabaseField
    private int MessageId;
    @DatabaseField
    private int Status;

    public int getId() {
        return Id;
    }

    public int getMessageId() {
        return MessageId;
    }

    public int getStatus() {
        return Status;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setMessageId(int messageId) {
        MessageId = messageId;
    }

    public void setStatus(int status) {
        Status = status;
    }
}
