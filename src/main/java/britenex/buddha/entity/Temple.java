/*
 * Holds one place record with text, ids, a follow count and two latitude/longitude pairs. Every
 * setter returns the same Temple, so a record can be filled in one chained expression. The class
 * implements Serializable, so all of its fields, including the boxed coordinates, are written when
 * it is serialized.
 */
package britenex.buddha.entity;

import java.io.Serializable;

public class Temple  implements Serializable {
    /**
     * Brief
     * CityId
     * Descriptions
     * Follows
     * Id
     * IsAuth
     * Lat
     * LogoUrl
     * Lon
     * Orders
     * Sign
     * Title
     */


    private  String Brief;
    /**
     * The int fields read 0 until set.
     */
    private  int CityId;
    private  String Descriptions;
    private  int Follows; //多少人喜欢

    private  int Id;
    private  int IsAuth;
    /**
     * Lat and Lon are boxed Double values, so they may be null. Unboxing a null into a double, for
     * arithmetic or a comparison, throws NullPointerException.
     */
    private  Double Lat;
    private  String LogoUrl;
    private  Double Lon;
    private  int Orders;
    private  String Sign;
    private  String Title;


    /**
     * Lat_my and Lon_my are a second coordinate pair stored beside Lat and Lon. Nothing here fills
     * them from the first pair, so they stay null until set.
     */
    private  Double  Lat_my;
    private  Double  Lon_my;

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

    /**
     * Returns the boxed value, which may be null.
     */
    public Double getLat() {
        return Lat;
    }

    public Double getLat_my() {
        return Lat_my;
    }

    public String getLogoUrl() {
        return LogoUrl;
    }

    public Double getLon() {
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

    /**
     * Every setter in this class returns this. For example, new
     * Temple().setId(5).setTitle(t).setLat(30.0).setLon(120.0) yields one Temple with all four
     * fields set.
     */
    public Temple setBrief(String brief) {
        Brief = brief;
        return this;
    }

    public Temple setCityId(int cityId) {
        CityId = cityId;
        return this;
    }

    public Temple setDescriptions(String descriptions) {
        Descriptions = descriptions;
        return this;
    }

    public Temple setFollows(int follows) {
        Follows = follows;
        return this;
    }


    public Temple setId(int id) {
        Id = id;
        return this;
    }

    public Temple setIsAuth(int isAuth) {
        IsAuth = isAuth;
        return this;
    }

    /**
     * Accepts null, which clears the stored latitude.
     */
    public Temple setLat(Double lat) {
        Lat = lat;
        return this;
    }

    public Temple setLat_my(Double lat_my) {
        Lat_my = lat_my;
        return this;
    }

    public Temple setLogoUrl(String logoUrl) {
        LogoUrl = logoUrl;
        return this;
    }

    public Temple setLon(Double lon) {
        Lon = lon;
        return this;
    }

    /**
     * Stores the second longitude without checking whether it lies in any range.
     */
    public Temple setLon_my(Double lon_my) {
        Lon_my = lon_my;
        return this;
    }

    public Temple setOrders(int orders) {
        Orders = orders;
        return this;
    }

    public Temple setSign(String sign) {
        Sign = sign;
        return this;
    }

    public Temple setTitle(String title) {
        Title = title;
        return this;
    }

    /**
     * Lists the fields in declaration order, with the second coordinate pair printed last. String
     * values are quoted, and numbers and null coordinates are printed as they are.
     */
    @Override
    public String toString() {
        return "Temple{" +
                "Brief='" + Brief + '\'' +
                ", CityId=" + CityId +
                ", Descriptions='" + Descriptions + '\'' +
                ", Follows=" + Follows +
                ", Id=" + Id +
                ", IsAuth=" + IsAuth +
                ", Lat=" + Lat +
                ", LogoUrl='" + LogoUrl + '\'' +
                ", Lon=" + Lon +
                ", Orders=" + Orders +
                ", Sign='" + Sign + '\'' +
                ", Title='" + Title + '\'' +
                ", Lat_my=" + Lat_my +
                ", Lon_my=" + Lon_my +
                '}';
    }
}
