/*
 * Serializable holder for a user's dynamic background: the image URL BgUrl, the primary key Id and
 * the creator's UserId, added to whatever BaseUserModel supplies.
 */
package britenex.buddha.entity;

import java.io.Serializable;

/**
 * Java serialization writes BaseUserModel's fields only if that class also implements
 * Serializable. Otherwise they are rebuilt by its no-argument constructor on read.
 */
public class UserDynamicBgModel extends BaseUserModel implements Serializable {

    private String BgUrl;

    private int Id;//主键Id
    private String UserId;//创建者UserId

    public String getBgUrl() {
        return BgUrl;
    }

    public int getId() {
        return Id;
    }

    public String getUserId() {
        return UserId;
    }

    public void setBgUrl(String BgUrl) {
        this.BgUrl = BgUrl;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }
}
