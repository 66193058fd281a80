/*
 * Serializable result of an operation on an image, carrying a result code and message plus the
 * image id and merit value.
 */
package britenex.buddha.entity;

import java.io.Serializable;

public class BathBuddhaResultBean implements Serializable {
    /**
     * Defaults to 0, which the listed codes treat as success, so a bean left unfilled reads as a
     * successful result.
     */
    private int ResultCode;//int 结果代码 0=操作成功 -1=未绑定手机 -2=已绑定其它手机
    private String ResultMsg;//String 结果说明
    private int Id;//int 寺院佛像ID
    private int MeritValue;//int 接受功德值

    public int getId() {
        return Id;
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

    public void setId(int id) {
        Id = id;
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
