/*
 * Collects the values posted to order a lamp: which lamp, for how many days, whom it is for, a
 * blessing text, an optional coupon number and where the order came from. The block comment shows
 * a sample request using the same capitalised keys as the fields.
 */
package britenex.buddha.entity;

import java.io.Serializable;

public class OrderLightPostBean implements Serializable {
    /**
     * LightHouseId : 1
     * BlessContents : String
     * ToUserName : String
     * FromTypeId : 1
     * Days : 100
     * FromLightOfferId : 0
     */

    private String BlessContents;// 点灯祝福语
    /**
     * CouponNo stays null when no coupon is set, and it is passed on unchecked.
     */
    private String CouponNo;//优惠卷
    private int Days;//点灯天数
    /**
     * The sample sends 0 here, which is also the int default, so an unset value and an explicit 0
     * look the same.
     */
    private int FromLightOfferId;//捐赠宣传单Id
    private int FromTypeId;//点灯来源 1或是2
    private int LightHouseId;//灯的id 1 2 3
    private String ToUserName;//为谁点

    public String getBlessContents() {
        return BlessContents;
    }

    public String getCouponNo() {
        return CouponNo;
    }

    public int getDays() {
        return Days;
    }

    public int getFromLightOfferId() {
        return FromLightOfferId;
    }

    public int getFromTypeId() {
        return FromTypeId;
    }

    public int getLightHouseId() {
        return LightHouseId;
    }

    public String getToUserName() {
        return ToUserName;
    }

    public void setBlessContents(String blessContents) {
        BlessContents = blessContents;
    }

    public void setCouponNo(String couponNo) {
        CouponNo = couponNo;
    }

    public void setDays(int days) {
        Days = days;
    }

    public void setFromLightOfferId(int fromLightOfferId) {
        FromLightOfferId = fromLightOfferId;
    }

    public void setFromTypeId(int fromTypeId) {
        FromTypeId = fromTypeId;
    }

    public void setLightHouseId(int lightHouseId) {
        LightHouseId = lightHouseId;
    }

    public void setToUserName(String toUserName) {
        ToUserName = toUserName;
    }
}
