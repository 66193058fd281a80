/*
 * Holds one message left in a memorial hall: text, time, the author's name and image code, hall id
 * and name, a visibility flag and an offering status.
 */
package britenex.buddha.entity;

public class DtoMemorialNoteLogBean {

    /**
     * Contents : string
     * CreateTime : string
     * FaceImageCode : string
     * HallId : 0
     * HallName : string
     * Id : 0
     * IsPublic : 0
     * Name : string
     * Status : 0
     */

    private String Contents;    //内容
    private String CreateTime;  //创建时间
    private String FaceImageCode;   //头像
    /**
     * HallId links the note to a hall by number only. HallName is a separate value, with no check
     * that the two agree.
     */
    private int HallId;
    private String HallName;
    private int Id;
    /**
     * Public is 0, which is also the int default, so a note whose flag was never set reads as
     * public. Set it to 1 to keep the note private.
     */
    private int IsPublic;   //是否公开  0=公开  1=不公开
    private String Name;    //名字
    /**
     * In the same way, 0 is the initial state, so an unset status reads as not yet offered. The
     * setter accepts any int, not only 0 or 1.
     */
    private int Status;     //功果状态，0=初始未供花果  1=已供花果

    public String getContents() {
        return Contents;
    }

    public String getCreateTime() {
        return CreateTime;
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

    public int getIsPublic() {
        return IsPublic;
    }

    public String getName() {
        return Name;
    }

    public int getStatus() {
        return Status;
    }

    public void setContents(String Contents) {
        this.Contents = Contents;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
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

    public void setIsPublic(int IsPublic) {
        this.IsPublic = IsPublic;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }
}
