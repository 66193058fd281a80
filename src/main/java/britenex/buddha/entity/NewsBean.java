/*
 * Holds one news item for display and for local caching in the tb_NewsBean table through ORMLite.
 * Only fields marked DatabaseField become columns. Medias, CreateTime, Tags, TotalClick, IsShow,
 * TotalThumb and ContentTypeId stay in memory and come back at their defaults when a row is read.
 * The Medias list has no column, while MediaString is a stored text column beside it, and nothing
 * here converts one into the other. Every field is public and also has accessors, so a value can
 * be changed either way.
 */
package britenex.buddha.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.List;

/**
 *  "CreateTime": "string",
 *   "NewsTypeId": 0,
 *   "Contents": "string",
 *   "LogoUrl": [
 *               {string}
 *
 *                  ],
 *
 *   "Id": 0,
 *
 * "Tags": "string",
 *
 * "TotalClick": 0,
 *
 * "TotalThumb": 0,
 *
 * "MediaUrl": "string",
 *
 * "Recommend": true
 *
 * "PubTime": "string"
 *   "MediaTypeId": 0,
 *
 *   "Author": "string"

 * "Medias": [
 * {
 * "MediaTypeId": 0
 * "MediaUrl": "string"
 * }
 * ]
 *
 * "Type": "string"
 *
 *
 * "TotalComment": 0

 * "Title": "string",
 */
@DatabaseTable(tableName = "tb_NewsBean")

public class NewsBean implements Serializable {

    /**
     * Local row key generated on insert; it is separate from Id, which carries the news item's own
     * id.
     */
    @DatabaseField(generatedId = true)
    public int _id;
    /**
     * 新闻id
     */
    @DatabaseField
    public int Id;
    /**
     * type and NewsTypeId are both stored int columns, while ContentTypeId is a third int kept
     * only in memory.
     */
    @DatabaseField
    public int type;
    @DatabaseField
    public String Title;
    @DatabaseField
    public int NewsTypeId;
    @DatabaseField
    public String Contents;
    /**
     * 缩略图
     */
    @DatabaseField
    public String LogoUrl;
    /**
     * 最新时间
     */
    @DatabaseField
    public String PubTime;
    /**
     * 评论总数
     */
    @DatabaseField
    public int TotalComment;
    public int ContentTypeId;

    public int getContentTypeId() {
        return ContentTypeId;
    }

    public void setContentTypeId(int contentTypeId) {
        ContentTypeId = contentTypeId;
    }

    public List<Media> getMedias() {
        return Medias;
    }

    public void setMedias(List<Media> medias) {
        Medias = medias;
    }

    public String getMediaString() {
        return MediaString;
    }

    public void setMediaString(String mediaString) {
        MediaString = mediaString;
    }

    /**
     * Not a column, so it is null after a row is read back unless it is set again.
     */
    public List<Media> Medias;
    /**
     * A stored text column kept next to Medias; the two are set independently.
     */
    @DatabaseField
    public String MediaString;

    public String getCreateTime() {
        return CreateTime;
    }

    public String CreateTime;

    public int getId() {
        return Id;
    }

    public String getTitle() {
        return Title;
    }

    public int getNewsTypeId() {
        return NewsTypeId;
    }

    public String getContents() {
        return Contents;
    }

    public String getLogoUrl() {
        return LogoUrl;
    }

    public String getPubTime() {
        return PubTime;
    }

    public int getTotalComment() {
        return TotalComment;
    }

    public int getType() {
        return type;
    }

    public void setContents(String contents) {
        Contents = contents;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setLogoUrl(String logoUrl) {
        LogoUrl = logoUrl;
    }

    public void setNewsTypeId(int newsTypeId) {
        NewsTypeId = newsTypeId;
    }

    public void setPubTime(String pubTime) {
        PubTime = pubTime;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public void setTotalComment(int totalComment) {
        TotalComment = totalComment;
    }

    public void setType(int type) {
        this.type = type;
    }
    /**
     * 标签
     */
    public String Tags;
    /**
     * 总点击量
     */
    public int TotalClick;
    /**
     * 是否显示
     */
    public int IsShow;
    /**
     * 昵称
     */
    @DatabaseField
    public String Author;
    /**
     * 点赞总数
     */
    public int TotalThumb;

    public int getTotalThumb() {
        return TotalThumb;
    }

    public void setTotalThumb(int totalThumb) {
        TotalThumb = totalThumb;
    }

    public String getTags() {
        return Tags;
    }

    public int getTotalClick() {
        return TotalClick;
    }


    public void setTags(String tags) {
        Tags = tags;
    }

    public void setTotalClick(int totalClick) {
        TotalClick = totalClick;
    }


    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    /**
     * setAuthor returns this for chaining, unlike the other setters here, which return void.
     */
    public NewsBean setAuthor(String author) {
        Author = author;
        return this;
    }

    public String getAuthor() {
        return Author;
    }

    /**
     * setShow and isShow write and read IsShow as an int, not a boolean.
     */
    public void setShow(int show) {
        IsShow = show;
    }

    public int isShow() {
        return IsShow;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public int get_id() {
        return _id;
    }

    @Override
    public String toString() {
        // Prints the stored columns plus Medias; CreateTime, Author, Tags and the counters other
        // than TotalComment are not printed.
        return "NewsBean{" +
                "_id=" + _id +
                ", Id=" + Id +
                ", type=" + type +
                ", Title='" + Title + '\'' +
                ", NewsTypeId=" + NewsTypeId +
                ", Contents='" + Contents + '\'' +
                ", LogoUrl='" + LogoUrl + '\'' +
                ", PubTime='" + PubTime + '\'' +
                ", TotalComment=" + TotalComment +
                ", Medias=" + Medias +
                ", MediaString='" + MediaString + '\'' +
                '}';
    }
}
