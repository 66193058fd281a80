/*
 * Extends the follow bean with two int flags, IsInvited and IsJoin, each 0 until its setter runs
 * and otherwise unchecked.
 */
package britenex.buddha.entity;

public class DtoFollowUserForQjInviteBean extends DtoFollowUserBean{
    private int IsInvited;
    private int IsJoin;

    public int getIsInvited() {
        return IsInvited;
    }

    public int getIsJoin() {
        return IsJoin;
    }

    public void setIsInvited(int isInvited) {
        IsInvited = isInvited;
    }

    public void setIsJoin(int isJoin) {
        IsJoin = isJoin;
    }
}
