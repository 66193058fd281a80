/*
 * Describes one news entry that ORMLite stores in tb_zhcanNewsBean, with a generated local key _id
 * kept apart from the entry's own Id. The Medias list is not a column, so it is null after a row
 * is read back and only MediaString survives storage. No code here converts between the two, so
 * whoever saves or loads an entry must keep them in step.
 */
package britenex.buddha.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.List;

@DatabaseTable(tableName = "tb_zhcanNewsBean")// 告诉系统这是一张表，并设置表名

public class ZHCNewsBean {
    @DatabaseField(generatedId = true)
    public int _id;// 设置主键并且自增长,必须加@DatabaseField(generatedId = true)

    /**
     * Stored as its own column alongside NewsTypeId; nothing here ties the two together.
     */
    @DatabaseField
    public int type;
    @DatabaseField
    public int Id;
    @DatabaseField
    public String Title;
    @DatabaseField
    public int NewsTypeId;
    @DatabaseField
    public String Contents;
    @DatabaseField
    public String LogoUrl;
    @DatabaseField
    public String PubTime;
    @DatabaseField
    public int TotalComment;
    /**
     * Not annotated, so ORMLite skips it; after a query it stays null until set.
     */
    public List<Media> Medias;
    /**
     * The stored text form of the media list; it holds only what setMediaString or the field was
     * given.
     */
    @DatabaseField
    public String MediaString;



    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public int getNewsTypeId() {
        return NewsTypeId;
    }

    public void setNewsTypeId(int NewsTypeId) {
        this.NewsTypeId = NewsTypeId;
    }

    public String getContents() {
        return Contents;
    }

    public void setContents(String Contents) {
        this.Contents = Contents;
    }

    public String getLogoUrl() {
        return LogoUrl;
    }

    public void setLogoUrl(String LogoUrl) {
        this.LogoUrl = LogoUrl;
    }

    public String getPubTime() {
        return PubTime;
    }

    public void setPubTime(String PubTime) {
        this.PubTime = PubTime;
    }

    public int getTotalComment() {
        return TotalComment;
    }

    public void setTotalComment(int TotalComment) {
        this.TotalComment = TotalComment;
    }

    public List<Media> getMedias() {
        return Medias;
    }

    public void setMedias(List<Media> Medias) {
        this.Medias = Medias;
    }

    public String getMediaString() {
        return MediaString;
    }

    public void setMediaString(String MediaString) {
        this.MediaString = MediaString;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    @Override
    public String toString() {
        // Labels itself NewsBean and prints Medias through each Media's own toString.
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
