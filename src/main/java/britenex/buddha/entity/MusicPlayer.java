/*
 * Describes one audio track together with its local download state, stored by ORMLite in the
 * tb_MusicPlayer table. Fields marked DatabaseField become columns. course_img, IsBuy, Price and
 * MusicType have no annotation, so they live only in memory and come back at their defaults when a
 * row is read. Two instances are equal when their Url values match, and two null Urls also match.
 * hashCode hashes the same field, so hash-based sets and maps keep at most one track per Url,
 * whatever its title, ids or download state.
 */
package britenex.buddha.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * "TotalDown": 0,  //下载量
 * "Singer": "string", //演唱者
 * "SongWordsUrl": "string", //歌词路径
 * "Id": 0,
 * "IsBuy": 0,//是否购买 0 免费 1 付费
 * "Price": 0,//价格
 * "CreateTime": "string",
 * "Title": "string",
 * "Url": "string",
 * "Size": 0,
 * "Description": "string",
 * "SanskritSoundTypeId": 0 加持类型
 * "BuddhaMachine": //佛机类型
 * "MorningEveningClasses": //早晚课
 */

@DatabaseTable(tableName = "tb_MusicPlayer")
public class MusicPlayer {
    /**
     * ORMLite generates this row key on insert; it is separate from the Id field written through
     * setId.
     */
    @DatabaseField(generatedId = true)
    private int _id;
    @DatabaseField
    private int DownloadTaskId;
    @DatabaseField
    private String CreateTime;
    @DatabaseField
    private String Description;
    @DatabaseField
    private int Id;
    @DatabaseField
    private int SanskritSoundTypeId; //类别
    @DatabaseField
    private String Singer; //演唱者
    @DatabaseField
    private int Size;
    @DatabaseField
    private String SongWordsUrl;
    /**
     * Has no DatabaseField, so ORMLite leaves it out of the table and it lives only on the
     * in-memory object.
     */
    private String course_img;//封面
    @DatabaseField
    private String Title; //标题
    @DatabaseField
    private int TotalDown;
    @DatabaseField
    private String Url;//路径
    @DatabaseField
    private String savePath; //存储地址
    /**
     * Starts false on a new object and changes only through setDownloadComplete; it is a stored
     * column, kept alongside savePath.
     */
    @DatabaseField
    private boolean downloadComplete; //是否下载完成
    /**
     * Stored as a long column; it stays 0 until setLastPlayTime is called.
     */
    @DatabaseField
    private long LastPlayTime;//最后播放时间
    @DatabaseField
    private boolean BuddhaMachine; //佛机类型
    @DatabaseField
    private boolean MorningEveningClasses; //早晚课
    /**
     * IsBuy and Price carry no DatabaseField, so they are lost when a track is reloaded from the
     * table; the header note gives 0 as free and 1 as paid for IsBuy.
     */
    private int IsBuy;//是否购买 0 免费 1 付费
    private int Price;//价格

    /**
     * MusicType is also kept only in memory and is not printed by toString.
     */
    private int MusicType;

    /**
     * Identity comes from Url alone. Two objects with different _id, Title or download state but
     * the same Url compare equal, so a list lookup such as contains or remove matches a freshly
     * built track against a stored one by Url.
     */
    @Override
    public boolean equals(Object o) {

        if (this == o) return true;
        // The exact class check means a subclass instance never equals a MusicPlayer, which keeps
        // the relation symmetric.
        if (o == null || getClass() != o.getClass()) return false;

        MusicPlayer that = (MusicPlayer) o;

        // A null-safe comparison: two tracks with null Url are equal to each other, and a null Url
        // never equals a non-null one.
        return Url != null ? Url.equals(that.Url) : that.Url == null;

    }

    public String getCourse_img() {
        return course_img;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public String getDescription() {
        return Description;
    }

    public int getDownloadTaskId() {
        return DownloadTaskId;
    }

    public int getId() {
        return Id;
    }

    public int getIsBuy() {
        return IsBuy;
    }

    public long getLastPlayTime() {
        return LastPlayTime;
    }

    public int getMusicType() {
        return MusicType;
    }

    public int getPrice() {
        return Price;
    }

    public int getSanskritSoundTypeId() {
        return SanskritSoundTypeId;
    }

    public String getSavePath() {
        return savePath;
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

    /**
     * Returns 0 until ORMLite has inserted or loaded the row.
     */
    public int get_id() {
        return _id;
    }

    @Override
    public int hashCode() {
        // Mirrors equals: tracks with the same Url get the same hash, and every track with a null
        // Url hashes to 0.
        return Url != null ? Url.hashCode() : 0;
    }

    public boolean isBuddhaMachine() {
        return BuddhaMachine;
    }

    public boolean isDownloadComplete() {
        return downloadComplete;
    }

    public boolean isMorningEveningClasses() {
        return MorningEveningClasses;
    }

    public void setBuddhaMachine(boolean buddhaMachine) {
        BuddhaMachine = buddhaMachine;
    }

    public void setCourse_img(String course_img) {
        this.course_img = course_img;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setDownloadComplete(boolean downloadComplete) {
        this.downloadComplete = downloadComplete;
    }

    public void setDownloadTaskId(int downloadTaskId) {
        DownloadTaskId = downloadTaskId;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setIsBuy(int isBuy) {
        IsBuy = isBuy;
    }

    public void setLastPlayTime(long lastPlayTime) {
        LastPlayTime = lastPlayTime;
    }

    public void setMorningEveningClasses(boolean morningEveningClasses) {
        MorningEveningClasses = morningEveningClasses;
    }

    public void setMusicType(int musicType) {
        MusicType = musicType;
    }

    public void setPrice(int price) {
        Price = price;
    }

    public void setSanskritSoundTypeId(int sanskritSoundTypeId) {
        SanskritSoundTypeId = sanskritSoundTypeId;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public void setSinger(String singer) {
        Singer = singer;
    }

    public void setSize(int size) {
        Size = size;
    }

    public void setSongWordsUrl(String songWordsUrl) {
        SongWordsUrl = songWordsUrl;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public void setTotalDown(int totalDown) {
        TotalDown = totalDown;
    }

    public void setUrl(String url) {
        Url = url;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    @Override
    public String toString() {
        // Prints the persisted columns only; course_img, IsBuy, Price and MusicType are left out.
        return "MusicPlayer{" +
                "_id=" + _id +
                ", DownloadTaskId=" + DownloadTaskId +
                ", CreateTime='" + CreateTime + '\'' +
                ", Description='" + Description + '\'' +
                ", Id=" + Id +
                ", SanskritSoundTypeId=" + SanskritSoundTypeId +
                ", Singer='" + Singer + '\'' +
                ", Size=" + Size +
                ", SongWordsUrl='" + SongWordsUrl + '\'' +
                ", Title='" + Title + '\'' +
                ", TotalDown=" + TotalDown +
                ", Url='" + Url + '\'' +
                ", savePath='" + savePath + '\'' +
                ", downloadComplete=" + downloadComplete +
                ", MorningEveningClasses=" + MorningEveningClasses +
                ", BuddhaMachine=" + BuddhaMachine +
                '}';
    }
}
