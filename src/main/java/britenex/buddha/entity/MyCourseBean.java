/*
 * Holds the figures for one course card: a background index, two counts, text content, a listen
 * count, a full and a discount price, and a study count. Every field is an int except content. The
 * class is Serializable, so the whole object can be passed between components.
 */
package britenex.buddha.entity;

import java.io.Serializable;

/**
 * img_bg : 3
 * count : 17
 * allCount : 24
 * content : 易经入门
 * listenCount ： 362
 * price : 30
 * discount_price : 20
 * study_count : 35
 */
public class MyCourseBean implements Serializable {
    private int img_bg;
    /**
     * count and allCount have separate setters. The header sample pairs 17 with 24, but nothing
     * here keeps count at or below allCount.
     */
    private int count;
    private int allCount;
    private String content;
    private int listenCount;
    private int price;
    /**
     * Stored independently of price; the header sample pairs 20 with 30, but no check keeps the
     * discount price below the full price.
     */
    private int discount_price;
    private int study_count;

    public int getAllCount() {
        return allCount;
    }

    public String getContent() {
        return content;
    }

    public int getCount() {
        return count;
    }

    public int getDiscount_price() {
        return discount_price;
    }

    public int getImg_bg() {
        return img_bg;
    }

    public int getListenCount() {
        return listenCount;
    }

    public int getPrice() {
        return price;
    }

    public int getStudy_count() {
        return study_count;
    }

    public void setAllCount(int allCount) {
        this.allCount = allCount;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDiscount_price(int discount_price) {
        this.discount_price = discount_price;
    }

    public void setImg_bg(int img_bg) {
        this.img_bg = img_bg;
    }

    public void setListenCount(int listenCount) {
        this.listenCount = listenCount;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setStudy_count(int study_count) {
        this.study_count = study_count;
    }
}
