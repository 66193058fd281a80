/*
 * Holds the state returned by one polling refresh: counters, yes/no states and the host's image
 * code. Each value is a plain field with a getter and setter, and nothing is computed here. The
 * holder only carries values, and toString prints all eleven of them for logging.
 */
package britenex.buddha.entity;

/**
 * 禅修轮询
 */

public class DtoMeditationRefrshData {

    private int HdOrders;//总煞气添加次数
    private int HdMyNums;//我西方极乐总数
    private int HdTotalNums;//总西方极乐数量
    /**
     * The yes/no states in this class are kept as int, so no range is enforced; any int a setter
     * receives is stored unchanged, and an unset state reads 0.
     */
    private int HdStatus;//是否发心
    private int FollowUsers; //随喜数
    private int Guests; //游客数
    /**
     * This is the only reference field here. It stays null until set, and toString then prints it
     * as HostUserCode='null'.
     */
    private String HostUserCode; //主心头像
    private int OnlineUsers; //当前在线
    private int SadhanaStatus; //是否禅修中
    private int Status; //是否超时断网
    private int UserClassId; //是否还在法会中

    public int getFollowUsers() {
        return FollowUsers;
    }

    public int getGuests() {
        return Guests;
    }

    public int getHdMyNums() {
        return HdMyNums;
    }

    public int getHdOrders() {
        return HdOrders;
    }

    public int getHdStatus() {
        return HdStatus;
    }

    public int getHdTotalNums() {
        return HdTotalNums;
    }

    public String getHostUserCode() {
        return HostUserCode;
    }

    public int getOnlineUsers() {
        return OnlineUsers;
    }

    public int getSadhanaStatus() {
        return SadhanaStatus;
    }

    public int getStatus() {
        return Status;
    }

    public int getUserClassId() {
        return UserClassId;
    }

    public void setFollowUsers(int FollowUsers) {
        this.FollowUsers = FollowUsers;
    }

    public void setGuests(int Guests) {
        this.Guests = Guests;
    }

    public void setHdMyNums(int HdMyNums) {
        this.HdMyNums = HdMyNums;
    }

    public void setHdOrders(int HdOrders) {
        this.HdOrders = HdOrders;
    }

    public void setHdStatus(int HdStatus) {
        this.HdStatus = HdStatus;
    }

    public void setHdTotalNums(int HdTotalNums) {
        this.HdTotalNums = HdTotalNums;
    }

    public void setHostUserCode(String HostUserCode) {
        this.HostUserCode = HostUserCode;
    }

    public void setOnlineUsers(int OnlineUsers) {
        this.OnlineUsers = OnlineUsers;
    }

    public void setSadhanaStatus(int SadhanaStatus) {
        this.SadhanaStatus = SadhanaStatus;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public void setUserClassId(int UserClassId) {
        this.UserClassId = UserClassId;
    }

    @Override
    public String toString() {
        // Builds a one-line dump of every field. Ints print as digits, and the String field is
        // wrapped in single quotes to show its bounds.
        return "DtoMeditationRefrshData{" +
                "HdOrders=" + HdOrders +
                ", HdMyNums=" + HdMyNums +
                ", HdTotalNums=" + HdTotalNums +
                ", HdStatus=" + HdStatus +
                ", FollowUsers=" + FollowUsers +
                ", Guests=" + Guests +
                ", HostUserCode='" + HostUserCode + '\'' +
                ", OnlineUsers=" + OnlineUsers +
                ", SadhanaStatus=" + SadhanaStatus +
                ", Status=" + Status +
                ", UserClassId=" + UserClassId +
                '}';
    }
}
