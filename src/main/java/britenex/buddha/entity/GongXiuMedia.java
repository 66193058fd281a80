/*
 * Holds a content item with text, creation time, group id, id, code and an expand flag, and nests
 * NotesBean, the only type here mapped to a table through ORMLite annotations. The outer class
 * carries no annotations, so only NotesBean objects are stored, in tab_notes_bean.
 */
package britenex.buddha.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

public class GongXiuMedia {

    private String Contents;
    private int GroupId;
    private String CreateTime;
    /**
     * The five-argument constructor does not set this flag, so each new item starts false until
     * setIsSpread is called.
     */
    private boolean isSpread;
    private int Id;
    private int Code;

    /**
     * groupId, id and code are all int, so passing them in the wrong order still compiles and
     * silently fills the wrong fields.
     */
    public GongXiuMedia(String contents, String createTime, int groupId, int id, int code) {
        Contents = contents;
        CreateTime = createTime;
        GroupId = groupId;
        Id = id;
        Code = code;
    }

    public int getCode() {
        return Code;
    }

    public void setCode(int code) {
        Code = code;
    }

    public String getContents() {
        return Contents;
    }

    public void setContents(String contents) {
        Contents = contents;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public int getGroupId() {
        return GroupId;
    }

    public void setGroupId(int groupId) {
        GroupId = groupId;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public boolean getIsSpread() {
        return isSpread;
    }

    public void setIsSpread(boolean isSpread) {
        this.isSpread = isSpread;
    }

    public GongXiuMedia() {
    }

    @DatabaseTable(tableName = "tab_notes_bean")
    public static class NotesBean {
        /**
         * ORMLite uses this no-argument constructor to build each object when it reads a row from
         * the table.
         */
        public NotesBean() {}

        /**
         * The database assigns this key on insert, and it is kept apart from Id, which is stored
         * as an ordinary column.
         */
        @DatabaseField(generatedId = true)
        private int _id;
        /* 修记id*/
        @DatabaseField
        public int Id;

        /**
         * Private, unlike the other columns, so code outside the class reads and writes it through
         * getType and setType.
         */
        @DatabaseField
        private int type;
        @DatabaseField
        public String CreateTime="";
        @DatabaseField
        public String AnimalName="";
        @DatabaseField
        public int Nums;
        @DatabaseField
        public String FaceImageCode="";
        @DatabaseField
        public String Name="";

        public int getType() {
            return type;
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
}
