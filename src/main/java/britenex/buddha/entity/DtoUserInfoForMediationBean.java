/*
 * Holds a user's display fields and two int counters, each with a plain getter and setter. No
 * method relates TodayTimes to TotalTimes, so any consistency between them rests with the code
 * that sets them.
 */
package britenex.buddha.entity;

public class DtoUserInfoForMediationBean {

    private String FaceImageCode;
    private String Name;
    /**
     * An int code; nothing here maps it to text or limits its range.
     */
    private int Sex;
    private int TodayTimes;
    private int TotalTimes;

    public String getFaceImageCode() {
        return FaceImageCode;
    }

    public String getName() {
        return Name;
    }

    public int getSex() {
        return Sex;
    }

    public int getTodayTimes() {
        return TodayTimes;
    }

    public int getTotalTimes() {
        return TotalTimes;
    }

    public void setFaceImageCode(String FaceImageCode) {
        this.FaceImageCode = FaceImageCode;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public void setSex(int Sex) {
        this.Sex = Sex;
    }

    public void setTodayTimes(int TodayTimes) {
        this.TodayTimes = TodayTimes;
    }

    public void setTotalTimes(int TotalTimes) {
        this.TotalTimes = TotalTimes;
    }
}
