/*
 * Holds one prize log entry: a creation time, a good string and two int identifiers. Each setter
 * stores its argument and returns the bean, so an entry can be built in one chain, such as new
 * ListMyPrizeLogBean().setPrizeId(p).setGood(g).
 */
package britenex.buddha.entity;

import java.io.Serializable;

/**
 * 中奖记录信息
 */
public class ListMyPrizeLogBean implements Serializable {

    private String CreateTime;
    /**
     * Lower-case name, unlike the other fields.
     */
    private String good;
    private int LotteryTicketId;
    private int PrizeId;

    public String getCreateTime() {
        return CreateTime;
    }

    public String getGood() {
        return good;
    }

    public int getLotteryTicketId() {
        return LotteryTicketId;
    }

    public int getPrizeId() {
        return PrizeId;
    }

    public ListMyPrizeLogBean setCreateTime(String createTime) {
        CreateTime = createTime;
        return this;
    }

    public ListMyPrizeLogBean setGood(String good) {
        this.good = good;
        return this;
    }

    public ListMyPrizeLogBean setLotteryTicketId(int lotteryTicketId) {
        LotteryTicketId = lotteryTicketId;
        return this;
    }

    public ListMyPrizeLogBean setPrizeId(int prizeId) {
        PrizeId = prizeId;
        return this;
    }
}
