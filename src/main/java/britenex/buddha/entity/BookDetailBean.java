/*
 * Holds the details of one book as plain values: author, title, description, links and times as
 * strings, plus integer ids, size and counts. Every field is public and also has a getter and
 * setter that read or assign it with no checks or conversion, so reading the field directly and
 * calling the getter give the same value. Nothing here validates input, and a field left unset
 * stays null for strings and 0 for ints.
 */
package britenex.buddha.entity;

/**
 * 书籍详细
 */

public class BookDetailBean {
    /**
     * Fields are public with capitalized names, and each setter writes the field of the same name,
     * so a setter parameter and its field differ only in the case of the first letter.
     */
    public String Author;
    public String CreateTime;
    public String Description;
    /**
     * IsDown and IsInTemple are ints, not booleans, and this class puts no range on them, so any
     * value set is kept as is.
     */
    public int IsDown;
    public int IsInTemple;
    public String LogoUrl;
    public int ScriptureBookId;
    public int ScriptureBookType;
    public int Size;
    public String Title;
    public int TotalDown;
    public int TotalRead;
    public int TotalShare;
    public String Url;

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

    public String getLogoUrl() {
        return LogoUrl;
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

    public String getUrl() {
        return Url;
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

    public void setLogoUrl(String logoUrl) {
        LogoUrl = logoUrl;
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

    public void setUrl(String url) {
        Url = url;
    }
}
