/*
 * Serializable holder for seven settings named like the keys of the sample in the class comment,
 * so the whole object can pass through Java serialization. Flags such as IsMustLogin and IsShow
 * are ints, and no unit for Duration is given in the code. No method here reads, checks or
 * converts any of the values.
 */
package britenex.buddha.entity;

import java.io.Serializable;

public class SystemLittleBean implements Serializable{

    /**
     * BlessContents : string
     * Duration : 0
     * IsMustLogin : 0
     * IsShow : 0
     * PicUrl : string
     * ToUrl : string
     * TurnTypeId : 0
     */

    private String BlessContents;
    /**
     * Accepts any int. 0 is also its value when never set, so an unset Duration and a zero
     * Duration look the same.
     */
    private int Duration;
    private int IsMustLogin;
    private int IsShow;
    private String PicUrl;
    private String ToUrl;
    private int TurnTypeId;

    public String getBlessContents() {
        return BlessContents;
    }

    public int getDuration() {
        return Duration;
    }

    public int getIsMustLogin() {
        return IsMustLogin;
    }

    public int getIsShow() {
        return IsShow;
    }

    public String getPicUrl() {
        return PicUrl;
    }

    public String getToUrl() {
        return ToUrl;
    }

    public int getTurnTypeId() {
        return TurnTypeId;
    }

    public void setBlessContents(String BlessContents) {
        this.BlessContents = BlessContents;
    }

    public void setDuration(int Duration) {
        this.Duration = Duration;
    }

    public void setIsMustLogin(int IsMustLogin) {
        this.IsMustLogin = IsMustLogin;
    }

    public void setIsShow(int IsShow) {
        this.IsShow = IsShow;
    }

    public void setPicUrl(String PicUrl) {
        this.PicUrl = PicUrl;
    }

    public void setToUrl(String ToUrl) {
        this.ToUrl = ToUrl;
    }

    public void setTurnTypeId(int TurnTypeId) {
        this.TurnTypeId = TurnTypeId;
    }
}
