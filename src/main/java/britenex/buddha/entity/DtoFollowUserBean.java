/*
 * Describes one follow relation on top of DtoUserSimple, tying UserId to FollowUserId with the
 * follow's create time and a merit value. Accessors store and return values as given. The class is
 * also the base of DtoFollowUserForQjInviteBean.
 */
package britenex.buddha.entity;

public class DtoFollowUserBean extends DtoUserSimple {

    private String CreateTime;
    private int FollowUserId;
    /**
     * Kept as an int, not a boolean, so any value is accepted and an unset one reads 0.
     */
    private int IsTwoWay;   // 0 or 1：正在关注的用户，是否也关注我
    private int MeritValue;
    private int UserId;


    public String getCreateTime() {
        return CreateTime;
    }

    public int getFollowUserId() {
        return FollowUserId;
    }

    public int getIsTwoWay() {
        return IsTwoWay;
    }

    public int getMeritValue() {
        return MeritValue;
    }

    public int getUserId() {
        return UserId;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public void setFollowUserId(int FollowUserId) {
        this.FollowUserId = FollowUserId;
    }

    public void setIsTwoWay(int IsTwoWay) {
        this.IsTwoWay = IsTwoWay;
    }

    public void setMeritValue(int MeritValue) {
        this.MeritValue = MeritValue;
    }

    public void setUserId(int UserId) {
        this.UserId = UserId;
    }
}
