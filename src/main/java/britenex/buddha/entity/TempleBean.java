/*
 * Serializable details of one temple: text fields, logo, counts, int flags and two pairs of
 * coordinates. Getters return fields as stored. setLat_my and setLon_my return this, while the
 * other setters return void.
 */
package britenex.buddha.entity;

import java.io.Serializable;

/**
 * <p/>
 * 寺庙详情bean
 */

public class TempleBean implements Serializable {


    //寺庙基本信息
    private String Brief;
    private int CityId;
    /**
     * This field is public, so code can read or write it directly without going through
     * getDescriptions or setDescriptions.
     */
    public String Descriptions;
    //关注人数
    private int Follows;
    private int Id;
    //是否已认证
    private int IsAuth;
    //是否已GPS定位
    private int IsLight;
    //纬度
    private float Lat;
    /**
     * Unlike the float Lat above, which keeps about seven significant digits, this is a boxed
     * Double with about fifteen. It stays null until setLat_my is called, so unboxing it earlier
     * throws NullPointerException.
     */
    private Double Lat_my;
    private String LogoUrl;
    //经度
    private float Lon;
    /**
     * Same pattern for longitude: the float Lon keeps roughly five decimal places for a value near
     * 116, while this Double keeps more and is null until set.
     */
    private Double Lon_my;
    //是否已关注
    private int Orders;
    private String Sign;
    private String Title;
    //点击量
    private int TotalClick;


    public String getBrief() {
        return Brief;
    }

    public int getCityId() {
        return CityId;
    }

    public String getDescriptions() {
        return Descriptions;
    }

    public int getFollows() {
        return Follows;
    }

    public int getId() {
        return Id;
    }

    public int getIsAuth() {
        return IsAuth;
    }

    public int getIsLight() {
        return IsLight;
    }

    public float getLat() {
        return Lat;
    }

    public Double getLat_my() {
        return Lat_my;
    }

    public String getLogoUrl() {
        return LogoUrl;
    }

    public float getLon() {
        return Lon;
    }

    public Double getLon_my() {
        return Lon_my;
    }

    public int getOrders() {
        return Orders;
    }

    public String getSign() {
        return Sign;
    }

    public String getTitle() {
        return Title;
    }

    public int getTotalClick() {
        return TotalClick;
    }

    public void setBrief(String brief) {
        Brief = brief;
    }

    public void setCityId(int cityId) {
        CityId = cityId;
    }

    public void setDescriptions(String descriptions) {
        Descriptions = descriptions;
    }

    public void setFollows(int follows) {
        Follows = follows;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setIsAuth(int isAuth) {
        IsAuth = isAuth;
    }

    public void setIsLight(int isLight) {
        IsLight = isLight;
    }

    public void setLat(float lat) {
        Lat = lat;
    }

    /**
     * Returns this so the two Double coordinates can be set in one chain, for example
     * bean.setLat_my(lat).setLon_my(lon).
     */
    public TempleBean setLat_my(Double lat_my) {
        Lat_my = lat_my;
        return this;
    }

    public void setLogoUrl(String logoUrl) {
        LogoUrl = logoUrl;
    }

    public void setLon(float lon) {
        Lon = lon;
    }

    public TempleBean setLon_my(Double lon_my) {
        Lon_my = lon_my;
        return this;
    }

    public void setOrders(int orders) {
        Orders = orders;
    }

    public void setSign(String sign) {
        Sign = sign;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public void setTotalClick(int totalClick) {
        TotalClick = totalClick;
    }


}
