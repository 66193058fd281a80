/*
 * Wraps the outcome of a purchase: a result code and message, a temple id, an OtherId string, and
 * the OrderCreateBean holding the order details. PayResult is null until set, so callers must
 * check it before reading its fields.
 */
package britenex.buddha.entity;

import java.io.Serializable;

//购买结果返回实体
public class OrderResultBean implements Serializable {

    private String OtherId;
    private OrderCreateBean PayResult;//下单的bean
    /**
     * These two mirror the fields inside PayResult; nothing keeps the copies equal.
     */
    private int PayResultCode;
    private String PayResultMsg;
    private int TempleId;

    public String getOtherId() {
        return OtherId;
    }

    public OrderCreateBean getPayResult() {
        return PayResult;
    }

    public int getPayResultCode() {
        return PayResultCode;
    }

    public String getPayResultMsg() {
        return PayResultMsg;
    }

    public int getTempleId() {
        return TempleId;
    }

    public void setOtherId(String otherId) {
        OtherId = otherId;
    }

    public void setPayResult(OrderCreateBean payResult) {
        PayResult = payResult;
    }

    public void setPayResultCode(int payResultCode) {
        PayResultCode = payResultCode;
    }

    public void setPayResultMsg(String payResultMsg) {
        PayResultMsg = payResultMsg;
    }

    public void setTempleId(int templeId) {
        TempleId = templeId;
    }
}
