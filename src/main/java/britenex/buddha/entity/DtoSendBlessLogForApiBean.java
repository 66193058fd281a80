/*
 * Plain Serializable holder for one blessing log record; each String or int field is reached
 * through a matching getter and setter, with no logic between them. isSelect is an extra local
 * flag that starts at 0 and is missing from the sample field listing.
 */
package britenex.buddha.entity;

import java.io.Serializable;

public class DtoSendBlessLogForApiBean implements Serializable {

    /**
     * BlessContents : 
     * CreateTime : 
     * IdNo : 阿弥陀佛
     * InfoTypeId : 22
     * PicSmallUrl : 
     * PicUrl : 
     * ShareUrl : 
     * TotalClick : 0
     * Url : 
     * UserNo : 
     */

    private String BlessContents;
    private String CreateTime;
    private String IdNo;
    private int InfoTypeId;
    private String PicSmallUrl;
    private String PicUrl;
    private String ShareUrl;
    private int TotalClick;
    private String Url;
    private String UserNo;
    // 本地使用 1:选中  0:未选中
    private  int isSelect=0;

    /**
     * Returns the local selection flag; the field comment gives 1 as selected and 0 as not, but
     * nothing here limits it to those two values.
     */
    public int getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
    }

    public String getBlessContents() {
        return BlessContents;
    }

    /**
     * The parameter has the same name as the field, so this. is what makes the assignment reach
     * the field; without it the parameter would be assigned to itself and the field would stay
     * null.
     */
    public void setBlessContents(String BlessContents) {
        this.BlessContents = BlessContents;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public String getIdNo() {
        return IdNo;
    }

    public void setIdNo(String IdNo) {
        this.IdNo = IdNo;
    }

    public int getInfoTypeId() {
        return InfoTypeId;
    }

    public void setInfoTypeId(int InfoTypeId) {
        this.InfoTypeId = InfoTypeId;
    }

    public String getPicSmallUrl() {
        return PicSmallUrl;
    }

    public void setPicSmallUrl(String PicSmallUrl) {
        this.PicSmallUrl = PicSmallUrl;
    }

    public String getPicUrl() {
        return PicUrl;
    }

    public void setPicUrl(String PicUrl) {
        this.PicUrl = PicUrl;
    }

    public String getShareUrl() {
        return ShareUrl;
    }

    public void setShareUrl(String ShareUrl) {
        this.ShareUrl = ShareUrl;
    }

    public int getTotalClick() {
        return TotalClick;
    }

    /**
     * TotalClick is stored as given; nothing here increments it.
     */
    public void setTotalClick(int TotalClick) {
        this.TotalClick = TotalClick;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String Url) {
        this.Url = Url;
    }

    public String getUserNo() {
        return UserNo;
    }

    public void setUserNo(String UserNo) {
        this.UserNo = UserNo;
    }
}
