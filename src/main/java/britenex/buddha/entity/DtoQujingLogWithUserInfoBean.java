/*
 * Combines one Qujing log entry, with its area, group, class, steps and time, with the fields
 * inherited from DtoUserSimple. It also holds two lower-case int fields, isSelect and status. All
 * accessors only store and return values, and nothing ties UserId here to any inherited field.
 */
package britenex.buddha.entity;

public class DtoQujingLogWithUserInfoBean  extends DtoUserSimple{

    private int AreaId;
    private String AreaName;
    private int ClassId;
    private String CreateTime;
    private int GroupId;
    /**
     * Two separate id fields, Id and Id_, each have their own accessor pair. Setting one leaves
     * the other unchanged, so callers must choose the right one.
     */
    private int Id;
    private int Id_;
    private int RealSteps;
    private int Steps;
    private int UserId;
    private int isSelect;// 是否可选

    /**
     * Named in lower case, unlike most fields here; getStatus and setStatus read and write it, and
     * an unset object reads 0.
     */
    private int status;


    public int getAreaId() {
        return AreaId;
    }

    public String getAreaName() {
        return AreaName;
    }

    public int getClassId() {
        return ClassId;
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

    public int getId_() {
        return Id_;
    }

    public int getIsSelect() {
        return isSelect;
    }

    public int getRealSteps() {
        return RealSteps;
    }

    public int getStatus() {
        return status;
    }

    public int getSteps() {
        return Steps;
    }

    public int getUserId() {
        return UserId;
    }

    public void setAreaId(int AreaId) {
        this.AreaId = AreaId;
    }

    public void setAreaName(String AreaName) {
        this.AreaName = AreaName;
    }

    public void setClassId(int ClassId) {
        this.ClassId = ClassId;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public void setGroupId(int GroupId) {
        this.GroupId = GroupId;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public void setId_(int Id_) {
        this.Id_ = Id_;
    }

    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
    }

    public void setRealSteps(int RealSteps) {
        this.RealSteps = RealSteps;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSteps(int Steps) {
        this.Steps = Steps;
    }

    public void setUserId(int UserId) {
        this.UserId = UserId;
    }
}
