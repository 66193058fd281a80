/*
 * Holds a result made of an id, a merit value, and a code with its message, each set and read as
 * given with no checks.
 */
package britenex.buddha.entity;

public class DtoExcessLogResultBean {

    private int Id;
    private int MeritValue;
    /**
     * ResultCode reads 0 and ResultMsg null until their setters run.
     */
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

    public void setId(int Id) {
        this.Id = Id;
    }

    public void setMeritValue(int MeritValue) {
        this.MeritValue = MeritValue;
    }

    public void setResultCode(int ResultCode) {
        this.ResultCode = ResultCode;
    }

    public void setResultMsg(String ResultMsg) {
        this.ResultMsg = ResultMsg;
    }
}
