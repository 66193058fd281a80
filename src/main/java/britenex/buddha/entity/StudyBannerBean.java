/*
 * Maps one row of the ORMLite table tab_banner_bean and also carries two values that are not
 * stored. Fields marked @DatabaseField are columns, with the database generating _id next to a
 * separate Id column. ToModel and object have no annotation, so a row that is saved and read back
 * loses them. setToId and setToModel return this so calls can be chained, while every other setter
 * returns void.
 */
package britenex.buddha.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 描述:首页顶部广告的数据
 */
@DatabaseTable(tableName = "tab_banner_bean")
public class StudyBannerBean {
    /**
     * LogoUrl : string
     * Title : string
     * ToUrl : string
     * TypeId : 0
     */
    @DatabaseField(generatedId = true)
    private int _id;
    @DatabaseField
    private int Id;
    @DatabaseField
    private String ApplyVersion;
    @DatabaseField
    private String Contents;
    @DatabaseField
    private int IsMustLogin;
    @DatabaseField
    private int IsShow;
    @DatabaseField
    private String LogoUrl;
    @DatabaseField
    private String ShareUrl;
    @DatabaseField
    private String Title;
    @DatabaseField
    private int ToId;
    /**
     * Not a column: ORMLite neither saves nor loads it, so an object read from the table has null
     * here until setToModel is called.
     */
    private BannerJumpBean ToModel;
    @DatabaseField
    private String ToUrl;
    @DatabaseField
    private int TypeId;

    /**
     * Untyped slot kept outside the table. getObject returns whatever was last set, so callers
     * must cast it themselves.
     */
    private Object object;

    public String getApplyVersion() {
        return ApplyVersion;
    }

    public String getContents() {
        return Contents;
    }

    public int getId() {
        return Id;
    }

    public int getIsMustLogin() {
        return IsMustLogin;
    }

    public int getIsShow() {
        return IsShow;
    }

    public String getLogoUrl() {
        return LogoUrl;
    }

    public Object getObject() {
        return object;
    }

    public String getShareUrl() {
        return ShareUrl;
    }

    public String getTitle() {
        return Title;
    }

    public int getToId() {
        return ToId;
    }

    public BannerJumpBean getToModel() {
        return ToModel;
    }

    public String getToUrl() {
        return ToUrl;
    }

    public int getTypeId() {
        return TypeId;
    }

    public void setApplyVersion(String applyVersion) {
        ApplyVersion = applyVersion;
    }

    public void setContents(String contents) {
        Contents = contents;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setIsMustLogin(int isMustLogin) {
        IsMustLogin = isMustLogin;
    }

    public void setIsShow(int isShow) {
        IsShow = isShow;
    }

    public void setLogoUrl(String logoUrl) {
        LogoUrl = logoUrl;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public void setShareUrl(String shareUrl) {
        ShareUrl = shareUrl;
    }

    public void setTitle(String title) {
        Title = title;
    }

    /**
     * Returns this, which allows bean.setToId(5).setToModel(m) in one expression. setToId also
     * writes the ToId column, while setToModel changes only memory.
     */
    public StudyBannerBean setToId(int toId) {
        ToId = toId;
        return this;
    }

    public StudyBannerBean setToModel(BannerJumpBean toModel) {
        ToModel = toModel;
        return this;
    }

    public void setToUrl(String toUrl) {
        ToUrl = toUrl;
    }

    public void setTypeId(int typeId) {
        TypeId = typeId;
    }

    @Override
    public String toString() {
        // Prints only LogoUrl, Title, ToUrl and TypeId. Id, ToId, ToModel and the other fields
        // never appear in this output.
        return "StudyBannerBean{" +
                "logoUrl='" + LogoUrl + '\'' +
                ", Title='" + Title + '\'' +
                ", ToUrl='" + ToUrl + '\'' +
                ", TypeId=" + TypeId +
                '}';
    }
}
