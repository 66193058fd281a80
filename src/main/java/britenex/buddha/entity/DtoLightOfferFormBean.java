/*
 * Gathers the inputs of one light-offer request in a mutable bean, from the target and blessing
 * through recipient, address, duration and the chosen light to a coupon code. Accessors pass
 * values straight through, so every check on required fields, mobile format or allowed codes is
 * left to the code that fills or sends the bean.
 */
package britenex.buddha.entity;

public class DtoLightOfferFormBean {
    private String Buddha;//	供灯对象
    /**
     * An unset FromLightOfferId reads as 0, the int default, so this class cannot tell a real id
     * of 0 apart from no id.
     */
    private int FromLightOfferId;//	转赠供灯ID
    /**
     * The note lists codes 0, 1 and 2, but any int is stored. Because 0 is also what an unset
     * field holds, a bean whose BlessTypeId was never set reads as the first code.
     */
    private int BlessTypeId;//	为供灯添加的祝福 //选用照片0=儿童、1=孕妇、2=自定义
    private String BlessContents;//	祝福语
    private String BirthDay;//	生日
    private int CityId;//	地址
    private String Address;//	详细地址
    private String ToUserName;//		收灯人
    private String ToUserMobile;//	收灯人手机
    /**
     * The int codes behind the listed durations are not defined here, and an unset value stays 0.
     */
    private int DaysTypeId;//	供灯时长 // 1个月，3个月，6个月，1年
    private int LightId;//	灯
    private int LightHouseId;//	灯所在寺院
    private String LightNo;//	灯编号
    /**
     * CouponNo stays null unless setCouponNo is called.
     */
    private String CouponNo;
    public String getBirthDay() {
        return BirthDay;
    }

    public String getBuddha() {
        return Buddha;
    }

    public String getAddress() {
        return Address;
    }

    public int getBlessTypeId() {
        return BlessTypeId;
    }

    public int getCityId() {
        return CityId;
    }

    public String getBlessContents() {
        return BlessContents;
    }

    public int getDaysTypeId() {
        return DaysTypeId;
    }

    public int getLightHouseId() {
        return LightHouseId;
    }

    public int getLightId() {
        return LightId;
    }

    public int getFromLightOfferId() {
        return FromLightOfferId;
    }

    public String getLightNo() {
        return LightNo;
    }

    public String getToUserMobile() {
        return ToUserMobile;
    }

    public String getToUserName() {
        return ToUserName;
    }

    public String getCouponNo() {
        return CouponNo;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public void setBirthDay(String birthDay) {
        BirthDay = birthDay;
    }

    public void setBlessContents(String blessContents) {
        BlessContents = blessContents;
    }

    public void setBlessTypeId(int blessTypeId) {
        BlessTypeId = blessTypeId;
    }

    public void setBuddha(String buddha) {
        Buddha = buddha;
    }


    public void setCityId(int cityId) {
        CityId = cityId;
    }

    public void setDaysTypeId(int daysTypeId) {
        DaysTypeId = daysTypeId;
    }

    public void setFromLightOfferId(int fromLightOfferId) {
        FromLightOfferId = fromLightOfferId;
    }

    public void setLightHouseId(int lightHouseId) {
        LightHouseId = lightHouseId;
    }

    public void setLightId(int lightId) {
        LightId = lightId;
    }

    public void setLightNo(String lightNo) {
        LightNo = lightNo;
    }

    public void setToUserMobile(String toUserMobile) {
        ToUserMobile = toUserMobile;
    }

    public void setToUserName(String toUserName) {
        ToUserName = toUserName;
    }

    public void setCouponNo(String couponNo) {
        CouponNo = couponNo;
    }
}
