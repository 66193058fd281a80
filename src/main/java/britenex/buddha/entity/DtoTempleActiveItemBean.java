/*
 * Serializable holder for one temple activity item: a title, an intro, a logo address, a regular
 * price and a member price, an order value, a status and a TempleActiveId. Each is a plain field
 * whose accessors only copy values in and out.
 */
package britenex.buddha.entity;

import java.io.Serializable;

public class DtoTempleActiveItemBean implements Serializable {

    /**
     * Id : 15
     * Intro :
     * LogoUrl :
     * MemberPrice : 0
     * Orders : 1
     * Price : 0
     * Status : 1
     * TempleActiveId : 20
     * Title : 啊啊啊啊
     */

    private int Id;
    private String Intro;
    private String LogoUrl;
    private int MemberPrice;
    private int Orders;
    private int Price;
    private int Status;
    private int TempleActiveId;
    private String Title;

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

    public String getLogoUrl() {
        return LogoUrl;
    }

    public void setLogoUrl(String LogoUrl) {
        this.LogoUrl = LogoUrl;
    }

    /**
     * MemberPrice and Price are independent ints; nothing here chooses between them, so the caller
     * decides which one applies.
     */
    public int getMemberPrice() {
        return MemberPrice;
    }

    public void setMemberPrice(int MemberPrice) {
        this.MemberPrice = MemberPrice;
    }

    public int getOrders() {
        return Orders;
    }

    public void setOrders(int Orders) {
        this.Orders = Orders;
    }

    public int getPrice() {
        return Price;
    }

    public void setPrice(int Price) {
        this.Price = Price;
    }

    /**
     * Status is an int with no defined set of values here; an item on which it was never set reads
     * 0.
     */
    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    /**
     * TempleActiveId is only stored as a number; the class holds no reference to any activity
     * object.
     */
    public int getTempleActiveId() {
        return TempleActiveId;
    }

    public void setTempleActiveId(int TempleActiveId) {
        this.TempleActiveId = TempleActiveId;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }
}
