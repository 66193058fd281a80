/*
 * Holds one memorial log row that can stand for several kinds of action, chosen by the
 * ConsumeTypeId code. Per the notes, some fields apply only to certain kinds. Every field is still
 * present on every row, so the unused ones keep 0 or null unless filled.
 */
package britenex.buddha.entity;

public class DtoMemorialLogBean {

    /**
     * ConsumeNums : 0
     * ConsumeTypeId : 0
     * CostMoney : 0
     * CreateTime : string
     * EndTime : string
     * FaceImageCode : string
     * HallId : 0
     * HallName : string
     * Id : 0
     * Name : string
     * TributeId : 0
     * TributeName : string
     */

    private int ConsumeNums; //价格 供养用
    private int ConsumeTypeId;//类型 10=供养  20=点蜡  30=起风  40=开心之泉  50=随喜
    /**
     * Worked case from the notes: a candle row would carry ConsumeTypeId 20 and CostMoney 5, while
     * a rejoicing row carries 50 and 0. The class itself does not check that the pair matches.
     */
    private int CostMoney; //抽奖8 5点蜡  0随喜
    private String CreateTime; //时间 抽奖使用
    /**
     * Per its note, EndTime belongs to offering rows. For other kinds it may be null, so check it
     * before showing it.
     */
    private String EndTime; //到期时间，供养使用
    private String FaceImageCode; //头像
    private int HallId;
    private String HallName;    //大殿名
    private int Id;
    private String Name; //名字
    /**
     * TributeId and TributeName describe offerings. For other kinds they read 0 and null unless
     * the source fills them.
     */
    private int TributeId; //供养id
    private String TributeName; //供养名

    public int getConsumeNums() {
        return ConsumeNums;
    }

    public int getConsumeTypeId() {
        return ConsumeTypeId;
    }

    public int getCostMoney() {
        return CostMoney;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public String getFaceImageCode() {
        return FaceImageCode;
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

    public String getName() {
        return Name;
    }

    public int getTributeId() {
        return TributeId;
    }

    public String getTributeName() {
        return TributeName;
    }

    public void setConsumeNums(int ConsumeNums) {
        this.ConsumeNums = ConsumeNums;
    }

    public void setConsumeTypeId(int ConsumeTypeId) {
        this.ConsumeTypeId = ConsumeTypeId;
    }

    public void setCostMoney(int CostMoney) {
        this.CostMoney = CostMoney;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public void setEndTime(String EndTime) {
        this.EndTime = EndTime;
    }

    public void setFaceImageCode(String FaceImageCode) {
        this.FaceImageCode = FaceImageCode;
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

    public void setName(String Name) {
        this.Name = Name;
    }

    public void setTributeId(int TributeId) {
        this.TributeId = TributeId;
    }

    public void setTributeName(String TributeName) {
        this.TributeName = TributeName;
    }
}
