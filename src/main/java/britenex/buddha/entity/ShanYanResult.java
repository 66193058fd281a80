/*
 * Holds eight string values: an access token, device, telecom, timestamp, version, sign, app id
 * and randoms. It only stores and returns them, and nothing here builds, checks or encodes them.
 * The timestamp stays text rather than a number.
 */
package britenex.buddha.entity;

import java.io.Serializable;

public class ShanYanResult implements Serializable {
 /**
  * accessToken is kept in memory as a plain string. Because the class is Serializable, the token
  * is written out with the other fields whenever the object is serialized.
  */
 private String accessToken;
 private String device;
 private String telecom;
 private String timestamp;
 private String version;
 /**
  * sign is kept as received, and no code here checks it against the other fields.
  */
 private String sign;
 private String appId;
 private String randoms;

    public String getAccessToken() {
        return accessToken;
    }

    public String getAppId() {
        return appId;
    }

    public String getDevice() {
        return device;
    }

    public String getRandoms() {
        return randoms;
    }

    public String getSign() {
        return sign;
    }

    public String getTelecom() {
        return telecom;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getVersion() {
        return version;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setRandoms(String randoms) {
        this.randoms = randoms;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setTelecom(String telecom) {
        this.telecom = telecom;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
