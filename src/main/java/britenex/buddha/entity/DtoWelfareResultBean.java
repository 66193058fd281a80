/*
 * Holds a result with two int amounts, a message and a result code, plus two extra fields with
 * lowercase names. Every accessor is a plain get or set with no checks.
 */
package britenex.buddha.entity;

public class DtoWelfareResultBean {

    private int GiveManures;
    private int GiveMoneys;
    private String Msg;
    private int ResultCode;
    /**
     * Unlike the int amounts above, count is a String, so callers must parse it before doing any
     * arithmetic. A null or non-numeric value passes through untouched.
     */
    private String count;
    private int drawable;
    public String getCount()
    {
        return count;
    }

    public int getDrawable()
    {
        return drawable;
    }

    public int getGiveManures() {
        return GiveManures;
    }

    public int getGiveMoneys() {
        return GiveMoneys;
    }

    public String getMsg() {
        return Msg;
    }

    public int getResultCode() {
        return ResultCode;
    }

    public void setCount(String count)
    {
        this.count = count;
    }

    public void setDrawable(int drawable)
    {
        this.drawable = drawable;
    }

    public void setGiveManures(int GiveManures) {
        this.GiveManures = GiveManures;
    }

    public void setGiveMoneys(int GiveMoneys) {
        this.GiveMoneys = GiveMoneys;
    }

    public void setMsg(String Msg) {
        this.Msg = Msg;
    }

    public void setResultCode(int ResultCode) {
        this.ResultCode = ResultCode;
    }
}
