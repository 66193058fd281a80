/*
 * Carries one address record as mutable fields, each with a matching getter and setter, and no
 * method validates or transforms a value. The class implements Serializable and every field is a
 * String or an int, so an instance can go through Java object serialization whole.
 */
package britenex.buddha.entity;

import java.io.Serializable;

public class DtoUserAddressApiBean implements Serializable {

    private String Address;
    private String City;
    private int Id;
    /**
     * Stored as an int rather than a boolean, and nothing here limits it to particular values.
     */
    private int IsDefault;
    private String Memo;
    /**
     * Kept as text, so any characters such as leading zeros or a plus sign pass through unchanged.
     */
    private String Mobile;
    private String Province;
    private String UserName;

    public String getAddress() {
        return Address;
    }

    public String getCity() {
        return City;
    }

    public int getId() {
        return Id;
    }

    public int getIsDefault() {
        return IsDefault;
    }

    public String getMemo() {
        return Memo;
    }

    public String getMobile() {
        return Mobile;
    }

    public String getProvince() {
        return Province;
    }

    public String getUserName() {
        return UserName;
    }

    public void setAddress(String Address) {
        this.Address = Address;
    }

    public void setCity(String City) {
        this.City = City;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public void setIsDefault(int IsDefault) {
        this.IsDefault = IsDefault;
    }

    public void setMemo(String Memo) {
        this.Memo = Memo;
    }

    public void setMobile(String Mobile) {
        this.Mobile = Mobile;
    }

    public void setProvince(String Province) {
        this.Province = Province;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }
}
