/*
 * Holds one medal record as mutable fields with plain getters and setters. Both times are kept as
 * Strings, so no parsing or time-zone handling happens here and any format is accepted.
 */
package britenex.buddha.entity;

public class DtoUserLevelMedalBean {

    private String GetTime;
    private int Id;
    private int LevelId;
    private String ReceiveTime;
    /**
     * An int code with no range checks here.
     */
    private int Status;

    public String getGetTime() {
        return GetTime;
    }

    public int getId() {
        return Id;
    }

    public int getLevelId() {
        return LevelId;
    }

    public String getReceiveTime() {
        return ReceiveTime;
    }

    public int getStatus() {
        return Status;
    }

    public void setGetTime(String GetTime) {
        this.GetTime = GetTime;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public void setLevelId(int LevelId) {
        this.LevelId = LevelId;
    }

    public void setReceiveTime(String ReceiveTime) {
        this.ReceiveTime = ReceiveTime;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }
}
