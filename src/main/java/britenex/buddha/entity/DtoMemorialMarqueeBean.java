/*
 * Holds one entry for a scrolling notice: action type code, time, image code, hall name, message,
 * the person's name and the offering name. Access is through plain getters and setters.
 */
package britenex.buddha.entity;

public class DtoMemorialMarqueeBean {

    /**
     * ConsumeTypeId : 0
     * CreateTime : string
     * FaceImageCode : string
     * HallName : string
     * Memo : string
     * Name : string
     * TributeName : string
     */

    private int ConsumeTypeId;//类型 10=供养  20=点蜡  30=起风  40=开心之泉
    private String CreateTime;//时间
    private String FaceImageCode;//图象
    private String HallName; //殿名
    /**
     * Memo, like the other text fields, is a String that reads null until set, so display code
     * should treat null as no message.
     */
    private String Memo; //留言
    private String Name; //名字
    /**
     * TributeName applies to offering entries and may be null for other types.
     */
    private String TributeName; //供养名

    public int getConsumeTypeId() {
        return ConsumeTypeId;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public String getFaceImageCode() {
        return FaceImageCode;
    }

    public String getHallName() {
        return HallName;
    }

    public String getMemo() {
        return Memo;
    }

    public String getName() {
        return Name;
    }

    public String getTributeName() {
        return TributeName;
    }

    public void setConsumeTypeId(int ConsumeTypeId) {
        this.ConsumeTypeId = ConsumeTypeId;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public void setFaceImageCode(String FaceImageCode) {
        this.FaceImageCode = FaceImageCode;
    }

    public void setHallName(String HallName) {
        this.HallName = HallName;
    }

    public void setMemo(String Memo) {
        this.Memo = Memo;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public void setTributeName(String TributeName) {
        this.TributeName = TributeName;
    }
}
