/*
 * Describes one recorded payment: what was paid for, the amount and type, the user and temple ids,
 * an anonymity marker, a wish text, a memo and the creation time. It is Serializable, and its
 * getters and setters pass values straight through with no checks.
 */
package britenex.buddha.entity;

import java.io.Serializable;

public class CapitalRecordBean implements Serializable {
    private String ConsumeItemInfo;
    /**
     * ConsumeMoney holds whole numbers only, like the amount in CapitalPayResultBean.
     */
    private int ConsumeMoney;
    private int ConsumeTypeId;
    private String CreateTime;
    private int Id;
    /**
     * IsAnonymous is an int, not a boolean, and any value set is kept as is.
     */
    private int IsAnonymous;
    private String Memo;
    /**
     * RId is the one field whose setter parameter has exactly the field's name, which is why
     * setRId must assign through this.RId; without it the parameter would be assigned to itself.
     */
    private int RId;
    private int TempleId;
    private int UserId;
    private String WishContent;


    public String getConsumeItemInfo() {
        return ConsumeItemInfo;
    }

    public int getConsumeMoney() {
        return ConsumeMoney;
    }

    public int getConsumeTypeId() {
        return ConsumeTypeId;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public int getId() {
        return Id;
    }

    public int getIsAnonymous() {
        return IsAnonymous;
    }

    public String getMemo() {
        return Memo;
    }

    public int getRId() {
        return RId;
    }

    public int getTempleId() {
        return TempleId;
    }

    public int getUserId() {
        return UserId;
    }

    public String getWishContent() {
        return WishContent;
    }

    public void setConsumeItemInfo(String consumeItemInfo) {
        ConsumeItemInfo = consumeItemInfo;
    }

    public void setConsumeMoney(int consumeMoney) {
        ConsumeMoney = consumeMoney;
    }

    public void setConsumeTypeId(int consumeTypeId) {
        ConsumeTypeId = consumeTypeId;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setIsAnonymous(int isAnonymous) {
        IsAnonymous = isAnonymous;
    }

    public void setMemo(String memo) {
        Memo = memo;
    }

    public void setRId(int RId) {
        this.RId = RId;
    }

    public void setTempleId(int templeId) {
        TempleId = templeId;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }

    public void setWishContent(String wishContent) {
        WishContent = wishContent;
    }
}
