/*
 * Serializable summary of one teacher: two int ids (Id and UserId), a String user code, a name,
 * two texts, two picture addresses, a follow flag and a fan count. Nothing is derived or checked.
 * The setters need this. because their parameters share the fields' names.
 */
package britenex.buddha.entity;

import java.io.Serializable;

public class DtoTeacherInfoSimpleBean implements Serializable {

    /**
     * Descriptions : 说美女
     * Id : 5
     * Intro : 撒风格
     * IsFollowed : 1
     * PicUrl1 :
     * PicUrl2 :
     * TeacherName : 就是我
     * TotalFans : 1
     * UserCode :
     * UserId : 2
     */

    private String Descriptions;
    private int Id;
    private String Intro;
    private int IsFollowed;
    private String PicUrl1;
    private String PicUrl2;
    private String TeacherName;
    private int TotalFans;
    private String UserCode;
    private int UserId;

    public String getDescriptions() {
        return Descriptions;
    }

    public void setDescriptions(String Descriptions) {
        this.Descriptions = Descriptions;
    }

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public String getIntro() {
        return Intro;
    }

    public void setIntro(String Intro) {
        this.Intro = Intro;
    }

    /**
     * IsFollowed is an int, not a boolean; the class gives its values no meaning, so callers
     * compare the number themselves.
     */
    public int getIsFollowed() {
        return IsFollowed;
    }

    public void setIsFollowed(int IsFollowed) {
        this.IsFollowed = IsFollowed;
    }

    /**
     * PicUrl1 and PicUrl2 are separate fields; neither falls back to the other when empty.
     */
    public String getPicUrl1() {
        return PicUrl1;
    }

    public void setPicUrl1(String PicUrl1) {
        this.PicUrl1 = PicUrl1;
    }

    public String getPicUrl2() {
        return PicUrl2;
    }

    public void setPicUrl2(String PicUrl2) {
        this.PicUrl2 = PicUrl2;
    }

    public String getTeacherName() {
        return TeacherName;
    }

    public void setTeacherName(String TeacherName) {
        this.TeacherName = TeacherName;
    }

    /**
     * TotalFans is not adjusted when IsFollowed changes; each is set on its own.
     */
    public int getTotalFans() {
        return TotalFans;
    }

    public void setTotalFans(int TotalFans) {
        this.TotalFans = TotalFans;
    }

    public String getUserCode() {
        return UserCode;
    }

    public void setUserCode(String UserCode) {
        this.UserCode = UserCode;
    }

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int UserId) {
        this.UserId = UserId;
    }


}
