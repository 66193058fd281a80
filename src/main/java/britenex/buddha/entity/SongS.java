/*
 * Plain holder for one track record. Its capitalized fields match the keys of the sample in the
 * class comment. It declares no database annotations and no constructor, so values arrive only
 * through the setters, and any field never set reads as null or 0. toString prints all ten fields
 * in declaration order.
 */
package britenex.buddha.entity;

/**
 * 经文音乐的模型
 */
public class SongS {

    /**
     * CreateTime : ""
     * Description : ""
     * Id : 1
     * SanskritSoundTypeId : 2
     * Singer : 音乐人
     * Size : 236777
     * SongWordsUrl : ""
     * Title : 毗卢遮那如来圣号
     * TotalDown : 1231
     * Url : ""
     */
    private String CreateTime;
    private String Description;
    /**
     * Id and SanskritSoundTypeId are plain ints. A value that was never set is therefore the same
     * as 0.
     */
    private int Id;
    private int SanskritSoundTypeId;
    private String Singer;
    private int Size;
    private String SongWordsUrl;
    private String Title;
    /**
     * TotalDown is stored as given; no method here increments or checks it.
     */
    private int TotalDown;
    private String Url;

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public void setSanskritSoundTypeId(int SanskritSoundTypeId) {
        this.SanskritSoundTypeId = SanskritSoundTypeId;
    }

    public void setSinger(String Singer) {
        this.Singer = Singer;
    }

    public void setSize(int Size) {
        this.Size = Size;
    }

    public void setSongWordsUrl(String SongWordsUrl) {
        this.SongWordsUrl = SongWordsUrl;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public void setTotalDown(int TotalDown) {
        this.TotalDown = TotalDown;
    }

    public void setUrl(String Url) {
        this.Url = Url;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public String getDescription() {
        return Description;
    }

    public int getId() {
        return Id;
    }

    public int getSanskritSoundTypeId() {
        return SanskritSoundTypeId;
    }

    public String getSinger() {
        return Singer;
    }

    public int getSize() {
        return Size;
    }

    public String getSongWordsUrl() {
        return SongWordsUrl;
    }

    public String getTitle() {
        return Title;
    }

    public int getTotalDown() {
        return TotalDown;
    }

    public String getUrl() {
        return Url;
    }

    @Override
    public String toString() {
        // String fields are wrapped in quotes but ints are not. A null Title therefore prints as
        // Title='null', which looks the same as the literal text "null".
        return "SongS{" +
                "CreateTime='" + CreateTime + '\'' +
                ", Description='" + Description + '\'' +
                ", Id=" + Id +
                ", SanskritSoundTypeId=" + SanskritSoundTypeId +
                ", Singer='" + Singer + '\'' +
                ", Size=" + Size +
                ", SongWordsUrl='" + SongWordsUrl + '\'' +
                ", Title='" + Title + '\'' +
                ", TotalDown=" + TotalDown +
                ", Url='" + Url + '\'' +
                '}';
    }
}
