/*
 * Summarizes one temple activity for a user: its text, address, times and picture as Strings, plus
 * a list of FeedBackBean entries. It is not Serializable, and every accessor just reads or
 * replaces a field.
 */
package britenex.buddha.entity;

import java.util.List;

public class DtoTempleActivetySimpleForUserBean {

    /**
     * Address :
     * Contents :
     * CreateTime :
     * ListFeedback : [{"Contents":"","CreateTime":"","DourceId":5,"IdName":"","Name":"","Reply":"","SourceId":0,"UserCode":"","UserName":""}]
     * OrderTime :
     * PicUrl :
     * Title :
     */

    private String Address;
    private String Contents;
    private String CreateTime;
    /**
     * OrderTime and CreateTime are kept as raw Strings, so no date parsing or ordering happens
     * here.
     */
    private String OrderTime;
    private String PicUrl;
    private String Title;
    private List<FeedBackBean> ListFeedback;

    public String getAddress() {
        return Address;
    }

    public void setAddress(String Address) {
        this.Address = Address;
    }

    public String getContents() {
        return Contents;
    }

    public void setContents(String Contents) {
        this.Contents = Contents;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public String getOrderTime() {
        return OrderTime;
    }

    public void setOrderTime(String OrderTime) {
        this.OrderTime = OrderTime;
    }

    public String getPicUrl() {
        return PicUrl;
    }

    public void setPicUrl(String PicUrl) {
        this.PicUrl = PicUrl;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    /**
     * Returns the stored list reference, or null if setListFeedback was never called.
     */
    public List<FeedBackBean> getListFeedback() {
        return ListFeedback;
    }

    /**
     * Stores the given list itself rather than a copy, so later changes made through the caller's
     * reference show up here.
     */
    public void setListFeedback(List<FeedBackBean> ListFeedback) {
        this.ListFeedback = ListFeedback;
    }


}
