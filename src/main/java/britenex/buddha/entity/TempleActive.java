/*
 * Serializable data holder for one temple activity: its text, times, place, price, sign-up counts,
 * three optional labels, a list of item beans and a list of feedback beans, plus a countdown value
 * and a running flag. Callers fill it through setters and read it through getters. Most setters
 * return this so calls can be chained, but setButtonTxt, setCountDown, the three LabelNIsShow
 * setters, both list setters, setStart and setTurnTypeId return void and end a chain. Nothing here
 * checks or links the values, so callers must keep related fields, such as a label's flag and its
 * name, in step.
 */
package britenex.buddha.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * <p/>
 * 寺庙活动
 */

public class TempleActive implements Serializable{

    //活动内容地址
    private String AdPicUrl;
    //活动地址
    private String Address;
    //活动开始时间
    private String BeginTime;
    //倒计时
    private long countDown;
    //底部按钮显示文字
    private String ButtonTxt;
    //当前用户活动参与状态 0:未参与、1:已参与、2:已过期-
    private int CanyuStatus;


    //备用字段1名称
    private int Label1IsShow;
    /**
     * Goes with Label1IsShow above; the flag and the name are separate fields with separate
     * setters, so setting one leaves the other as it was.
     */
    private String Label1Name;
    //备用字段2名称
    private int Label2IsShow;
    /**
     * Second label pair, handled like the first: an int show flag and a name, each set on its own.
     */
    private String Label2Name;
    //备用字段3名称
    private int Label3IsShow;
    /**
     * Third label pair; like the other two, nothing checks that a shown label has a name.
     */
    private String Label3Name;

    //活动简要描述
    private String Contents;
    //活动创建时间
    private String CreateTime;
    //活动结束时间
    private String EndTime;
    //活动ID
    private int Id;
    //备注
    private String Memo;
    //限制参与个数（0：无限制）
    private int PersonLimit;
    //活动图片地址
    private String PicUrl;
    //费用
    private int Price;
    //报名人数
    private int SignUpNums;
    //活动标题
    private String Title;
    /**
     * Starts as an empty ArrayList, so getListActiveItem returns a list that can be iterated
     * without a null check, until setListActiveItem is given null.
     */
    private List<DtoTempleActiveItemBean> ListActiveItem = new ArrayList<>();
    //跳转类型 1、默认 2、淘宝等其他链接
    private int TurnTypeId;
    //是否正在倒计时
    private Boolean isStart = false;
    //是否需要填写地址，0否1是
    private int IsRequireAddress;

    /**
     * Unlike ListActiveItem, this list is not initialised, so getListFeedback returns null until
     * setListFeedback is called.
     */
    private List<FeedBackBean> ListFeedback;

    public String getAdPicUrl() {
        return AdPicUrl;
    }

    public String getAddress() {
        return Address;
    }

    public String getBeginTime() {
        return BeginTime;
    }

    public String getButtonTxt() {
        return ButtonTxt;
    }

    public int getCanyuStatus() {
        return CanyuStatus;
    }

    public String getContents() {
        return Contents;
    }

    public long getCountDown() {
        return countDown;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public int getId() {
        return Id;
    }

    public int getIsRequireAddress() {
        return IsRequireAddress;
    }

    public int getLabel1IsShow() {
        return Label1IsShow;
    }

    public String getLabel1Name() {
        return Label1Name;
    }

    public int getLabel2IsShow() {
        return Label2IsShow;
    }

    public String getLabel2Name() {
        return Label2Name;
    }

    public int getLabel3IsShow() {
        return Label3IsShow;
    }

    public String getLabel3Name() {
        return Label3Name;
    }

    public List<DtoTempleActiveItemBean> getListActiveItem() {
        return ListActiveItem;
    }

    public List<FeedBackBean> getListFeedback() {
        return ListFeedback;
    }

    public String getMemo() {
        return Memo;
    }

    public int getPersonLimit() {
        return PersonLimit;
    }

    public String getPicUrl() {
        return PicUrl;
    }

    public int getPrice() {
        return Price;
    }

    public int getSignUpNums() {
        return SignUpNums;
    }

    /**
     * Returns the boxed flag as stored; it starts as false, but setStart accepts null, and
     * unboxing a null result into a boolean throws NullPointerException.
     */
    public Boolean getStart() {
        return isStart;
    }

    public String getTitle() {
        return Title;
    }

    public int getTurnTypeId() {
        return TurnTypeId;
    }


    /**
     * Stores the value and returns this, so calls can chain, for example new
     * TempleActive().setId(3).setTitle(t).setPrice(0).
     */
    public TempleActive setAdPicUrl(String adPicUrl) {
        AdPicUrl = adPicUrl;
        return this;
    }

    public TempleActive setAddress(String address) {
        Address = address;
        return this;
    }

    public TempleActive setBeginTime(String beginTime) {
        BeginTime = beginTime;
        return this;
    }

    /**
     * Returns void, unlike most setters here, so it cannot sit in the middle of a chain.
     */
    public void setButtonTxt(String buttonTxt) {
        ButtonTxt = buttonTxt;
    }

    public TempleActive setCanyuStatus(int canyuStatus) {
        CanyuStatus = canyuStatus;
        return this;
    }

    public TempleActive setContents(String contents) {
        Contents = contents;
        return this;
    }

    /**
     * Stores the countdown value unchanged; no other method here reads or updates it, and toString
     * leaves it out.
     */
    public void setCountDown(long countDown) {
        this.countDown = countDown;
    }

    public TempleActive setCreateTime(String createTime) {
        CreateTime = createTime;
        return this;
    }

    public TempleActive setEndTime(String endTime) {
        EndTime = endTime;
        return this;
    }

    public TempleActive setId(int id) {
        Id = id;
        return this;
    }

    public TempleActive setIsRequireAddress(int isRequireAddress) {
        IsRequireAddress = isRequireAddress;
        return this;
    }

    public void setLabel1IsShow(int label1IsShow) {
        Label1IsShow = label1IsShow;
    }

    public TempleActive setLabel1Name(String label1Name) {
        Label1Name = label1Name;
        return this;
    }

    public void setLabel2IsShow(int label2IsShow) {
        Label2IsShow = label2IsShow;
    }

    public TempleActive setLabel2Name(String label2Name) {
        Label2Name = label2Name;
        return this;
    }

    public void setLabel3IsShow(int label3IsShow) {
        Label3IsShow = label3IsShow;
    }

    public TempleActive setLabel3Name(String label3Name) {
        Label3Name = label3Name;
        return this;
    }

    /**
     * Replaces the list reference itself, so the starting empty list is dropped and later reads
     * return the very list passed in, including null.
     */
    public void setListActiveItem(List<DtoTempleActiveItemBean> listActiveItem) {
        ListActiveItem = listActiveItem;
    }

    public void setListFeedback(List<FeedBackBean> listFeedback) {
        ListFeedback = listFeedback;
    }

    public TempleActive setMemo(String memo) {
        Memo = memo;
        return this;
    }

    public TempleActive setPersonLimit(int personLimit) {
        PersonLimit = personLimit;
        return this;
    }

    public TempleActive setPicUrl(String picUrl) {
        PicUrl = picUrl;
        return this;
    }

    public TempleActive setPrice(int price) {
        Price = price;
        return this;
    }

    public TempleActive setSignUpNums(int signUpNums) {
        SignUpNums = signUpNums;
        return this;
    }

    /**
     * Accepts null as well as true or false, since the field is a Boolean rather than a boolean.
     */
    public void setStart(Boolean start) {
        isStart = start;
    }

    public TempleActive setTitle(String title) {
        Title = title;
        return this;
    }

    public void setTurnTypeId(int turnTypeId) {
        TurnTypeId = turnTypeId;
    }

    /**
     * Prints fourteen fields; AdPicUrl, ButtonTxt, countDown, the label fields, TurnTypeId,
     * isStart and both lists are left out, so two objects can print the same yet differ.
     */
    @Override
    public String toString() {
        // IsRequireAddress is an int but is wrapped in quotes, so a value of 1 prints as
        // IsRequireAddress='1' while other ints, such as Price=0, print bare.
        return "TempleActive{" +
                "Address='" + Address + '\'' +
                ", BeginTime='" + BeginTime + '\'' +
                ", CanyuStatus=" + CanyuStatus +
                ", Contents='" + Contents + '\'' +
                ", CreateTime='" + CreateTime + '\'' +
                ", EndTime='" + EndTime + '\'' +
                ", Id=" + Id +
                ", Memo='" + Memo + '\'' +
                ", PersonLimit=" + PersonLimit +
                ", PicUrl='" + PicUrl + '\'' +
                ", Price=" + Price +
                ", SignUpNums=" + SignUpNums +
                ", Title='" + Title + '\'' +
                ", IsRequireAddress='" + IsRequireAddress + '\'' +
                '}';
    }
}
