/*
 * ORMLite-mapped, serializable row of the "tab_rows_bean" table holding a book or chapter entry:
 * title, ids, URL, type, download and read state, and counters. Every annotated field is a column.
 * isSelect is the only unannotated field, so it exists only in memory. ORMLite builds instances
 * through the public no-arg constructor and fills the fields from each row. The database generates
 * _id on insert.
 */
package britenex.buddha.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * The column names come from the Java field names, because no columnName is given, so renaming a
 * field changes the column it maps to.
 */
@DatabaseTable(tableName = "tab_rows_bean")
public class BookBean implements Serializable {
    /**
     * generatedId makes the database assign this value on insert, and ORMLite writes it back into
     * the object. A new bean holds 0 until it is saved.
     */
    @DatabaseField(generatedId = true)
    private int    _id;
    @DatabaseField
    public  String    Title                  = ""; //标题
    @DatabaseField
    public int ScriptureBookId;//      int	书籍ID
    @DatabaseField
    public int ParentId;//          int	目录层级关系ID
    @DatabaseField
    public String Url;//        String	文件地址
    @DatabaseField
    public int ScriptureBookType;//     int	经书子目录分类 1=目录 2=内容
    @DatabaseField
    public int IsDown;// int  是否下载过了
    @DatabaseField
    private String Author;//       String	作者
    @DatabaseField
    private String CreateTime;//      DateTime	创建时间
    @DatabaseField
    private String Description;//     String	描述
    @DatabaseField
    private int IsInTemple;//      int	是否支持讲经
    @DatabaseField
    private String LogoUrl;//         String	图标地址
    @DatabaseField
    private int Size;//             int	文件大小
    @DatabaseField
    private int TotalDown;//        int	下载量
    @DatabaseField
    private int TotalRead;//       int	阅读量
    @DatabaseField
    private int TotalShare;//      int	分享量
    /**
     * Stored as a long column, exactly as set; no conversion is applied.
     */
    @DatabaseField
    private long lastReadTime;//       最后阅读时间
    @DatabaseField
    private int type;
    private int isSelect;
    @DatabaseField
    private int TypeId;//Int 目录表示 -1 未分类
    /**
     * ORMLite needs this no-arg constructor to create objects from query results; removing it
     * breaks loading.
     */
    public BookBean() {
    }
    public String getAuthor() {
        return Author;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public String getDescription() {
        return Description;
    }

    public int getIsDown() {
        return IsDown;
    }

    public int getIsInTemple() {
        return IsInTemple;
    }

    public int getIsSelect() {
        return isSelect;
    }

    public long getLastReadTime() {
        return lastReadTime;
    }

    public String getLogoUrl() {
        return LogoUrl;
    }

    public int getParentId() {
        return ParentId;
    }

    public int getScriptureBookId() {
        return ScriptureBookId;
    }

    public int getScriptureBookType() {
        return ScriptureBookType;
    }

    public int getSize() {
        return Size;
    }

    public String getTitle() {
        return Title;
    }

    public int getTotalDown() {
        return TotalDown;
    }

    public int getTotalRead() {
        return TotalRead;
    }

    public int getTotalShare() {
        return TotalShare;
    }

    public int getType() {
        return type;
    }

    public int getTypeId() {
        return TypeId;
    }

    public String getUrl() {
        return Url;
    }

    /**
     * Spelled get_Id with a capital I, unlike get_id in BannerJumpBean, so code copying between
     * the two types must call each by its own name.
     */
    public int get_Id() {
        return _id;
    }

    public void setAuthor(String author) {
        Author = author;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setIsDown(int isDown) {
        IsDown = isDown;
    }

    public void setIsInTemple(int isInTemple) {
        IsInTemple = isInTemple;
    }

    /**
     * Changes only the in-memory value; it is not persisted when the bean is saved.
     */
    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
    }

    public void setLastReadTime(long lastReadTime) {
        this.lastReadTime = lastReadTime;
    }

    public void setLogoUrl(String logoUrl) {
        LogoUrl = logoUrl;
    }

    public void setParentId(int parentId) {
        ParentId = parentId;
    }

    public void setScriptureBookId(int scriptureBookId) {
        ScriptureBookId = scriptureBookId;
    }

    public void setScriptureBookType(int scriptureBookType) {
        ScriptureBookType = scriptureBookType;
    }

    public void setSize(int size) {
        Size = size;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public void setTotalDown(int totalDown) {
        TotalDown = totalDown;
    }

    public void setTotalRead(int totalRead) {
        TotalRead = totalRead;
    }

    public void setTotalShare(int totalShare) {
        TotalShare = totalShare;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTypeId(int typeId) {
        TypeId = typeId;
    }

    public void setUrl(String url) {
        Url = url;
    }

    /**
     * Overrides the generated key in memory; ORMLite uses this value to identify the row on later
     * updates or deletes.
     */
    public void set_Id(int _id) {
        this._id = _id;
    }

    /**
     * Prints only a few fields; _id, Author, the counters and lastReadTime are not shown.
     */
    @Override
    public String toString() {
        return "BookBean{" +
                "Title='" + Title + '\'' +
                ", ScriptureBookId=" + ScriptureBookId +
                ", Url='" + Url + '\'' +
                ", ScriptureBookType=" + ScriptureBookType +
                ", IsDown=" + IsDown +
                "type=" + type +
                ", ParendId=" + ParentId +
                '}';
    }
}
