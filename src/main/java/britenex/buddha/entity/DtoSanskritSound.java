/*
 * Describes one audio item both as a row of the ORMLite table tb_DtoSanskritSound and as a
 * Serializable object passed around in memory. Only fields marked @DatabaseField become columns,
 * and each column takes the field's own name, so renaming such a field renames its column. The
 * other fields hold type, purchase, trial, price, collection, progress, status text and the play,
 * spread and list flags. They are never written to the table, but they still travel with Java
 * serialization. Every accessor reads or writes one field with no checks.
 */
package britenex.buddha.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * 图声实体类
 */
@DatabaseTable(tableName = "tb_DtoSanskritSound")
public class DtoSanskritSound implements Serializable{
    /**
     * Fixed version stamp for Java serialization; changing it makes instances serialized under the
     * old value fail to deserialize.
     */
    private static final long serialVersionUID = 1L;
    /**
     * ORMLite fills this local key when the row is created and leaves it 0 before that; it is
     * separate from the Id field, which comes from the data.
     */
    @DatabaseField(generatedId = true)
    private int _id;
//    下载文件任务ID
    @DatabaseField
    private int DownloadTaskId;

    /** 创建时间*/
    @DatabaseField
    private String CreateTime;
//    简介
    @DatabaseField
    private String Description;

    /** 唯一标识*/
    @DatabaseField
    private int Id;
    /** 觉音类型Id*/
    @DatabaseField
    private int SanskritSoundTypeId;
    /** 歌手*/
    @DatabaseField
    private String Singer;
    /** 大小*/
    @DatabaseField
    private int Size;
    /**
     * Persisted String column, stored and returned exactly as given; nothing here checks its form.
     */
    @DatabaseField
    private String SongWordsUrl;
    /** 标题*/
    @DatabaseField
    private String Title;
    /** 下载量	*/
    @DatabaseField
    private int TotalDown;
    /** 地址*/
    @DatabaseField
    private String Url;
    //本地存储位置
    @DatabaseField
    private String savePath;
    //是否下载完成
    @DatabaseField
    private boolean downloadComplete;
    //是否为早晚课
    @DatabaseField
    private boolean MorningEveningClasses;
    //是否为佛机
    @DatabaseField
    private boolean BuddhaMachine;
    //音频类型  1：梵呗、2：听经、3：念佛、4：公众号
    private int MusicType;

    /** 是否已经购买  0：未购买、1：已购买*/
    private int IsBuy;
    /** 试听次数*/
    private int TotalAudition;

    private boolean isSpread;
    private String UpdateTime;
    private String course_img;
    /** 是否已收藏*/
    private int IsCollection;
    /** 折扣价=》现价*/
    private int Price;
    /**
     * Plain int with no link to Size; nothing here compares the two or caps one by the other.
     */
    private int soFarBytes;
    /**
     * Starts as a fixed waiting label rather than null, so a new object always has text to show
     * until setDownType replaces it; the label is never stored in the table.
     */
    private String downType = "等待中...";
    /**
     * isPlay and isDownLoadList are in-memory flags whose accessors follow JavaBean boolean
     * naming, so bean tools see them as properties play and downLoadList.
     */
    private boolean isPlay;
    private boolean isDownLoadList;

    public String getCourse_img() {
        return course_img;
    }

    public void setCourse_img(String course_img) {
        this.course_img = course_img;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public void setUpdateTime(String updateTime) {
        UpdateTime = updateTime;
    }


    public int getSoFarBytes() {
        return soFarBytes;
    }

    public void setSoFarBytes(int soFarBytes) {
        this.soFarBytes = soFarBytes;
    }

    public String getDownType() {
        return downType;
    }

    public void setDownType(String downType) {
        this.downType = downType;
    }

    public boolean isPlay() {
        return isPlay;
    }

    /**
     * The parameter name differs from the field's, so the plain assignment reaches the field
     * without this.
     */
    public void setPlay(boolean play) {
        isPlay = play;
    }

    public boolean isDownLoadList() {
        return isDownLoadList;
    }

    public void setDownLoadList(boolean downLoadList) {
        isDownLoadList = downLoadList;
    }

    public int getIsCollection() {
        return IsCollection;
    }

    public void setIsCollection(int isCollection) {
        IsCollection = isCollection;
    }

    public int getPrice() {
        return Price;
    }

    public void setPrice(int price) {
        Price = price;
    }

    public boolean isSpread() {
        return isSpread;
    }

    public void setSpread(boolean spread) {
        isSpread = spread;
    }

    /**
     * MusicType is not a column, so after a reload from the table this returns 0 until
     * setMusicType is called again.
     */
    public int getMusicType() {
        return MusicType;
    }

    public void setMusicType(int musicType) {
        MusicType = musicType;
    }

    public int getIsBuy() {
        return IsBuy;
    }

    public void setIsBuy(int isBuy) {
        IsBuy = isBuy;
    }

    public int getTotalAudition() {
        return TotalAudition;
    }

    public void setTotalAudition(int totalAudition) {
        TotalAudition = totalAudition;
    }

    public boolean isBuddhaMachine() {
        return BuddhaMachine;
    }

    public void setBuddhaMachine(boolean buddhaMachine) {
        BuddhaMachine = buddhaMachine;
    }

    public boolean isMorningEveningClasses() {
        return MorningEveningClasses;
    }

    public void setMorningEveningClasses(boolean morningEveningClasses) {
        MorningEveningClasses = morningEveningClasses;
    }

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    /**
     * Reads the persisted flag; a change made with setDownloadComplete reaches the table only when
     * the object is written back through a DAO.
     */
    public boolean isDownloadComplete() {
        return downloadComplete;
    }

    public void setDownloadComplete(boolean downloadComplete) {
        this.downloadComplete = downloadComplete;
    }

    public String getSavePath() {
        return savePath;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public int getDownloadTaskId() {
        return DownloadTaskId;
    }

    public void setDownloadTaskId(int downloadTaskId) {
        DownloadTaskId = downloadTaskId;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public int getSanskritSoundTypeId() {
        return SanskritSoundTypeId;
    }

    public void setSanskritSoundTypeId(int sanskritSoundTypeId) {
        SanskritSoundTypeId = sanskritSoundTypeId;
    }

    public String getSinger() {
        return Singer;
    }

    public void setSinger(String singer) {
        Singer = singer;
    }

    public int getSize() {
        return Size;
    }

    public void setSize(int size) {
        Size = size;
    }

    public String getSongWordsUrl() {
        return SongWordsUrl;
    }

    public void setSongWordsUrl(String songWordsUrl) {
        SongWordsUrl = songWordsUrl;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public int getTotalDown() {
        return TotalDown;
    }

    public void setTotalDown(int totalDown) {
        TotalDown = totalDown;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }

    @Override
    public String toString() {
        // Builds a one-line debug string of every persisted column plus isSpread, soFarBytes,
        // downType, isPlay and isDownLoadList. MusicType, IsBuy, TotalAudition, UpdateTime,
        // course_img, IsCollection and Price do not appear. A null String prints inside its
        // quotes, for example Title='null'.
        return "DtoSanskritSound{" +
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
                ", isSpread=" + isSpread +
                ", soFarBytes=" + soFarBytes +
                ", downType='" + downType + '\'' +
                ", isPlay=" + isPlay +
                ", isDownLoadList=" + isDownLoadList +
                '}';
    }
}
