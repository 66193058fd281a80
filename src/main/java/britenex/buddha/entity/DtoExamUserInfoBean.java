/*
 * Adds a class id, an attempt counter, its own id and create/update times to whatever it inherits
 * from DtoUserSimple. These fields are set only through the accessors below.
 */
package britenex.buddha.entity;

public class DtoExamUserInfoBean extends DtoUserSimple {

    private int ClassId;
    /**
     * Both timestamps are plain strings, so no parsing or ordering happens here.
     */
    private String CreateTime;
    private int CurClassIdTimes;
    private int Id;
    private String UpdateTime;

    public int getClassId() {
        return ClassId;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public int getCurClassIdTimes() {
        return CurClassIdTimes;
    }

    public int getId() {
        return Id;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public void setClassId(int ClassId) {
        this.ClassId = ClassId;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public void setCurClassIdTimes(int CurClassIdTimes) {
        this.CurClassIdTimes = CurClassIdTimes;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public void setUpdateTime(String UpdateTime) {
        this.UpdateTime = UpdateTime;
    }
}
