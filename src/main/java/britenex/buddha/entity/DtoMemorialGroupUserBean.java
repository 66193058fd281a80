/*
 * Describes one relative linked to a memorial hall: identity and image code, relationship class,
 * hall id and name, status, a click count and timestamps. It has only getters and setters, with no
 * toString or checks, so each value comes back exactly as it was last set.
 */
package britenex.buddha.entity;

/**
 * 与逝者、某策大殿关系亲人
 */

public class DtoMemorialGroupUserBean  {

    /**
     * Code : string
     * CreateTime : string
     * FaceImageCode : string
     * GroupClassId : 0
     * HallId : 0
     * HallName : string
     * Id : 0
     * MeGroupClassId : 0
     * Name : string
     * RelationMemo : string
     * Status : 0
     * TotalClick : 0
     */

    private String Code;
    private String CreateTime; //创建时间
    private String FaceImageCode;   //头像
    /**
     * GroupClassId and MeGroupClassId are two separate relationship ints. The class keeps them
     * independent and never compares them or copies one into the other.
     */
    private int GroupClassId; //关系
    private int HallId;
    private String HallName;  //名称
    private int Id;
    private int MeGroupClassId;
    private String Name;    //名字
    private String RelationMemo;
    /**
     * Status has no note. It is a bare int and reads 0 when unset.
     */
    private int Status;
    /**
     * This int counter is stored as given. Nothing here increments it, so its value changes only
     * through setTotalClick.
     */
    private int TotalClick; //智慧果数量
    /**
     * The sample block above lists twelve keys, and UpdateTime is the one field not among them. It
     * stays null until setUpdateTime is called.
     */
    private String UpdateTime;  //修改时间

    public String getCode() {
        return Code;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public String getFaceImageCode() {
        return FaceImageCode;
    }

    public int getGroupClassId() {
        return GroupClassId;
    }

    public int getHallId() {
        return HallId;
    }

    public String getHallName() {
        return HallName;
    }

    public int getId() {
        return Id;
    }

    public int getMeGroupClassId() {
        return MeGroupClassId;
    }

    public String getName() {
        return Name;
    }

    public String getRelationMemo() {
        return RelationMemo;
    }

    public int getStatus() {
        return Status;
    }

    public int getTotalClick() {
        return TotalClick;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public void setFaceImageCode(String FaceImageCode) {
        this.FaceImageCode = FaceImageCode;
    }

    public void setGroupClassId(int GroupClassId) {
        this.GroupClassId = GroupClassId;
    }

    public void setHallId(int HallId) {
        this.HallId = HallId;
    }

    public void setHallName(String HallName) {
        this.HallName = HallName;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public void setMeGroupClassId(int MeGroupClassId) {
        this.MeGroupClassId = MeGroupClassId;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public void setRelationMemo(String RelationMemo) {
        this.RelationMemo = RelationMemo;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public void setTotalClick(int TotalClick) {
        this.TotalClick = TotalClick;
    }

    public void setUpdateTime(String UpdateTime) {
        this.UpdateTime = UpdateTime;
    }
}
