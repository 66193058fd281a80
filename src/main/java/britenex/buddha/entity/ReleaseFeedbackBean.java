/*
 * Maps one feedback entry to the ORMLite table tab_notes_feed_bean and links it to its
 * ReleaseNoteBean through a foreign column. _id is the local key made by the database, while Id is
 * a separate plain column, so the two can differ. InfoTypeId has no DatabaseField annotation, so
 * it lives only in memory and is never stored or read back by the DAO.
 */
package britenex.buddha.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "tab_notes_feed_bean")
public class ReleaseFeedbackBean implements Serializable {
    /**
     * generatedId lets the database assign _id when the row is inserted.
     */
    @DatabaseField(generatedId = true)
    private int _id;
    @DatabaseField
    private int Id;
    @DatabaseField
    private String Contents;
    @DatabaseField
    private int FeedbackId;

    private int InfoTypeId;

    /**
     * Only the note's _id is stored in this column. foreignAutoCreate inserts a note that has no
     * _id yet before this feedback is created. canBeNull lets a feedback row exist with no note.
     */
    @DatabaseField(canBeNull = true, foreign = true, foreignAutoCreate = true, foreignColumnName = "_id")
    private ReleaseNoteBean ReleaseNoteBean;
    @DatabaseField
    private String CreateTime;
    @DatabaseField
    private String PicUrl;
    @DatabaseField
    private int TempleId;

    public String getContents() {
        return Contents;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public int getFeedbackId() {
        return FeedbackId;
    }

    public int getId() {
        return Id;
    }

    public int getInfoTypeId() {
        return InfoTypeId;
    }

    public String getPicUrl() {
        return PicUrl;
    }

    public ReleaseNoteBean getReleaseNoteBean() {
        return ReleaseNoteBean;
    }

    public int getTempleId() {
        return TempleId;
    }

    public int get_id() {
        return _id;
    }

    public void setContents(String contents) {
        Contents = contents;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public void setFeedbackId(int feedbackId) {
        FeedbackId = feedbackId;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setInfoTypeId(int infoTypeId) {
        InfoTypeId = infoTypeId;
    }

    public void setPicUrl(String picUrl) {
        PicUrl = picUrl;
    }

    public void setReleaseNoteBean(ReleaseNoteBean notesBean) {
        ReleaseNoteBean = notesBean;
    }

    public void setTempleId(int templeId) {
        TempleId = templeId;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

}
