/*
 * Holds an id, a merit value, an int result code and a result message, with plain accessors.
 * ExperienceResultBean has the same four fields but is a separate type, so neither can be cast to
 * the other.
 */
package britenex.buddha.entity;

import java.io.Serializable;

public class ExcessResultBean implements Serializable {
    private int Id;
    private int MeritValue;
    private int ResultCode;
    private String ResultMsg;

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
