/*
 * One row of the practice choice list. It joins the item's own fields (id, order, type, title,
 * contents, background URL, button text) with data-prefixed copies of a practice's statistics. The
 * data fields match the non-Item fields of PracticeItemDataBean one for one, and the plain fields
 * match its Item fields. Nothing here copies values across, so whoever builds the row must set
 * both halves. All accessors are plain get and set with no checks.
 */
package britenex.buddha.entity;

import java.io.Serializable;

/**
 * 功课选择页面功课列表 bean
 */
public class PracticeItemBean implements Serializable {

    /**
     * OperTypeId (integer, optional): 功课类型1:数据2:佛号[列表功课类型身份证必传],3:抄经,4:写佛号,5:笔记,6:供灯,7:供花,8:供果,9:供香,10:供水] ,
     * Id (integer, optional): id ,
     * Orders (integer, optional): 排序 ,
     * Title (string, optional): 标题 ,
     * Contents (string, optional): 描述 ,
     * BgUrl (string, optional): 背景url
     * DayNums (integer, optional): 统计总天数 ,
     * TotalMeritValue (integer, optional): 累计功德值 ,
     * LastTime (string, optional):
     * LasNotDoDays (integer, optional): 最后未做功课天数
     */

    private int Id;
    private int Orders;
    /**
     * OperTypeId and dataOperTypeId are two separate ints, and nothing here keeps them equal.
     */
    private int OperTypeId;//类型请参考OperTypeId(0:无 1:数据2:佛号3:抄经4:写佛号5:笔记 6:供灯7:供花8:供果9:供香10:供水)
    private String Title;
    private String Contents;
    private String BgUrl;
    /**
     * btnText is a String even though its comment lists 0 and 1, so compare it as text, for
     * example "1", not as a number.
     */
    private String btnText;//供灯的切换的状态 0 未开 1 开

    //功课数据字段
    private int dataOperTypeId;
    private String dataContents;
    private int dataDayNums;
    /**
     * The field follows the LastNotDoDays spelling of the data bean, while the block comment above
     * spells it LasNotDoDays.
     */
    private int dataLastNotDoDays;
    /**
     * dataLastTime holds the raw time string, unparsed.
     */
    private String dataLastTime;
    private int dataOrders;
    /**
     * The merit value and day counts are ints that stay 0 when the row carries no data.
     */
    private int dataTotalMeritValue;

    public String getBgUrl() {
        return BgUrl;
    }

    public String getBtnText() {
        return btnText;
    }

    public String getContents() {
        return Contents;
    }

    public String getDataContents() {
        return dataContents;
    }

    public int getDataDayNums() {
        return dataDayNums;
    }

    public int getDataLastNotDoDays() {
        return dataLastNotDoDays;
    }

    public String getDataLastTime() {
        return dataLastTime;
    }

    public int getDataOperTypeId() {
        return dataOperTypeId;
    }

    public int getDataOrders() {
        return dataOrders;
    }

    public int getDataTotalMeritValue() {
        return dataTotalMeritValue;
    }

    public int getId() {
        return Id;
    }

    public int getOperTypeId() {
        return OperTypeId;
    }

    public int getOrders() {
        return Orders;
    }

    public String getTitle() {
        return Title;
    }

    public void setBgUrl(String bgUrl) {
        BgUrl = bgUrl;
    }

    public void setBtnText(String btnText) {
        this.btnText = btnText;
    }

    public void setContents(String contents) {
        Contents = contents;
    }

    public void setDataContents(String dataContents) {
        this.dataContents = dataContents;
    }

    public void setDataDayNums(int dataDayNums) {
        this.dataDayNums = dataDayNums;
    }

    public void setDataLastNotDoDays(int dataLastNotDoDays) {
        this.dataLastNotDoDays = dataLastNotDoDays;
    }

    public void setDataLastTime(String dataLastTime) {
        this.dataLastTime = dataLastTime;
    }

    public void setDataOperTypeId(int dataOperTypeId) {
        this.dataOperTypeId = dataOperTypeId;
    }

    public void setDataOrders(int dataOrders) {
        this.dataOrders = dataOrders;
    }

    public void setDataTotalMeritValue(int dataTotalMeritValue) {
        this.dataTotalMeritValue = dataTotalMeritValue;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setOperTypeId(int operTypeId) {
        OperTypeId = operTypeId;
    }

    public void setOrders(int orders) {
        Orders = orders;
    }

    public void setTitle(String title) {
        Title = title;
    }
}
