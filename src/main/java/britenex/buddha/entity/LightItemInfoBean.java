/*
 * Carries one light item's data as plain fields with getters and setters, plus two lists and a
 * nested bean of its own type. No method here computes or checks anything: each setter stores its
 * argument as given and each getter hands back the stored value or reference. Being Serializable,
 * instances pass through Java serialization only if every list and nested bean they hold can too.
 * With no serialVersionUID declared, the stream identifier is computed from the class shape, so
 * adding, removing or renaming a member makes earlier serialized copies unreadable.
 */
package britenex.buddha.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LightItemInfoBean implements Serializable {
    private String AdPicUrl1;
    private String AdPicUrl2;
    private String AdPicUrl3;
    private String BlessContents;
    private String Contents;
    private String ControlDevNo;
    private String CreateTime;
    private String HouseNo;
    private int Id;
    private String Memo;
    private int Orders;
    private String PicUrl1;
    private String PicUrl2;
    private String PicUrl3;
    private String PriceMemo;
    private int Status;
    private String Tags;
    private int TempleId;
    private String TempleName;
    private String Title;
    /**
     * TotalLightNums and UsedLightNums are stored independently and nothing here keeps one within
     * the other; any figure built from both, such as 10 total minus 3 used giving 7, must be
     * computed by the caller.
     */
    private int TotalLightNums;
    private String UpdateTime;
    private int UsedLightNums;
    /**
     * Starts as an empty ArrayList so a fresh bean returns an empty list rather than null;
     * getPriceList returns this same list, so adding to the result changes the bean.
     */
    private List<LightItemPriceBean> mPriceList = new ArrayList<>();
    /**
     * Same pattern as the price list: empty by default and handed out by reference from
     * getBlessRecom.
     */
    private List<String> mBlessRecom = new ArrayList<>();
    /**
     * Holds another instance of this class; it stays null until setLightItemInfoBean is called,
     * and nothing here fills it automatically.
     */
    private LightItemInfoBean lightItemInfoBean;

    /**
     * A plain flag, false on creation; only setSelected changes it.
     */
    private boolean isSelected = false;

    public String getAdPicUrl1() {
        return AdPicUrl1;
    }

    public String getAdPicUrl2() {
        return AdPicUrl2;
    }

    public String getAdPicUrl3() {
        return AdPicUrl3;
    }

    public String getBlessContents() {
        return BlessContents;
    }

    public List<String> getBlessRecom() {
        return mBlessRecom;
    }

    public String getContents() {
        return Contents;
    }

    public String getControlDevNo() {
        return ControlDevNo;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public String getHouseNo() {
        return HouseNo;
    }

    public int getId() {
        return Id;
    }

    public LightItemInfoBean getLightItemInfoBean() {
        return lightItemInfoBean;
    }

    public String getMemo() {
        return Memo;
    }

    public int getOrders() {
        return Orders;
    }

    public String getPicUrl1() {
        return PicUrl1;
    }

    public String getPicUrl2() {
        return PicUrl2;
    }

    public String getPicUrl3() {
        return PicUrl3;
    }

    public List<LightItemPriceBean> getPriceList() {
        return mPriceList;
    }

    public String getPriceMemo() {
        return PriceMemo;
    }

    public int getStatus() {
        return Status;
    }

    public String getTags() {
        return Tags;
    }

    public int getTempleId() {
        return TempleId;
    }

    public String getTempleName() {
        return TempleName;
    }

    public String getTitle() {
        return Title;
    }

    public int getTotalLightNums() {
        return TotalLightNums;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public int getUsedLightNums() {
        return UsedLightNums;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setAdPicUrl1(String adPicUrl1) {
        AdPicUrl1 = adPicUrl1;
    }

    public void setAdPicUrl2(String adPicUrl2) {
        AdPicUrl2 = adPicUrl2;
    }

    public void setAdPicUrl3(String adPicUrl3) {
        AdPicUrl3 = adPicUrl3;
    }

    public void setBlessContents(String blessContents) {
        BlessContents = blessContents;
    }

    public void setBlessRecom(List<String> blessRecom) {
        mBlessRecom = blessRecom;
    }

    public void setContents(String contents) {
        Contents = contents;
    }

    public void setControlDevNo(String controlDevNo) {
        ControlDevNo = controlDevNo;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public void setHouseNo(String houseNo) {
        HouseNo = houseNo;
    }

    public void setId(int id) {
        Id = id;
    }

    /**
     * Unlike the other setters this one returns the bean itself, so it can start a call chain such
     * as bean.setLightItemInfoBean(other).setSelected(true).
     */
    public LightItemInfoBean setLightItemInfoBean(LightItemInfoBean lightItemInfoBean) {
        this.lightItemInfoBean = lightItemInfoBean;
        return this;
    }

    public void setMemo(String memo) {
        Memo = memo;
    }

    public void setOrders(int orders) {
        Orders = orders;
    }

    public void setPicUrl1(String picUrl1) {
        PicUrl1 = picUrl1;
    }

    public void setPicUrl2(String picUrl2) {
        PicUrl2 = picUrl2;
    }

    public void setPicUrl3(String picUrl3) {
        PicUrl3 = picUrl3;
    }

    /**
     * Stores the caller's list itself, not a copy; passing null makes getPriceList return null in
     * place of the empty default.
     */
    public void setPriceList(List<LightItemPriceBean> priceList) {
        mPriceList = priceList;
    }

    public void setPriceMemo(String priceMemo) {
        PriceMemo = priceMemo;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public void setTags(String tags) {
        Tags = tags;
    }

    public void setTempleId(int templeId) {
        TempleId = templeId;
    }

    public void setTempleName(String templeName) {
        TempleName = templeName;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public void setTotalLightNums(int totalLightNums) {
        TotalLightNums = totalLightNums;
    }

    public void setUpdateTime(String updateTime) {
        UpdateTime = updateTime;
    }

    public void setUsedLightNums(int usedLightNums) {
        UsedLightNums = usedLightNums;
    }
}
