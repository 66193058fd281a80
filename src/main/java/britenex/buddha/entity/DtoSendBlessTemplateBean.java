/*
 * Serializable holder for one blessing template: an id, a type id, an order value, a title, and
 * picture, share and link addresses, each behind a plain getter and setter.
 */
package britenex.buddha.entity;

import java.io.Serializable;

public class DtoSendBlessTemplateBean implements Serializable {

    /**
     * CreateTime :
     * Id : 71
     * InfoTypeId : 5
     * Orders : 102
     * PicSmallUrl :
     * PicUrl :
     * ShareUrl :
     * Title :
     * Url :
     */

    private String CreateTime;
    private int Id;
    private int InfoTypeId;
    private int Orders;
    private String PicSmallUrl;
    private String PicUrl;
    private String ShareUrl;
    private String Title;
    private String Url;

    public String getCreateTime() {
        return CreateTime;
    }

    /**
     * Parameter names differ from the fields only in the case of the first letter, so the plain
     * assignment writes the field without this.
     */
    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    /**
     * Id is an int, so an object on which setId was never called reports 0.
     */
    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public int getInfoTypeId() {
        return InfoTypeId;
    }

    public void setInfoTypeId(int infoTypeId) {
        InfoTypeId = infoTypeId;
    }

    /**
     * Orders is only stored; the class neither sorts by it nor implements Comparable, so it has no
     * effect unless other code reads it.
     */
    public int getOrders() {
        return Orders;
    }

    public void setOrders(int orders) {
        Orders = orders;
    }

    public String getPicSmallUrl() {
        return PicSmallUrl;
    }

    public void setPicSmallUrl(String picSmallUrl) {
        PicSmallUrl = picSmallUrl;
    }

    public String getPicUrl() {
        return PicUrl;
    }

    public void setPicUrl(String picUrl) {
        PicUrl = picUrl;
    }

    public String getShareUrl() {
        return ShareUrl;
    }

    public void setShareUrl(String shareUrl) {
        ShareUrl = shareUrl;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }
}
