/*
 * Describes a member's level record: which level, when it began and ends, renewal and validity
 * flags, and the owning phone number. It is a pure holder with getters and setters and no
 * toString, so each getter returns what its setter last stored.
 */
package britenex.buddha.entity;

public class DtoMemberBean {

    /**
     * BeginTime : string
     * ClassId : 0
     * CreateTime : string
     * EndTime : string
     * IsRev : 0
     * IsValid : 0
     * Mobile : string
     * TypeId : 0
     * UpdateTime : string
     */

    private String BeginTime;   //开始使用此等级时间
    private int ClassId;        //等级ID
    private String CreateTime;  //创建时间
    /**
     * All times here are Strings, so nothing parses or checks them. To order BeginTime against
     * EndTime, parse them first, since text comparison only matches time order when both use one
     * fixed-width format.
     */
    private String EndTime;     //到期时间
    private int IsRev;          //是否续订
    /**
     * IsRev and IsValid are ints rather than booleans, so any value is accepted, and an unset one
     * reads 0.
     */
    private int IsValid;        //是否有效，永久有效
    private String Mobile;      //手机号
    /**
     * TypeId and UpdateTime have no note. They default to 0 and null until set.
     */
    private int TypeId;
    private String UpdateTime;

    public String getBeginTime() {
        return BeginTime;
    }

    public int getClassId() {
        return ClassId;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public int getIsRev() {
        return IsRev;
    }

    public int getIsValid() {
        return IsValid;
    }

    public String getMobile() {
        return Mobile;
    }

    public int getTypeId() {
        return TypeId;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public void setBeginTime(String BeginTime) {
        this.BeginTime = BeginTime;
    }

    public void setClassId(int ClassId) {
        this.ClassId = ClassId;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public void setEndTime(String EndTime) {
        this.EndTime = EndTime;
    }

    public void setIsRev(int IsRev) {
        this.IsRev = IsRev;
    }

    public void setIsValid(int IsValid) {
        this.IsValid = IsValid;
    }

    public void setMobile(String Mobile) {
        this.Mobile = Mobile;
    }

    public void setTypeId(int TypeId) {
        this.TypeId = TypeId;
    }

    public void setUpdateTime(String UpdateTime) {
        this.UpdateTime = UpdateTime;
    }
}
