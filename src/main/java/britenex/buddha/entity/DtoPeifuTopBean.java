/*
 * Holds one row of user display data, a name and an image code, paired with a completion count and
 * a fruit total, with plain accessors and no ordering logic.
 */
package britenex.buddha.entity;

public class DtoPeifuTopBean {

    private String FaceImageCode;
    private int FinishTotalTimes;
    private String Name;
    /**
     * Stored as given by the setter; nothing here sorts rows by it.
     */
    private int TotalFruit;

    public String getFaceImageCode() {
        return FaceImageCode;
    }

    public int getFinishTotalTimes() {
        return FinishTotalTimes;
    }

    public String getName() {
        return Name;
    }

    public int getTotalFruit() {
        return TotalFruit;
    }

    public void setFaceImageCode(String FaceImageCode) {
        this.FaceImageCode = FaceImageCode;
    }

    public void setFinishTotalTimes(int FinishTotalTimes) {
        this.FinishTotalTimes = FinishTotalTimes;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public void setTotalFruit(int TotalFruit) {
        this.TotalFruit = TotalFruit;
    }
}
