/*
 * Holds the text, three picture URLs, three ad picture URLs, temple data and two lists, one of
 * price items and one of recommended blessing strings, for one item with an integer Id. The
 * constructor starts both lists empty, so their getters return non-null lists until a setter
 * replaces them. Eleven setters return this for chaining and the other seven return void, so a
 * chain of calls has to end before any void setter.
 */
package britenex.buddha.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LightHouseBean implements Serializable {
    private int Id;
    private String Title;
    private String Tags;
    private String Contents;
    /**
     * setmPriceList can replace this list with null, after which getmPriceList returns null.
     */
    private List<LightItemPriceBean> mPriceList;
    private String PriceMemo;
    private String BlessContents;
    /**
     * Holds plain strings and behaves like mPriceList: it starts empty and is shared by reference.
     */
    private List<String> mBlessRecom;
    private String Memo;
    private String HouseNo;
    private String PicUrl1;
    private String PicUrl2;
    private String PicUrl3;
    private String AdPicUrl1;
    private String AdPicUrl2;
    private String AdPicUrl3;
    /** 寺院／营运商ID */
    private int TempleId;
    private String TempleName;

    /**
     * Creates both lists, so a new instance returns empty lists, not null, from getmPriceList and
     * getmBlessRecom.
     */
    public LightHouseBean() {
        mPriceList = new ArrayList<>();
        mBlessRecom = new ArrayList<>();
    }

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

    public String getContents() {
        return Contents;
    }

    public String getHouseNo() {
        return HouseNo;
    }

    public int getId() {
        return Id;
    }

    public String getMemo() {
        return Memo;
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

    public String getPriceMemo() {
        return PriceMemo;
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

    /**
     * Returns the list object itself, so changes a caller makes show up in this instance.
     */
    public List<String> getmBlessRecom() {
        return mBlessRecom;
    }

    public List<LightItemPriceBean> getmPriceList() {
        return mPriceList;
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

    /**
     * Returns this so calls can be chained, for example new
     * LightHouseBean().setId(3).setTitle(t).setTags(g); a chain must stop before a void setter
     * such as setTempleId.
     */
    public LightHouseBean setBlessContents(String blessContents) {
        BlessContents = blessContents;
        return this;
    }

    public LightHouseBean setContents(String contents) {
        Contents = contents;
        return this;
    }

    public LightHouseBean setHouseNo(String houseNo) {
        HouseNo = houseNo;
        return this;
    }

    public LightHouseBean setId(int id) {
        Id = id;
        return this;
    }

    public LightHouseBean setMemo(String memo) {
        Memo = memo;
        return this;
    }

    public LightHouseBean setPicUrl1(String picUrl1) {
        PicUrl1 = picUrl1;
        return this;
    }

    public LightHouseBean setPicUrl2(String picUrl2) {
        PicUrl2 = picUrl2;
        return this;
    }

    public LightHouseBean setPicUrl3(String picUrl3) {
        PicUrl3 = picUrl3;
        return this;
    }

    public LightHouseBean setPriceMemo(String priceMemo) {
        PriceMemo = priceMemo;
        return this;
    }

    public LightHouseBean setTags(String tags) {
        Tags = tags;
        return this;
    }

    /**
     * Returns void, unlike the chaining text setters, so it cannot sit in the middle of a chain.
     */
    public void setTempleId(int templeId) {
        TempleId = templeId;
    }

    public void setTempleName(String templeName) {
        TempleName = templeName;
    }

    public LightHouseBean setTitle(String title) {
        Title = title;
        return this;
    }

    public void setmBlessRecom(List<String> mBlessRecom) {
        this.mBlessRecom = mBlessRecom;
    }

    public void setmPriceList(List<LightItemPriceBean> mPriceList) {
        this.mPriceList = mPriceList;
    }

    @Override
    public String toString() {
        // Prints Id and ten string fields in a fixed order; the ad picture URLs, TempleId,
        // TempleName and both lists are not included.
        return "LightHouseBean{" + "BlessContents='" + BlessContents + '\'' +
                ", Contents='" + Contents + '\'' + ", HouseNo='" + HouseNo +
                '\'' + ", Memo='" + Memo + '\'' + ", PicUrl2='" + PicUrl2 +
                '\'' + ", Title='" + Title + '\'' + ", Tags='" + Tags + '\'' +
                ", PriceMemo='" + PriceMemo + '\'' + ", PicUrl1='" + PicUrl1 +
                '\'' + ", PicUrl3='" + PicUrl3 + '\'' + ", Id=" + Id + '}';
    }

}
