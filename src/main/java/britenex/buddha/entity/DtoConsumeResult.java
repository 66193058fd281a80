/*
 * Holds the outcome of one consume operation: ids and amounts as ints plus a result code and
 * message. Each value is filled through its own setter and read back unchanged. Nothing here
 * checks or relates the values, so any agreement between the money fields is up to whoever fills
 * the object.
 */
package britenex.buddha.entity;

public class DtoConsumeResult {
    /**
     * Field names keep their capital first letter, and a mapper that binds by field name would use
     * these exact spellings, so renaming a field can change the key it reads or writes.
     */
    private int ConsumeId;
    private int ConsumeMoney;
    private int ConsumeTypeId;
    private int MeritValue;
    private int ReduceAvailableMoney;
    private int ReduceGiveAvailableMoney;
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
