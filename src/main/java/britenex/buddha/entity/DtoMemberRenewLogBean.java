/*
 * Holds one renewal or spending log entry: its time span, amount spent, id and a text memo. Access
 * is through plain getters and setters, with no checks or derived values.
 */
package britenex.buddha.entity;

public class DtoMemberRenewLogBean {

    /**
     * BeginTime : string
     * ConsumeMoney : 0
     * CreateTime : string
     * EndTime : string
     * Id : 0
     * Memo : string
     */

    private String BeginTime;       //开始时间
    /**
     * The amount is an int, so it holds whole units only; any fractional amount from the source
     * has to be rounded or scaled before it is stored here.
     */
    private int ConsumeMoney;       //消费金额
    private String CreateTime;      //创建时间
    /**
     * EndTime, like the other times in this class, is kept as an unparsed String.
     */
    private String EndTime;         //结束时间
    private int Id;
    private String Memo;            //消费描述

    public String getBeginTime() {
        return BeginTime;
    }

    public int getConsumeMoney() {
        return ConsumeMoney;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public int getId() {
        return Id;
    }

    public String getMemo() {
        return Memo;
    }

    public void setBeginTime(String BeginTime) {
        this.BeginTime = BeginTime;
    }

    public void setConsumeMoney(int ConsumeMoney) {
        this.ConsumeMoney = ConsumeMoney;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public void setEndTime(String EndTime) {
        this.EndTime = EndTime;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public void setMemo(String Memo) {
        this.Memo = Memo;
    }
}
