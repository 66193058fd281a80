/*
 * Holds one practice's statistics as read for a practice item. It has the type, order and contents
 * of the data entry; the item's id, order, title, contents and background URL; the last time as
 * text; the day count; the total merit value; and the LastNotDoDays count. The block comment shows
 * a sample with the same capitalised keys as the fields. The accessors only get and set.
 */
package britenex.buddha.entity;

import java.io.Serializable;

public class PracticeItemDataBean implements Serializable {
    /**
     * "OperTypeId": 5,
     * "Orders": 0,
     * "Contents": "数据累计",
     * "ItemId": 3,
     * "ItemOrders": 3,
     * "ItemTitle": "全部数据",
     * "ItemContents": "写佛号累积",
     * "ItemBgUrl": "11",
     * "LastTime": "2017-07-10T16:04:49",
     * "DayNums": 2,
     * "TotalMeritValue": 3,
     * "LastNotDoDays": 0
     */

    private int OperTypeId;
    private int Orders;
    private String Contents;
    /**
     * Item-prefixed fields describe the list item, while OperTypeId, Orders and Contents belong to
     * the data entry. Orders and ItemOrders can therefore differ, as in the sample where they are
     * 0 and 3.
     */
    private int ItemId;
    private int ItemOrders;
    private String ItemTitle;
    private String ItemContents;
    private String ItemBgUrl;
    /**
     * LastTime stays as raw date-time text in the sample's format, with no zone, and is not parsed
     * here.
     */
    private String LastTime;
    private int DayNums;
    private int TotalMeritValue;
    private int LastNotDoDays;

    public String getContents() {
        return Contents;
    }

    public int getDayNums() {
        return DayNums;
    }

    public String getItemBgUrl() {
        return ItemBgUrl;
    }

    public String getItemContents() {
        return ItemContents;
    }

    public int getItemId() {
        return ItemId;
    }

    public int getItemOrders() {
        return ItemOrders;
    }

    public String getItemTitle() {
        return ItemTitle;
    }

    public int getLastNotDoDays() {
        return LastNotDoDays;
    }

    public String getLastTime() {
        return LastTime;
    }

    public int getOperTypeId() {
        return OperTypeId;
    }

    public int getOrders() {
        return Orders;
    }

    public int getTotalMeritValue() {
        return TotalMeritValue;
    }

    public void setContents(String contents) {
        Contents = contents;
    }

    public void setDayNums(int dayNums) {
        DayNums = dayNums;
    }

    public void setItemBgUrl(String itemBgUrl) {
        ItemBgUrl = itemBgUrl;
    }

    public void setItemContents(String itemContents) {
        ItemContents = itemContents;
    }

    public void setItemId(int itemId) {
        ItemId = itemId;
    }

    public void setItemOrders(int itemOrders) {
        ItemOrders = itemOrders;
    }

    public void setItemTitle(String itemTitle) {
        ItemTitle = itemTitle;
    }

    public void setLastNotDoDays(int lastNotDoDays) {
        LastNotDoDays = lastNotDoDays;
    }

    public void setLastTime(String lastTime) {
        LastTime = lastTime;
    }

    public void setOperTypeId(int operTypeId) {
        OperTypeId = operTypeId;
    }

    public void setOrders(int orders) {
        Orders = orders;
    }

    public void setTotalMeritValue(int totalMeritValue) {
        TotalMeritValue = totalMeritValue;
    }
}
