/*
 * Holds one record with an id, total and available money amounts, a consume type id and a status
 * code, a memo, and creation, expiry and use times kept as strings. Every setter returns this, so
 * a record can be filled in one chained expression, for example new
 * GiveMoneyBean().setId(3).setTotalMoney(100).setAvailableMoney(100). Nothing checks the values,
 * so the available amount may exceed the total and the time strings may be in any format.
 */
package britenex.buddha.entity;

import java.io.Serializable;

public class GiveMoneyBean implements Serializable{
    /**
     * Integer fields default to 0 and string fields to null until set, and the class has no
     * toString, so printing it shows only the default Object form.
     */
    private int AvailableMoney;
    private int ConsumeTypeId;
    private String CreateTime;
    private String ExpireTime;
    private int Id;
    private String Memo;
    private int Status;
    private int TotalMoney;
    private String UseTime;

    public int getAvailableMoney() {
        return AvailableMoney;
    }

    public int getConsumeTypeId() {
        return ConsumeTypeId;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public String getExpireTime() {
        return ExpireTime;
    }

    public int getId() {
        return Id;
    }

    public String getMemo() {
        return Memo;
    }

    public int getStatus() {
        return Status;
    }

    public int getTotalMoney() {
        return TotalMoney;
    }

    public String getUseTime() {
        return UseTime;
    }

    public GiveMoneyBean setAvailableMoney(int availableMoney) {
        AvailableMoney = availableMoney;
        return this;
    }

    public GiveMoneyBean setConsumeTypeId(int consumeTypeId) {
        ConsumeTypeId = consumeTypeId;
        return this;
    }

    public GiveMoneyBean setCreateTime(String createTime) {
        CreateTime = createTime;
        return this;
    }

    public GiveMoneyBean setExpireTime(String expireTime) {
        ExpireTime = expireTime;
        return this;
    }

    public GiveMoneyBean setId(int id) {
        Id = id;
        return this;
    }

    public GiveMoneyBean setMemo(String memo) {
        Memo = memo;
        return this;
    }

    public GiveMoneyBean setStatus(int status) {
        Status = status;
        return this;
    }

    public GiveMoneyBean setTotalMoney(int totalMoney) {
        TotalMoney = totalMoney;
        return this;
    }

    public GiveMoneyBean setUseTime(String useTime) {
        UseTime = useTime;
        return this;
    }
}
