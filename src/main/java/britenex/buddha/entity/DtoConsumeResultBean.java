/*
 * Declares the same eight consume-result fields as DtoConsumeResult, with matching getters and
 * setters, but the two classes share no supertype. Values must therefore be copied field by field
 * to move from one to the other.
 */
package britenex.buddha.entity;

public class DtoConsumeResultBean {

    private int ConsumeId;
    private int ConsumeMoney;
    private int ConsumeTypeId;
    private int MeritValue;
    private int ReduceAvailableMoney;
    private int ReduceGiveAvailableMoney;
    /**
     * ResultCode and ResultMsg travel together as a status pair. Until they are set the code reads
     * 0 and the message null, so an unfilled bean looks the same as one explicitly given code 0
     * and no message.
     */
    private int ResultCode;
    private String ResultMsg;

    public int getConsumeId() {
        return ConsumeId;
    }

    public int getConsumeMoney() {
        return ConsumeMoney;
    }

    public int getConsumeTypeId() {
        return ConsumeTypeId;
    }

    public int getMeritValue() {
        return MeritValue;
    }

    public int getReduceAvailableMoney() {
        return ReduceAvailableMoney;
    }

    public int getReduceGiveAvailableMoney() {
        return ReduceGiveAvailableMoney;
    }

    public int getResultCode() {
        return ResultCode;
    }

    public String getResultMsg() {
        return ResultMsg;
    }

    public void setConsumeId(int ConsumeId) {
        this.ConsumeId = ConsumeId;
    }

    public void setConsumeMoney(int ConsumeMoney) {
        this.ConsumeMoney = ConsumeMoney;
    }

    public void setConsumeTypeId(int ConsumeTypeId) {
        this.ConsumeTypeId = ConsumeTypeId;
    }

    public void setMeritValue(int MeritValue) {
        this.MeritValue = MeritValue;
    }

    public void setReduceAvailableMoney(int ReduceAvailableMoney) {
        this.ReduceAvailableMoney = ReduceAvailableMoney;
    }

    public void setReduceGiveAvailableMoney(int ReduceGiveAvailableMoney) {
        this.ReduceGiveAvailableMoney = ReduceGiveAvailableMoney;
    }

    public void setResultCode(int ResultCode) {
        this.ResultCode = ResultCode;
    }

    public void setResultMsg(String ResultMsg) {
        this.ResultMsg = ResultMsg;
    }
}
