/*
 * Carries the outcome of one withdrawal request as three integer figures plus a result code and
 * message, read and written only through plain accessors. Implementing Serializable lets an
 * instance travel through Java serialization, such as an Android Intent extra, without extra code.
 */
package britenex.buddha.entity;

import java.io.Serializable;

/**
 * 提现申请回调实体类
 */
public class WithdrawResultBean implements Serializable {

    private int DistillId;
    /**
     * Held as an int, so the amount has no fractional part in this object.
     */
    private int DistillMoney;
    private int DistillTypeId;
    private int ResultCode;
    private String ResultMsg;

    public int getDistillId() {
        return DistillId;
    }

    public int getDistillMoney() {
        return DistillMoney;
    }

    public int getDistillTypeId() {
        return DistillTypeId;
    }

    public int getResultCode() {
        return ResultCode;
    }

    public String getResultMsg() {
        return ResultMsg;
    }

    public void setDistillId(int distillId) {
        DistillId = distillId;
    }

    public void setDistillMoney(int distillMoney) {
        DistillMoney = distillMoney;
    }

    public void setDistillTypeId(int distillTypeId) {
        DistillTypeId = distillTypeId;
    }

    public void setResultCode(int resultCode) {
        ResultCode = resultCode;
    }

    public void setResultMsg(String resultMsg) {
        ResultMsg = resultMsg;
    }
}
