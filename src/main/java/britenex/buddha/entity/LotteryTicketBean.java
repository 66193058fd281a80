/*
 * Holds one lottery ticket: an int id and status, a type identifier and three time strings. Every
 * setter stores its argument unchanged and returns the bean, so a ticket can be filled in a single
 * chain; nothing here compares ExpireTime or UseTime with anything.
 */
package britenex.buddha.entity;

import java.io.Serializable;

/**
 * 抽奖券信息
 */
public class LotteryTicketBean implements Serializable {

    /**
     * Declared as a String although Id is an int; values are kept as text exactly as given.
     */
    private String ConsumeTypeId;
    private String CreateTime;
    private String ExpireTime;
    private int Id;
    private int Status;
    private String UseTime;

    public String getConsumeTypeId() {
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

    public int getStatus() {
        return Status;
    }

    public String getUseTime() {
        return UseTime;
    }

    public LotteryTicketBean setConsumeTypeId(String consumeTypeId) {
        ConsumeTypeId = consumeTypeId;
        return this;
    }

    public LotteryTicketBean setCreateTime(String createTime) {
        CreateTime = createTime;
        return this;
    }

    public LotteryTicketBean setExpireTime(String expireTime) {
        ExpireTime = expireTime;
        return this;
    }

    public LotteryTicketBean setId(int id) {
        Id = id;
        return this;
    }

    public LotteryTicketBean setStatus(int status) {
        Status = status;
        return this;
    }

    public LotteryTicketBean setUseTime(String useTime) {
        UseTime = useTime;
        return this;
    }
}
