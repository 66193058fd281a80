/*
 * Describes one activity entry: picture, time range, coin cost, title, order time, recipient name
 * and a list of feedback objects. Because the class is Serializable, every FeedBackBean in the
 * list must be serializable too for the whole object to serialize. The setters of the six fields
 * named in the header return this, so calls can be chained, while OrderTime and ToUserName use
 * void setters.
 */
package britenex.buddha.entity;

import java.io.Serializable;
import java.util.List;

/**
 * PicUrl:图片地址
 * BeginTime:开始时间
 * EndTime:结束时间
 * ConsumeMoney:花费金币
 * Title:活动标题
 * ListFeedback: 反馈对象
 */
public class MyActiveBean  implements Serializable{
    private String PicUrl;
    private String BeginTime;

    /**
     * OrderTime and ToUserName are not printed by toString. Their setters return void, so they
     * cannot sit inside a setter chain.
     */
    private String OrderTime;
    private String ToUserName;

    public String getToUserName() {
        return ToUserName;
    }

    public void setToUserName(String toUserName) {
        ToUserName = toUserName;
    }

    public String getOrderTime() {
        return OrderTime;
    }

    public void setOrderTime(String orderTime) {
        OrderTime = orderTime;
    }

    private String EndTime;
    private int ConsumeMoney;
    private String Title;
    /**
     * The list is stored by reference, so later changes the caller makes to it show through
     * getListFeedback.
     */
    private List<FeedBackBean> ListFeedback;

    public String getBeginTime() {
        return BeginTime;
    }

    public int getConsumeMoney() {
        return ConsumeMoney;
    }

    public String getEndTime() {
        return EndTime;
    }

    public List<FeedBackBean> getListFeedback() {
        return ListFeedback;
    }

    public String getPicUrl() {
        return PicUrl;
    }

    public String getTitle() {
        return Title;
    }

    /**
     * Returns this so setters chain, e.g. new MyActiveBean().setTitle(t).setConsumeMoney(10).
     */
    public MyActiveBean setBeginTime(String beginTime) {
        BeginTime = beginTime;
        return this;
    }

    public MyActiveBean setConsumeMoney(int consumeMoney) {
        ConsumeMoney = consumeMoney;
        return this;
    }

    public MyActiveBean setEndTime(String endTime) {
        EndTime = endTime;
        return this;
    }

    public MyActiveBean setListFeedback(List<FeedBackBean> listFeedback) {
        ListFeedback = listFeedback;
        return this;
    }

    public MyActiveBean setPicUrl(String picUrl) {
        PicUrl = picUrl;
        return this;
    }

    public MyActiveBean setTitle(String title) {
        Title = title;
        return this;
    }

    @Override
    public String toString() {
        // ListFeedback is printed through the list's own toString, wrapped in quotes like the
        // string fields.
        return "MyActiveBean{" +
                "BeginTime='" + BeginTime + '\'' +
                ", EndTime='" + EndTime + '\'' +
                ", ConsumeMoney=" + ConsumeMoney +
                ", Title='" + Title + '\'' +
                ", PicUrl='" + PicUrl + '\'' +
                ", ListFeedback='" + ListFeedback + '\'' +
                '}';
    }
}
