/*
 * Serializable holder for one consume type id, read by a getter and set by a setter that returns
 * this for chaining.
 */
package britenex.buddha.entity;

import java.io.Serializable;

/**
 * <p/>
 * 伽蓝币bean
 */

public class TicketListBean implements Serializable {


    //消耗类型 1超度 2祈愿 3供养
    private int ConsumeTypeId;


    public int getConsumeTypeId() {
        return ConsumeTypeId;
    }

    public TicketListBean setConsumeTypeId(int consumeTypeId) {
        ConsumeTypeId = consumeTypeId;
        return this;
    }
}
