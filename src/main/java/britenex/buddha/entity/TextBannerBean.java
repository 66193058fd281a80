/*
 * Serializable holder for one entry of a rotating banner group: title, contents, logo, share and
 * target URLs, a type id and a login-required flag. Every setter stores its value and returns
 * this, so an entry can be built in a single chain.
 */
package britenex.buddha.entity;

import java.io.Serializable;

/**
 * <p/>
 * 轮播组详情
 */

public class TextBannerBean implements Serializable {
    private String Contents;
    private String CreateTime;
    private int Id;
    /**
     * IsMustLogin and TypeId are raw ints; no value is checked or mapped in this class.
     */
    private int IsMustLogin;
    private String LogoUrl;
    private String ShareUrl;
    private String Title;
    private String ToUrl;
    private int TypeId;

    public String getContents() {
        return Contents;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public int getId() {
        return Id;
    }

    public int getIsMustLogin() {
        return IsMustLogin;
    }

    public String getLogoUrl() {
        return LogoUrl;
    }

    public String getShareUrl() {
        return ShareUrl;
    }

    public String getTitle() {
        return Title;
    }

    public String getToUrl() {
        return ToUrl;
    }

    public int getTypeId() {
        return TypeId;
    }

    /**
     * For example, new TextBannerBean().setId(1).setTitle(t).setToUrl(u) builds an entry in one
     * expression; each call changes this same object, not a copy.
     */
    public TextBannerBean setContents(String contents) {
        Contents = contents;
        return this;
    }

    public TextBannerBean setCreateTime(String createTime) {
        CreateTime = createTime;
        return this;
    }

    public TextBannerBean setId(int id) {
        Id = id;
        return this;
    }

    public TextBannerBean setIsMustLogin(int isMustLogin) {
        IsMustLogin = isMustLogin;
        return this;
    }

    public TextBannerBean setLogoUrl(String logoUrl) {
        LogoUrl = logoUrl;
        return this;
    }

    public TextBannerBean setShareUrl(String shareUrl) {
        ShareUrl = shareUrl;
        return this;
    }

    public TextBannerBean setTitle(String title) {
        Title = title;
        return this;
    }

    public TextBannerBean setToUrl(String toUrl) {
        ToUrl = toUrl;
        return this;
    }

    public TextBannerBean setTypeId(int typeId) {
        TypeId = typeId;
        return this;
    }

    @Override
    public String toString() {
        // Prints all nine fields, quoting the String ones and leaving ints bare, so an unset entry
        // shows Contents='null' and Id=0.
        return "TextBannerBean{" + "Contents='" + Contents + '\'' +
                ", CreateTime='" + CreateTime + '\'' +
                ", Id=" + Id +
                ", IsMustLogin=" + IsMustLogin +
                ", LogoUrl='" + LogoUrl + '\'' +
                ", ShareUrl='" + ShareUrl + '\'' +
                ", Title='" + Title + '\'' +
                ", ToUrl='" + ToUrl + '\'' +
                ", TypeId=" + TypeId +
                '}';
    }
}
