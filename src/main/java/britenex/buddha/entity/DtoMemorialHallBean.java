/*
 * Holds one memorial hall as a single object. That covers its look (background, music, and text
 * placed left, right and above the photo), its class and type codes, status, counters, owner phone
 * and up to two deceased records. The deceased records are DtoMemorialDeadInfoBean objects held by
 * reference, so changing one through getDead1 or getDead2 changes the hall's record too. This
 * class and its nested record are both Serializable, so the whole hall can be written as one
 * object graph.
 */
package britenex.buddha.entity;

import java.io.Serializable;

/**
 * Serialization covers every non-transient field, including Dead1 and Dead2. If their type were
 * not Serializable, writing a hall with a non-null record would throw NotSerializableException. No
 * serialVersionUID is declared, so any change to the fields changes the derived one.
 */
public class DtoMemorialHallBean implements Serializable{

    /**
     * GroupClassId : 0
     * Id : 0
     * WorshipNums : 0
     * BgUrl : string
     * ClassId : 0
     * Contents : string
     * CreateTime : string
     * Dead1 : {"Birthday":"string","Contents":"string","DeadDay":"string","HallId":0,"Id":0,"PhothoUrl":"string","Sex":0,"UserName":"string"}
     * Dead2 : {"Birthday":"string","Contents":"string","DeadDay":"string","HallId":0,"Id":0,"PhothoUrl":"string","Sex":0,"UserName":"string"}
     * HallName : string
     * LeftContent : string
     * Mobile : string
     * RelationMemo : string
     * RightContent : string
     * SoundUrl : string
     * Status : 0
     * TopContent : string
     * TypeId : 0
     * UserName : string
     * UserNums : 0
     */

    private int GroupClassId; //关系ID  -20 朋友  10配偶  30父母  40=长辈  50子女晚辈
    private int Id;         //ID
    private int WorshipNums;
    private String BgUrl;    //背景路径
    private int ClassId;    //等级ID  10=薄板灵位  20=扎金萱灵位  30=香金萱urn灵位  40=玉金宣urn灵位   100=群圣殿收藏
    private String Contents;//留言
    private String CreateTime;
    /**
     * Either deceased slot may be null when unset, and toString then prints Dead1=null or
     * Dead2=null. Code that reads their fields has to check for null first.
     */
    private DtoMemorialDeadInfoBean Dead1;//逝者信息
    private DtoMemorialDeadInfoBean Dead2;//逝者信息
    private String HallName;    //名字
    /**
     * The three caption fields are independent Strings placed around the photo. An unset one reads
     * null, not an empty string.
     */
    private String LeftContent; //照片左
    private String Mobile;       //手机号
    private String RelationMemo;    //亲人关系描述
    private String RightContent;    //照片右
    private String SoundUrl;        //背景音乐
    /**
     * Per the note, 0 means usable, which is also the int default, so a hall whose status was
     * never set reads as usable.
     */
    private int Status;             //状态0=正常用;1=禁用
    private String TopContent;      //照片上
    private int TypeId;             //1=毛主席  2=宣公上人  3=道证老和尚  4=不限
    private String UserName;        //称谓
    /**
     * UserNums and WorshipNums are plain counters with no bounds. Neither is derived from the
     * deceased records or from any list.
     */
    private int UserNums;           //主心人数

    public int getGroupClassId() {
        return GroupClassId;
    }

    public int getId() {
        return Id;
    }

    public int getWorshipNums() {
        return WorshipNums;
    }

    public String getBgUrl() {
        return BgUrl;
    }

    public int getClassId() {
        return ClassId;
    }

    public String getContents() {
        return Contents;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public DtoMemorialDeadInfoBean getDead1() {
        return Dead1;
    }

    public DtoMemorialDeadInfoBean getDead2() {
        return Dead2;
    }

    public String getHallName() {
        return HallName;
    }

    public String getLeftContent() {
        return LeftContent;
    }

    public String getMobile() {
        return Mobile;
    }

    public String getRelationMemo() {
        return RelationMemo;
    }

    public String getRightContent() {
        return RightContent;
    }

    public String getSoundUrl() {
        return SoundUrl;
    }

    public int getStatus() {
        return Status;
    }

    public String getTopContent() {
        return TopContent;
    }

    public int getTypeId() {
        return TypeId;
    }

    public String getUserName() {
        return UserName;
    }

    public int getUserNums() {
        return UserNums;
    }

    public void setGroupClassId(int GroupClassId) {
        this.GroupClassId = GroupClassId;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public void setWorshipNums(int WorshipNums) {
        this.WorshipNums = WorshipNums;
    }

    public void setBgUrl(String BgUrl) {
        this.BgUrl = BgUrl;
    }

    public void setClassId(int ClassId) {
        this.ClassId = ClassId;
    }

    public void setContents(String Contents) {
        this.Contents = Contents;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public void setDead1(DtoMemorialDeadInfoBean Dead1) {
        this.Dead1 = Dead1;
    }

    public void setDead2(DtoMemorialDeadInfoBean Dead2) {
        this.Dead2 = Dead2;
    }

    public void setHallName(String HallName) {
        this.HallName = HallName;
    }

    public void setLeftContent(String LeftContent) {
        this.LeftContent = LeftContent;
    }

    public void setMobile(String Mobile) {
        this.Mobile = Mobile;
    }

    public void setRelationMemo(String RelationMemo) {
        this.RelationMemo = RelationMemo;
    }

    public void setRightContent(String RightContent) {
        this.RightContent = RightContent;
    }

    public void setSoundUrl(String SoundUrl) {
        this.SoundUrl = SoundUrl;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public void setTopContent(String TopContent) {
        this.TopContent = TopContent;
    }

    public void setTypeId(int TypeId) {
        this.TypeId = TypeId;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public void setUserNums(int UserNums) {
        this.UserNums = UserNums;
    }

    @Override
    public String toString() {
        // The nested deceased records print through their own toString, so one call dumps the hall
        // and both records on a single line.
        return "DtoMemorialHallBean{" +
                "GroupClassId=" + GroupClassId +
                ", Id=" + Id +
                ", WorshipNums=" + WorshipNums +
                ", BgUrl='" + BgUrl + '\'' +
                ", ClassId=" + ClassId +
                ", Contents='" + Contents + '\'' +
                ", CreateTime='" + CreateTime + '\'' +
                ", Dead1=" + Dead1 +
                ", Dead2=" + Dead2 +
                ", HallName='" + HallName + '\'' +
                ", LeftContent='" + LeftContent + '\'' +
                ", Mobile='" + Mobile + '\'' +
                ", RelationMemo='" + RelationMemo + '\'' +
                ", RightContent='" + RightContent + '\'' +
                ", SoundUrl='" + SoundUrl + '\'' +
                ", Status=" + Status +
                ", TopContent='" + TopContent + '\'' +
                ", TypeId=" + TypeId +
                ", UserName='" + UserName + '\'' +
                '}';
    }
}
