/*
 * Holds progress as current and target counts at two levels, plus MyOrders and MyTimes, each a
 * plain int. toString prints every field by name, and nothing else in the class computes with
 * these values.
 */
package britenex.buddha.entity;

/**
 * @description: 功课是否完成
 */
public class DtoFinishMeditationData {
    /**
     * No method compares the current counts with TargetNums or TotalTargetNums, so any completion
     * check happens outside this class.
     */
    private int CurNums;
    private int CurTotalNums;
    private int MyOrders;
    private int MyTimes;
    private int TargetNums;
    private int TotalTargetNums;

    public int getCurNums() {
        return CurNums;
    }

    public int getCurTotalNums() {
        return CurTotalNums;
    }

    public int getMyOrders() {
        return MyOrders;
    }

    public int getMyTimes() {
        return MyTimes;
    }

    public int getTargetNums() {
        return TargetNums;
    }

    public int getTotalTargetNums() {
        return TotalTargetNums;
    }

    public void setCurNums(int CurNums) {
        this.CurNums = CurNums;
    }

    public void setCurTotalNums(int CurTotalNums) {
        this.CurTotalNums = CurTotalNums;
    }

    public void setMyOrders(int MyOrders) {
        this.MyOrders = MyOrders;
    }

    public void setMyTimes(int MyTimes) {
        this.MyTimes = MyTimes;
    }

    public void setTargetNums(int TargetNums) {
        this.TargetNums = TargetNums;
    }

    public void setTotalTargetNums(int TotalTargetNums) {
        this.TotalTargetNums = TotalTargetNums;
    }

    @Override
    public String toString() {
        // Builds the text by concatenation in field order. For example, with CurNums 3, TargetNums
        // 10 and the rest unset, it yields DtoFinishMeditationData{CurNums=3, CurTotalNums=0,
        // MyOrders=0, MyTimes=0, TargetNums=10, TotalTargetNums=0}.
        return "DtoFinishMeditationData{" +
                "CurNums=" + CurNums +
                ", CurTotalNums=" + CurTotalNums +
                ", MyOrders=" + MyOrders +
                ", MyTimes=" + MyTimes +
                ", TargetNums=" + TargetNums +
                ", TotalTargetNums=" + TotalTargetNums +
                '}';
    }
}
