/*
 * Carries one course sub-item as plain fields: texts, addresses, prices, durations, counters and
 * several int markers. Getters return stored values and setters store arguments unchanged, with no
 * checks and no derived values; every int starts at 0 and every String at null until set. It is
 * Serializable with no declared serialVersionUID, so changing its members breaks reading earlier
 * serialized copies.
 */
package britenex.buddha.entity;

import java.io.Serializable;

/**
 * 开示-课程子类
 */
public class ListCourseSubInfoBean implements Serializable {
    /**
     * BestPrice, Price and PriceDiscount are three independent ints; nothing here derives one from
     * the others, so a caller who updates Price must set BestPrice itself if the two should agree.
     */
    private int BestPrice;
    private String Contents;
    private int CoursesId;
    /**
     * CurDuration and Duration are separate ints with no unit or bound enforced here; CurDuration
     * may be set above Duration and is stored as given.
     */
    private int CurDuration;
    private int Duration;
    private int Id;
    private int InfoTypeId;
    private String Intro;
    /**
     * IsBuy and IsListen are ints rather than booleans; this class gives no meaning to particular
     * values.
     */
    private int IsBuy;
    private int IsListen;
    private String PicUrl1;
    private int Price;
    private int PriceDiscount;
    private String ResUrl;
    private int Status;
    private String SubTitle;
    private String Title;
    /**
     * The three counters are plain stored values; no method here increments them.
     */
    private int TotalClick;
    private int TotalListen;
    private int TotalShare;
    private String UpdateTime;
    /**
     * The explicit 0 equals the default an int field gets anyway. Unlike the other fields its name
     * starts in lower case, while its accessors are getIsPlay and setIsPlay.
     */
    private int isPlay = 0;

    public int getBestPrice() {
        return BestPrice;
    }

    public String getContents() {
        return Contents;
    }

    public int getCoursesId() {
        return CoursesId;
    }

    public int getCurDuration() {
        return CurDuration;
    }

    public int getDuration() {
        return Duration;
    }

    public int getId() {
        return Id;
    }

    public int getInfoTypeId() {
        return InfoTypeId;
    }

    public String getIntro() {
        return Intro;
    }

    public int getIsBuy() {
        return IsBuy;
    }

    public int getIsListen() {
        return IsListen;
    }

    public int getIsPlay() {
        return isPlay;
    }

    public String getPicUrl1() {
        return PicUrl1;
    }

    public int getPrice() {
        return Price;
    }

    public int getPriceDiscount() {
        return PriceDiscount;
    }

    public String getResUrl() {
        return ResUrl;
    }

    public int getStatus() {
        return Status;
    }

    public String getSubTitle() {
        return SubTitle;
    }

    public String getTitle() {
        return Title;
    }

    public int getTotalClick() {
        return TotalClick;
    }

    public int getTotalListen() {
        return TotalListen;
    }

    public int getTotalShare() {
        return TotalShare;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public void setBestPrice(int bestPrice) {
        BestPrice = bestPrice;
    }

    public void setContents(String contents) {
        Contents = contents;
    }

    public void setCoursesId(int coursesId) {
        CoursesId = coursesId;
    }

    public void setCurDuration(int curDuration) {
        CurDuration = curDuration;
    }

    public void setDuration(int duration) {
        Duration = duration;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setInfoTypeId(int infoTypeId) {
        InfoTypeId = infoTypeId;
    }

    public void setIntro(String intro) {
        Intro = intro;
    }

    public void setIsBuy(int isBuy) {
        IsBuy = isBuy;
    }

    public void setIsListen(int isListen) {
        IsListen = isListen;
    }

    public void setIsPlay(int isPlay) {
        this.isPlay = isPlay;
    }

    public void setPicUrl1(String picUrl1) {
        PicUrl1 = picUrl1;
    }

    public void setPrice(int price) {
        Price = price;
    }

    public void setPriceDiscount(int priceDiscount) {
        PriceDiscount = priceDiscount;
    }

    public void setResUrl(String resUrl) {
        ResUrl = resUrl;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public void setSubTitle(String subTitle) {
        SubTitle = subTitle;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public void setTotalClick(int totalClick) {
        TotalClick = totalClick;
    }

    public void setTotalListen(int totalListen) {
        TotalListen = totalListen;
    }

    public void setTotalShare(int totalShare) {
        TotalShare = totalShare;
    }

    public void setUpdateTime(String updateTime) {
        UpdateTime = updateTime;
    }
}
