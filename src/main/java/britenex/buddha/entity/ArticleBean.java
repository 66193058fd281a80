/*
 * Serializable data holder for an article, with contents, author, logo URL, news type id and
 * title, each exposed through a plain getter and setter. Field names start with capitals, and the
 * accessors mirror them.
 */
package britenex.buddha.entity;

import java.io.Serializable;

public class ArticleBean implements Serializable {

    private String Contents;
    private String Author;
    private String LogoUrl;
    private int NewsTypeId;
    private String Title;

    public String getContents() {
        return Contents;
    }

    public void setContents(String Contents) {
        this.Contents = Contents;
    }

    public String getAuthor() {
        return Author;
    }

    public void setAuthor(String Author) {
        this.Author = Author;
    }

    public String getLogoUrl() {
        return LogoUrl;
    }

    public void setLogoUrl(String LogoUrl) {
        this.LogoUrl = LogoUrl;
    }

    public int getNewsTypeId() {
        return NewsTypeId;
    }

    public void setNewsTypeId(int NewsTypeId) {
        this.NewsTypeId = NewsTypeId;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }
}
