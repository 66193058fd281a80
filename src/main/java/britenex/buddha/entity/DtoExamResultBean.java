/*
 * Holds the outcome of taking an exam: score, error count, minutes and a log id, along with two
 * class ids and a per-class counter. Each field is a plain int with a getter and setter, and no
 * logic links them.
 */
package britenex.buddha.entity;

public class DtoExamResultBean {

    private int ClassId;
    /**
     * ClassId and OriClassId are stored separately and never compared here. CurClassIdTimes is
     * likewise a bare count with no link to either.
     */
    private int CurClassIdTimes;
    private int ErrNums;
    private int LogId;
    private int OriClassId;
    private int Score;
    private int TotalMinutes;

    public int getClassId() {
        return ClassId;
    }

    public int getCurClassIdTimes() {
        return CurClassIdTimes;
    }

    public int getErrNums() {
        return ErrNums;
    }

    public int getLogId() {
        return LogId;
    }

    public int getOriClassId() {
        return OriClassId;
    }

    public int getScore() {
        return Score;
    }

    public int getTotalMinutes() {
        return TotalMinutes;
    }

    public void setClassId(int ClassId) {
        this.ClassId = ClassId;
    }

    public void setCurClassIdTimes(int CurClassIdTimes) {
        this.CurClassIdTimes = CurClassIdTimes;
    }

    public void setErrNums(int ErrNums) {
        this.ErrNums = ErrNums;
    }

    public void setLogId(int LogId) {
        this.LogId = LogId;
    }

    public void setOriClassId(int OriClassId) {
        this.OriClassId = OriClassId;
    }

    public void setScore(int Score) {
        this.Score = Score;
    }

    public void setTotalMinutes(int TotalMinutes) {
        this.TotalMinutes = TotalMinutes;
    }
}
