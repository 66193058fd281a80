/*
 * Serializable holder for a merit owner's name, address and mobile number, kept in private fields.
 */
package britenex.buddha.entity;

import java.io.Serializable;

public class MeritOwnerBean implements Serializable {

    /**
     * 功德主姓名
     */
    private String MeritOwnerName;

    /**
     * 地址
     */
    private String Address;
    /**
     * 手机号码
     */
    private String Mobile;

    public String getAddress() {
        return Address;
    }

    public String getMeritOwnerName() {
        return MeritOwnerName;
    }

    public String getMobile() {
        return Mobile;
    }

    /**
     * Returns this so calls can be chained, as in new MeritOwnerBean().setAddress(a).setMobile(m).
     * The other two setters return void, so they can only end such a chain.
     */
    public MeritOwnerBean setAddress(String address) {
        Address = address;
        return this;
    }

    public void setMeritOwnerName(String meritOwnerName) {
        MeritOwnerName = meritOwnerName;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }
}
