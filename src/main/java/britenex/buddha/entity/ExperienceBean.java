/*
 * Holds one record with text contents, good and evil karma texts, a public flag, a memo, a merit
 * value, a status, a URL, and create and update times. Getters and setters pass values through
 * unchanged, with no validation and no derived values.
 */
package britenex.buddha.entity;

import java.io.Serializable;

public class ExperienceBean implements Serializable {
    private String Contents;
    private String CreateTime;
    /**
     * EvilKarma and GoodKarma are Strings rather than numbers, and nothing here parses them.
     */
    private String EvilKarma;
    private String GoodKarma;
    private int Id;
    /**
     * IsPublic reads 0 until set, and no check limits it to particular values.
     */
    private int IsPublic;
    private String Memo;
    /**
     * MeritValue has no bound; it is stored and returned as given.
     */
    private int MeritValue;
    private int Status;
    private String UpdateTime;
    /**
     * Url is a plain String and is not checked for form.
     */
    private String Url;

    public String getContents() {
        return Contents;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public String getEvilKarma() {
        return EvilKarma;
    }

    public String getGoodKarma() {
        return GoodKarma;
    }

    public int getId() {
        return Id;
    }

    public int getIsPublic() {
        return IsPublic;
    }

    public String getMemo() {
        return Memo;
    }

    public int getMeritValue() {
        return MeritValue;
    }

    public int getStatus() {
        return Status;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public String getUrl() {
        return Url;
    }

    public void setContents(String contents) {
        Contents = contents;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public void setEvilKarma(String evilKarma) {
        EvilKarma = evilKarma;
    }

    public void setGoodKarma(String goodKarma) {
        GoodKarma = goodKarma;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setIsPublic(int isPublic) {
        IsPublic = isPublic;
    }

    public void setMemo(String memo) {
        Memo = memo;
    }

    public void setMeritValue(int meritValue) {
        MeritValue = meritValue;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public void setUpdateTime(String updateTime) {
        UpdateTime = updateTime;
    }

    public void setUrl(String url) {
        Url = url;
    }
}
