/*
 * Describes one log entry as two Strings and three ints with plain accessors and no validation;
 * unset Strings stay null and unset ints stay 0.
 */
package britenex.buddha.entity;

public class DtoPeifuLogBean {

    private String AreaName;
    private String CreateTime;
    /**
     * Kept apart from Steps; neither setter derives one from the other, so each must be set on its
     * own.
     */
    private int RealSteps;
    private int StageId;
    private int Steps;

    public String getAreaName() {
        return AreaName;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public int getRealSteps() {
        return RealSteps;
    }

    public int getStageId() {
        return StageId;
    }

    public int getSteps() {
        return Steps;
    }

    public void setAreaName(String AreaName) {
        this.AreaName = AreaName;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public void setRealSteps(int RealSteps) {
        this.RealSteps = RealSteps;
    }

    public void setStageId(int StageId) {
        this.StageId = StageId;
    }

    public void setSteps(int Steps) {
        this.Steps = Steps;
    }
}
