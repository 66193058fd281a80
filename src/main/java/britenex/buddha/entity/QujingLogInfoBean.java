/*
 * Records one log entry that ties a user and a group to an area, with the area name, a creation
 * time string and two step counts. Unlike PrizeInfoBean and several other beans here, it does not
 * implement Serializable, so it can't be passed where a Serializable is required.
 */
package britenex.buddha.entity;

public class QujingLogInfoBean {

    private int AreaId;
    private String AreaName;
    private String CreateTime;
    private int GroupId;
    private int Id;
    private int RealSteps;
    /**
     * Steps and RealSteps are kept as two separate counts, and no code in this class derives one
     * from the other.
     */
    private int Steps;
    private int UserId;

    public int getAreaId() {
        return AreaId;
    }

    public String getAreaName() {
        return AreaName;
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

    public int getRealSteps() {
        return RealSteps;
    }

    public int getSteps() {
        return Steps;
    }

    public int getUserId() {
        return UserId;
    }

    public void setAreaId(int areaId) {
        AreaId = areaId;
    }

    public void setAreaName(String areaName) {
        AreaName = areaName;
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

    public void setRealSteps(int realSteps) {
        RealSteps = realSteps;
    }

    public void setSteps(int steps) {
        Steps = steps;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }
}
