/*
 * Holds one item tied to a buddha through BuddhaId: its name, subtitle, contents, picture and
 * sadhana links, merit value, type and order. It is Serializable, and its accessors pass values
 * through with no checks.
 */
package britenex.buddha.entity;

import java.io.Serializable;

public class BuddhaItemBean implements Serializable{
    private int BuddhaId;
    private String Contents;
    private int Id;
    /**
     * IsOnlyMaster is an int, not a boolean, and no range is enforced here.
     */
    private int IsOnlyMaster;
    private int MeritValue;
    private String Name;
    /**
     * getOrder and setOrder map to this field; the class only stores the value and does not sort
     * anything by it.
     */
    private int Order;
    private String PicUrl;
    private String SadhanaUrl;
    private String SubTitle;
    private int TypeId;

    public int getBuddhaId() {
        return BuddhaId;
    }

    public String getContents() {
        return Contents;
    }

    public int getId() {
        return Id;
    }

    public int getIsOnlyMaster() {
        return IsOnlyMaster;
    }

    public int getMeritValue() {
        return MeritValue;
    }

    public String getName() {
        return Name;
    }

    public int getOrder() {
        return Order;
    }

    public String getPicUrl() {
        return PicUrl;
    }

    public String getSadhanaUrl() {
        return SadhanaUrl;
    }

    public String getSubTitle() {
        return SubTitle;
    }

    public int getTypeId() {
        return TypeId;
    }

    public void setBuddhaId(int buddhaId) {
        BuddhaId = buddhaId;
    }

    public void setContents(String contents) {
        Contents = contents;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setIsOnlyMaster(int isOnlyMaster) {
        IsOnlyMaster = isOnlyMaster;
    }

    public void setMeritValue(int meritValue) {
        MeritValue = meritValue;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setOrder(int order) {
        Order = order;
    }

    public void setPicUrl(String picUrl) {
        PicUrl = picUrl;
    }

    public void setSadhanaUrl(String sadhanaUrl) {
        SadhanaUrl = sadhanaUrl;
    }

    public void setSubTitle(String subTitle) {
        SubTitle = subTitle;
    }

    public void setTypeId(int typeId) {
        TypeId = typeId;
    }
}
