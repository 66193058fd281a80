/*
 * Carries the outcome of a payment: the result code and message together with the consume id,
 * amount, type and merit value. It is Serializable, and every accessor passes values through
 * unchanged.
 */
package britenex.buddha.entity;

import java.io.Serializable;

public class CapitalPayResultBean implements Serializable {
    private int ConsumeId;
    /**
     * ConsumeMoney is an int, so the amount can only be a whole number in whatever unit it uses;
     * fractions cannot be held.
     */
    private int ConsumeMoney;
    private int ConsumeTypeId;
    private int MeritValue;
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

    public int getResultCode() {
        return ResultCode;
    }

    public String getResultMsg() {
        return ResultMsg;
    }

    public void setConsumeId(int consumeId) {
        ConsumeId = consumeId;
    }

    public void setConsumeMoney(int consumeMoney) {
        ConsumeMoney = consumeMoney;
    }

    public void setConsumeTypeId(int consumeTypeId) {
        ConsumeTypeId = consumeTypeId;
    }

    public void setMeritValue(int meritValue) {
        MeritValue = meritValue;
    }

    public void setResultCode(int resultCode) {
        ResultCode = resultCode;
    }

    public void setResultMsg(String resultMsg) {
        ResultMsg = resultMsg;
    }
}
