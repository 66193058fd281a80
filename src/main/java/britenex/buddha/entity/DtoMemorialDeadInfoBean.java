/*
 * Describes one deceased person shown in a memorial hall: dates, text, a sex code, a photo list
 * and a form of address, linked to a hall by HallId. It is Serializable, so it can travel inside a
 * serialized DtoMemorialHallBean, which holds two of these.
 */
package britenex.buddha.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding or removing
 * members changes that value, and stored forms of the older shape then fail to deserialize.
 */
public class DtoMemorialDeadInfoBean implements Serializable{

    /**
     * Birthday : string
     * Contents : string
     * DeadDay : string
     * HallId : 0
     * Id : 0
     * PhothoUrl : string
     * Sex : 0
     * UserName : string
     */

    private String Birthday;    //出生日期
    private String Contents;    //互动内容
    private String DeadDay;     //登录位日期
    private int HallId;
    private int Id;             //ID
    /**
     * Several photos share this one String, separated by commas, so callers split it. For example,
     * "a.jpg,b.jpg" splits into two entries. A null value has to be checked before splitting.
     */
    private String PhothoUrl;   //照片、多个用逗号隔开
    private int Sex;            //0是男1is女
    private String UserName;    //称谓

    public String getBirthday() {
        return Birthday;
    }

    public String getContents() {
        return Contents;
    }

    public String getDeadDay() {
        return DeadDay;
    }

    public int getHallId() {
        return HallId;
    }

    public int getId() {
        return Id;
    }

    public String getPhothoUrl() {
        return PhothoUrl;
    }

    public int getSex() {
        return Sex;
    }

    public String getUserName() {
        return UserName;
    }

    public void setBirthday(String Birthday) {
        this.Birthday = Birthday;
    }

    public void setContents(String Contents) {
        this.Contents = Contents;
    }

    public void setDeadDay(String DeadDay) {
        this.DeadDay = DeadDay;
    }

    public void setHallId(int HallId) {
        this.HallId = HallId;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public void setPhothoUrl(String PhothoUrl) {
        this.PhothoUrl = PhothoUrl;
    }

    public void setSex(int Sex) {
        this.Sex = Sex;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    @Override
    public String toString() {
        return "DtoMemorialDeadInfoBean{" +
                "Birthday='" + Birthday + '\'' +
                ", Contents='" + Contents + '\'' +
                ", DeadDay='" + DeadDay + '\'' +
                ", HallId=" + HallId +
                ", PhothoUrl='" + PhothoUrl + '\'' +
                ", Sex=" + Sex +
                ", UserName='" + UserName + '\'' +
                '}';
    }
}
