/*
 * Holds the shared header of an exam paper: its ids, title, memo, publish time, status and time
 * limit, as private fields with plain accessors. DtoExamReportBean extends it and cannot touch
 * these private fields directly, so a report reaches them only through these getters and setters.
 */
package britenex.buddha.entity;

public class DtoExamPaperBaseBean {

    private int ClassId;
    private int Id;
    private String Memo;
    private String PubTime;
    private int Status;
    private String Title;
    /**
     * TotalMinutes is a bare int with no range check, and it reads 0 until set.
     */
    private int TotalMinutes;
    private int TypeId;

    public int getClassId() {
        return ClassId;
    }

    public int getId() {
        return Id;
    }

    public String getMemo() {
        return Memo;
    }

    public String getPubTime() {
        return PubTime;
    }

    public int getStatus() {
        return Status;
    }

    public String getTitle() {
        return Title;
    }

    public int getTotalMinutes() {
        return TotalMinutes;
    }

    public int getTypeId() {
        return TypeId;
    }

    public void setClassId(int ClassId) {
        this.ClassId = ClassId;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public void setMemo(String Memo) {
        this.Memo = Memo;
    }

    public void setPubTime(String PubTime) {
        this.PubTime = PubTime;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public void setTotalMinutes(int TotalMinutes) {
        this.TotalMinutes = TotalMinutes;
    }

    public void setTypeId(int TypeId) {
        this.TypeId = TypeId;
    }
}
