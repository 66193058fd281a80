/*
 * Maps one note to the ORMLite table tab_notes_bean, with a database-generated _id beside the
 * plain Id column. Most fields are public and can be written directly; only FeedBackList and type
 * have accessors. FeedBackList has no DatabaseField, so its entries are not stored with the note;
 * each ReleaseFeedbackBean instead points back to its note by _id.
 */
package britenex.buddha.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.List;

@DatabaseTable(tableName = "tab_notes_bean")
public class ReleaseNoteBean implements Serializable {

    @DatabaseField(generatedId = true)
    private int _id;
    @DatabaseField
    public int Id;
    /**
     * CreateTime, AnimalName, FaceImageCode and Name start as empty strings rather than null, so a
     * new note holds non-null values there until code or the DAO overwrites them.
     */
    @DatabaseField
    public String CreateTime = "";
    @DatabaseField
    public String Contents;
    @DatabaseField
    public String ImgUrl;
    @DatabaseField
    public int ConsumeTypeId;
    @DatabaseField
    public int FeedbackId;

    public List<ReleaseFeedbackBean> FeedBackList;
    @DatabaseField
    public int type;
    @DatabaseField
    public String AnimalName = "";
    @DatabaseField
    public int Nums;
    @DatabaseField
    public String FaceImageCode = "";

    @DatabaseField
    public String Name = "";

    @DatabaseField
    public int Price;

    public List<ReleaseFeedbackBean> getFeedBackList() {
        return FeedBackList;
    }

    public int getType() {
        return type;
    }

    public void setFeedBackList(List<ReleaseFeedbackBean> feedBackList) {
        FeedBackList = feedBackList;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "NotesBean{" +
                "_id=" + _id +
                ", Id=" + Id +
                ", CreateTime='" + CreateTime + '\'' +
                ", AnimalName='" + AnimalName + '\'' +
                ", Nums=" + Nums +
                ", FaceImageCode='" + FaceImageCode + '\'' +
                ", Name='" + Name + '\'' +
                ", type=" + type +
                '}';
    }
}
