/*
 * Holds one gift event: which gift, how many were sent, who sent it and when. Every field is fixed
 * at construction except the count.
 */
package britenex.buddha.gongxiu.sendgift.entity;

/**
 * 一次送礼：礼物、数量、送礼人和到达时间
 */
public class GiftModel {

    private final String giftId;
    private final String giftName;
    private final String giftPic;
    /**
     * The only mutable field; GiftFrameLayout adds repeated sends of the same gift by the same
     * sender to it.
     */
    private int giftCount;
    private final String sendUserId;
    private final String sendUserName;
    private final String sendUserPic;
    private final long sendTime;

    /**
     * No argument is checked, so null ids and names are stored as given.
     */
    public GiftModel(String giftId, String giftName, String giftPic, int giftCount, String sendUserId,
                     String sendUserName, String sendUserPic, long sendTime) {
        this.giftId = giftId;
        this.giftName = giftName;
        this.giftPic = giftPic;
        this.giftCount = giftCount;
        this.sendUserId = sendUserId;
        this.sendUserName = sendUserName;
        this.sendUserPic = sendUserPic;
        this.sendTime = sendTime;
    }

    public String getGiftId() {
        return giftId;
    }

    public String getGiftName() {
        return giftName;
    }

    public String getGiftPic() {
        return giftPic;
    }

    public int getGiftCount() {
        return giftCount;
    }

    /**
     * Replaces the count; a caller that accumulates must add to getGiftCount itself.
     */
    public void setGiftCount(int giftCount) {
        this.giftCount = giftCount;
    }

    public String getSendUserId() {
        return sendUserId;
    }

    public String getSendUserName() {
        return sendUserName;
    }

    public String getSendUserPic() {
        return sendUserPic;
    }
}
