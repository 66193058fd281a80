/*
 * Maps one share configuration per row of the ORMLite table tab_share. Each row has a generated
 * local key in _id and a separate Id that is declared with a unique index. ShareSettingDao looks
 * rows up by Id and copies _id across, so an incoming setting updates the row it matches instead
 * of adding another. Every annotated field is a column, including those declared after toString;
 * ORMLite reads the annotations wherever the fields sit in the class.
 */
package britenex.buddha.db;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "tab_share")
public class ShareSettingBean {

    /**
     * The local primary key, assigned by the database on create. It is public so
     * ShareSettingDao.saveAll can copy it from the stored row onto an incoming bean before update.
     */
    @DatabaseField(generatedId = true)
    public int _id;

    @DatabaseField
    private String Contents;

    @DatabaseField
    private String Description;

    /**
     * The unique index means the database rejects a second row with the same Id. This is why
     * saveAll updates a matching row instead of creating a new one.
     */
    @DatabaseField(uniqueIndex = true)
    private int Id;

    @DatabaseField
    private String LogoUrl;


    /**
     * Columns take the field names as written, capitals included; ShareSettingDao queries the
     * column named Id.
     */
    @DatabaseField
    private String ShareName;
    @DatabaseField
    private int ShareTypeId;

    @DatabaseField
    private String Url;

    /**
     * Stored as plain ints. This class places no limit on their values.
     */
    @DatabaseField
    private int IsUseTitle;

    @DatabaseField
    private int IsUseContents;

    public String getContents() {
        return Contents;
    }

    public String getDescription() {
        return Description;
    }

    public int getId() {
        return Id;
    }

    public String getLogoUrl() {
        return LogoUrl;
    }

    public String getShareName() {
        return ShareName;
    }

    public int getShareTypeId() {
        return ShareTypeId;
    }

    public String getUrl() {
        return Url;
    }

    public void setContents(String contents) {
        Contents = contents;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setLogoUrl(String logoUrl) {
        LogoUrl = logoUrl;
    }

    public void setShareName(String shareName) {
        ShareName = shareName;
    }

    public void setShareTypeId(int shareTypeId) {
        ShareTypeId = shareTypeId;
    }

    public void setUrl(String url) {
        Url = url;
    }

    public int getIsUseTitle() {
        return IsUseTitle;
    }

    public void setIsUseTitle(int isUseTitle) {
        IsUseTitle = isUseTitle;
    }

    public int getIsUseContents() {
        return IsUseContents;
    }

    public void setIsUseContents(int isUseContents) {
        IsUseContents = isUseContents;
    }

    /**
     * Prints _id, Id and the text fields. It leaves out ShareTypeId, the two IsUse flags, Title,
     * ImageUrl, TitleType, DescriptionType and Status.
     */
    @Override
    public String toString() {
        return "ShareSettingBean{" +
                "_id=" + _id +
                ", Contents='" + Contents + '\'' +
                ", Description='" + Description + '\'' +
                ", Id=" + Id +
                ", LogoUrl='" + LogoUrl + '\'' +
                ", ShareName='" + ShareName + '\'' +
                ", Url='" + Url + '\'' +
                '}';
    }

    /**
     * These fields come after toString in the source but are still persisted columns of tab_share.
     */
    @DatabaseField
    private String Title;
    @DatabaseField
    private String ImageUrl;
    /**
     * 1 when the share uses Title instead of the caller's title.
     */
    @DatabaseField
    private int TitleType;
    /**
     * 1 when the share uses Description instead of the caller's text.
     */
    @DatabaseField
    private int DescriptionType;
    /**
     * Persisted as an int. No values are defined or checked in this class.
     */
    @DatabaseField
    private int Status;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public int getTitleType() {
        return TitleType;
    }

    public void setTitleType(int titleType) {
        TitleType = titleType;
    }

    public int getDescriptionType() {
        return DescriptionType;
    }

    public void setDescriptionType(int descriptionType) {
        DescriptionType = descriptionType;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }
}
