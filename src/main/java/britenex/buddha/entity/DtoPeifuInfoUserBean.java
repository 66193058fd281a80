/*
 * Adds three plain int fields, each 0 until set, on top of whatever DtoPeifuCountBean declares; no
 * method here reads or changes inherited state.
 */
package britenex.buddha.entity;

public class DtoPeifuInfoUserBean extends DtoPeifuCountBean{

    /**
     * A count stored as given; nothing here keeps it non-negative.
     */
    private int CanGetFruitNums;
    private int FruitLogId;
    private int MeritValue;

    public int getCanGetFruitNums() {
        return CanGetFruitNums;
    }

    public int getFruitLogId() {
        return FruitLogId;
    }

    public int getMeritValue() {
        return MeritValue;
    }

    public void setCanGetFruitNums(int CanGetFruitNums) {
        this.CanGetFruitNums = CanGetFruitNums;
    }

    public void setFruitLogId(int FruitLogId) {
        this.FruitLogId = FruitLogId;
    }

    public void setMeritValue(int MeritValue) {
        this.MeritValue = MeritValue;
    }
}
