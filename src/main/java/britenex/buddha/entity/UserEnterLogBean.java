/*
 * Serializable holder for four strings: app version, device serial number, mobile number and user
 * name, each with a plain getter and setter.
 */
package britenex.buddha.entity;

import java.io.Serializable;

/**
 * 进入APP 或者个人页面 个人资料页面
 * 记录用户状态以及手机信息到服务器
 */
public class UserEnterLogBean implements Serializable {

    /**
     * All four fields start null and stay null until their setters run.
     */
    private String AppVersion;
    private String DeviceSerialNo;
    private String Mobile;
    private String UserName;

    public String getAppVersion() {
        return AppVersion;
    }

    public String getDeviceSerialNo() {
        return DeviceSerialNo;
    }

    public String getMobile() {
        return Mobile;
    }

    public String getUserName() {
        return UserName;
    }

    public void setAppVersion(String appVersion) {
        AppVersion = appVersion;
    }

    public void setDeviceSerialNo(String deviceSerialNo) {
        DeviceSerialNo = deviceSerialNo;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }
}
