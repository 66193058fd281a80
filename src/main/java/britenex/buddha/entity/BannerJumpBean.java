/*
 * Serializable flat data holder that puts book and chapter fields, user profile fields, post and
 * audio counters, a comment list and download-progress state into one object. Each value sits in
 * its own field with a plain getter and a setter that stores the argument and returns the same
 * instance, so callers can chain setters while filling one bean. No method validates, converts or
 * derives anything. Beyond Java defaults, the only preset state is the empty Title, the waiting
 * label in downType and an empty Comments list.
 */
package britenex.buddha.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding, removing
 * or retyping a member therefore makes previously serialized copies fail to deserialize.
 */
public class BannerJumpBean implements Serializable {
    /**
     * Starts as an empty string rather than null, so getTitle() returns "" until setTitle runs.
     * setTitle(null) still stores null, and toString then prints Title='null'.
     */
    public String    Title                  = ""; //标题
    /**
     * This field, ParentId, Url, ScriptureBookType, IsDown and Title are public, so a direct
     * assignment and the matching setter change the same storage. Neither path checks the value.
     */
    public int ScriptureBookId;//      int	书籍ID
    public int ParentId;//          int	目录层级关系ID
    public String Url;//        String	文件地址
    public int ScriptureBookType;//     int	经书子目录分类 1=目录 2=内容
    public int IsDown;// int  是否下载过了
    /**
     * Lowercase field separate from TypeId and ScriptureBookType; getType and setType read and
     * write only this one, so setting one of the other two leaves it at 0.
     */
    private     int type;
    /**
     * Public and written by setAddress without checks; toString leaves it out, so it never shows
     * in logged output.
     */
    public String     Address;
    private String Author;//       String	作者
    private String CreateTime;//      DateTime	创建时间
    private String Description;//     String	描述 Memo
    private int IsInTemple;//      int	是否支持讲经
    private String LogoUrl;//         String	图标地址
    /**
     * Held as int, so the largest size it can store is 2,147,483,647. A file of 3,000,000,000
     * bytes does not fit.
     */
    private int Size;//             int	文件大小
    private int TotalDown;//        int	下载量
    private int TotalRead;//       int	阅读量
    /**
     * Kept apart from TotalShares below. Each getter and setter touches only its own field, and
     * nothing copies one into the other.
     */
    private int TotalShare;//      int	分享量
    private long lastReadTime;//       最后阅读时间
    private int DownloadTaskId;//      int	下载任务id
    /**
     * Stored as a String here, while BaseUserModel keeps CityId as an int. Moving a value between
     * the two types needs an explicit conversion.
     */
    private String CityId;//String	所在城市
    private String Code;//           String	推荐码
    private String Contents;//       String	内容
    private String FaceImageCode;//  String	头像图片服务器路径
    /**
     * Memo and SignFaith carry the same label but are two independent fields, each with its own
     * accessor pair.
     */
    private String Memo;//           String	个签
    private String RId;//            String	关系id
    private int IsTempleAuth;         //	是否所在寺院认证
    private int Orders;      //	int	排序
    private String RealName;         //	真实姓名
    /**
     * Public and preset to an empty ArrayList, so a new bean returns a non-null list until
     * setComments is given null.
     */
    public List<DynamicReplyItemModel> Comments = new ArrayList<>();   //帖子，文章评论列表
    private int IsDel;	//是否已删除 (true不显示)
    private String SignFaith;         //	个签
    private int TotalComments;	//number	评论数量
    private int TypeId;      //	int	电子书分类id
    private int IsMaster;//是否座主 (是否可发布场景、音频)
    private int IsMasterAuth;//int	是否认证寺院(是否可发布电子书)
    private int Sex;//int	性别 0-未知 1-男 2-女
    private int TopicId;      //	int	专题ID
    private boolean MorningEveningClasses;//  是否早晚课


    /**
     * Separate from _id below. setId changes only this one, toString prints both, and _id comes
     * first in that output.
     */
    private int Id;	//number	电子书id
    private int IsRecommand;	//是否推荐分享 (是否显示"评论分享")
    private int IsThumb;	//是否点赞
    private int TotalGifts;	//number	红包总数
    private int TotalShares;	//number	分享总数
    private int TotalThumbs;	//number	点赞数量
    private int SanskritSoundTypeId;
    private String SongWordsUrl;
    private String Singer;
    private int TotalAudition;//音频试听量
    private String TopicContents;
    private String Name;
    private String Tags;
    /**
     * Both coordinates default to 0.0, so an unset location reads the same as a real point at
     * latitude 0, longitude 0. Callers cannot tell the two apart from these fields alone.
     */
    private double Lon, lat;
    private String UpdateTime;
    private int _id;

    private String savePath;//电子书文件存储地址
    /**
     * An int, like Size, so progress past 2,147,483,647 bytes cannot be stored. setSoFarBytes
     * accepts any value, including one larger than Size.
     */
    private int soFarBytes;//已下载文件大小
    /**
     * Preset to a waiting label, so a bean that has never had setDownType called still returns
     * non-null text for display.
     */
    private String downType = "等待中...";//下载模式
    /**
     * The field names carry an "is" prefix while the accessors are isSpread()/setSpread(). Bean
     * introspection sees the property names spread, play and downLoadList, but field-based
     * reflection sees isSpread, isPlay and isDownLoadList.
     */
    private boolean isSpread;
    private boolean downloadComplete;//是否下载完成
    private boolean isPlay;
    private boolean isDownLoadList;
    private boolean BuddhaMachine;//是否佛机

    /**
     * Null until setShareObject runs. As a non-transient field, Java serialization writes it with
     * the bean, so its runtime class must be serializable for writeObject to succeed. The same
     * applies to the elements of Comments.
     */
    private DynamicShareModel ShareObject;//分享对象

    public String getAddress() {
        return Address;
    }

    public String getAuthor() {
        return Author;
    }

    public String getCityId() {
        return CityId;
    }

    public String getCode() {
        return Code;
    }

    /**
     * Returns the stored list itself, so adding to or clearing the result changes this bean's
     * comments.
     */
    public List<DynamicReplyItemModel> getComments() {
        return Comments;
    }

    public String getContents() {
        return Contents;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public String getDescription() {
        return Description;
    }

    public String getDownType() {
        return downType;
    }

    public int getDownloadTaskId() {
        return DownloadTaskId;
    }

    public String getFaceImageCode() {
        return FaceImageCode;
    }

    public int getId() {
        return Id;
    }

    public int getIsDel() {
        return IsDel;
    }

    public int getIsDown() {
        return IsDown;
    }

    public int getIsInTemple() {
        return IsInTemple;
    }

    public int getIsMaster() {
        return IsMaster;
    }

    public int getIsMasterAuth() {
        return IsMasterAuth;
    }

    public int getIsRecommand() {
        return IsRecommand;
    }

    public int getIsTempleAuth() {
        return IsTempleAuth;
    }

    public int getIsThumb() {
        return IsThumb;
    }

    public long getLastReadTime() {
        return lastReadTime;
    }

    public double getLat() {
        return lat;
    }

    public String getLogoUrl() {
        return LogoUrl;
    }

    public double getLon() {
        return Lon;
    }

    public String getMemo() {
        return Memo;
    }

    public String getName() {
        return Name;
    }

    public int getOrders() {
        return Orders;
    }

    public int getParentId() {
        return ParentId;
    }

    public String getRId() {
        return RId;
    }

    public String getRealName() {
        return RealName;
    }

    public int getSanskritSoundTypeId() {
        return SanskritSoundTypeId;
    }

    public String getSavePath() {
        return savePath;
    }

    public int getScriptureBookId() {
        return ScriptureBookId;
    }

    public int getScriptureBookType() {
        return ScriptureBookType;
    }

    public int getSex() {
        return Sex;
    }

    /**
     * Returns the stored reference, so changes made through it are visible on this bean.
     */
    public DynamicShareModel getShareObject() {
        return ShareObject;
    }

    public String getSignFaith() {
        return SignFaith;
    }

    public String getSinger() {
        return Singer;
    }

    public int getSize() {
        return Size;
    }

    /**
     * Nothing here turns this and Size into a ratio. A caller doing so must divide in floating
     * point, because with 512 of 2048 bytes the int division 512 / 2048 gives 0, while 512.0 /
     * 2048 gives 0.25.
     */
    public int getSoFarBytes() {
        return soFarBytes;
    }

    public String getSongWordsUrl() {
        return SongWordsUrl;
    }

    public String getTags() {
        return Tags;
    }

    public String getTitle() {
        return Title;
    }

    public String getTopicContents() {
        return TopicContents;
    }

    public int getTopicId() {
        return TopicId;
    }

    public int getTotalAudition() {
        return TotalAudition;
    }

    public int getTotalComments() {
        return TotalComments;
    }

    public int getTotalDown() {
        return TotalDown;
    }

    public int getTotalGifts() {
        return TotalGifts;
    }

    public int getTotalRead() {
        return TotalRead;
    }

    public int getTotalShare() {
        return TotalShare;
    }

    public int getTotalShares() {
        return TotalShares;
    }

    public int getTotalThumbs() {
        return TotalThumbs;
    }

    public int getType() {
        return type;
    }

    public int getTypeId() {
        return TypeId;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public String getUrl() {
        return Url;
    }

    /**
     * Reads the underscore-prefixed _id, not Id.
     */
    public int get_id() {
        return _id;
    }

    public boolean isBuddhaMachine() {
        return BuddhaMachine;
    }

    public boolean isDownLoadList() {
        return isDownLoadList;
    }

    public boolean isDownloadComplete() {
        return downloadComplete;
    }

    public boolean isMorningEveningClasses() {
        return MorningEveningClasses;
    }

    public boolean isPlay() {
        return isPlay;
    }

    public boolean isSpread() {
        return isSpread;
    }

    /**
     * Every setter follows this pattern of assigning and returning this, so calls can be chained,
     * as in new BannerJumpBean().setId(3).setName("n").setSize(2048).
     */
    public BannerJumpBean setAddress(String address) {
        Address = address;
        return this;
    }

    public BannerJumpBean setAuthor(String author) {
        Author = author;
        return this;
    }

    public BannerJumpBean setBuddhaMachine(boolean buddhaMachine) {
        BuddhaMachine = buddhaMachine;
        return this;
    }

    public BannerJumpBean setCityId(String cityId) {
        CityId = cityId;
        return this;
    }

    public BannerJumpBean setCode(String code) {
        Code = code;
        return this;
    }

    /**
     * Replaces the list reference instead of copying elements, so the caller's list becomes the
     * bean's list. Passing null makes getComments() return null.
     */
    public BannerJumpBean setComments(List<DynamicReplyItemModel> comments) {
        Comments = comments;
        return this;
    }

    public BannerJumpBean setContents(String contents) {
        Contents = contents;
        return this;
    }

    public BannerJumpBean setCreateTime(String createTime) {
        CreateTime = createTime;
        return this;
    }

    public BannerJumpBean setDescription(String description) {
        Description = description;
        return this;
    }

    public BannerJumpBean setDownLoadList(boolean downLoadList) {
        isDownLoadList = downLoadList;
        return this;
    }

    /**
     * Overwrites the preset waiting label; passing null leaves getDownType() returning null.
     */
    public BannerJumpBean setDownType(String downType) {
        this.downType = downType;
        return this;
    }

    public BannerJumpBean setDownloadComplete(boolean downloadComplete) {
        this.downloadComplete = downloadComplete;
        return this;
    }

    public BannerJumpBean setDownloadTaskId(int downloadTaskId) {
        DownloadTaskId = downloadTaskId;
        return this;
    }

    public BannerJumpBean setFaceImageCode(String faceImageCode) {
        FaceImageCode = faceImageCode;
        return this;
    }

    public BannerJumpBean setId(int id) {
        Id = id;
        return this;
    }

    public BannerJumpBean setIsDel(int isDel) {
        IsDel = isDel;
        return this;
    }

    public BannerJumpBean setIsDown(int isDown) {
        IsDown = isDown;
        return this;
    }

    public BannerJumpBean setIsInTemple(int isInTemple) {
        IsInTemple = isInTemple;
        return this;
    }

    public BannerJumpBean setIsMaster(int isMaster) {
        IsMaster = isMaster;
        return this;
    }

    public BannerJumpBean setIsMasterAuth(int isMasterAuth) {
        IsMasterAuth = isMasterAuth;
        return this;
    }

    public BannerJumpBean setIsRecommand(int isRecommand) {
        IsRecommand = isRecommand;
        return this;
    }

    public BannerJumpBean setIsTempleAuth(int isTempleAuth) {
        IsTempleAuth = isTempleAuth;
        return this;
    }

    public BannerJumpBean setIsThumb(int isThumb) {
        IsThumb = isThumb;
        return this;
    }

    /**
     * Stores the long exactly as given; no unit or clock conversion happens here.
     */
    public BannerJumpBean setLastReadTime(long lastReadTime) {
        this.lastReadTime = lastReadTime;

        return this;

    }

    public BannerJumpBean setLat(double lat) {
        this.lat = lat;
        return this;
    }

    public BannerJumpBean setLogoUrl(String logoUrl) {
        LogoUrl = logoUrl;
        return this;
    }

    public BannerJumpBean setLon(double lon) {
        Lon = lon;
        return this;
    }

    public BannerJumpBean setMemo(String memo) {
        Memo = memo;
        return this;
    }

    public BannerJumpBean setMorningEveningClasses(boolean morningEveningClasses) {
        MorningEveningClasses = morningEveningClasses;
        return this;
    }

    public BannerJumpBean setName(String name) {
        Name = name;
        return this;
    }

    public BannerJumpBean setOrders(int orders) {
        Orders = orders;
        return this;
    }

    public BannerJumpBean setParentId(int parentId) {
        ParentId = parentId;
        return this;
    }

    public BannerJumpBean setPlay(boolean play) {
        isPlay = play;
        return this;
    }

    public BannerJumpBean setRId(String RId) {
        this.RId = RId;
        return this;
    }

    public BannerJumpBean setRealName(String realName) {
        RealName = realName;
        return this;
    }

    public BannerJumpBean setSanskritSoundTypeId(int sanskritSoundTypeId) {
        SanskritSoundTypeId = sanskritSoundTypeId;
        return this;
    }

    public BannerJumpBean setSavePath(String savePath) {
        this.savePath = savePath;
        return this;
    }

    public BannerJumpBean setScriptureBookId(int scriptureBookId) {
        ScriptureBookId = scriptureBookId;
        return this;
    }

    public BannerJumpBean setScriptureBookType(int scriptureBookType) {
        ScriptureBookType = scriptureBookType;
        return this;
    }

    public BannerJumpBean setSex(int sex) {
        Sex = sex;
        return this;
    }

    public BannerJumpBean setShareObject(DynamicShareModel shareObject) {
        ShareObject = shareObject;
        return this;
    }

    public BannerJumpBean setSignFaith(String signFaith) {
        SignFaith = signFaith;
        return this;
    }

    public BannerJumpBean setSinger(String singer) {
        Singer = singer;
        return this;
    }

    public BannerJumpBean setSize(int size) {
        Size = size;
        return this;
    }

    /**
     * Stores the count without comparing it with Size or clamping it, so negative or oversized
     * values are kept as given.
     */
    public BannerJumpBean setSoFarBytes(int soFarBytes) {
        this.soFarBytes = soFarBytes;
        return this;
    }

    public BannerJumpBean setSongWordsUrl(String songWordsUrl) {
        SongWordsUrl = songWordsUrl;
        return this;
    }

    public BannerJumpBean setSpread(boolean spread) {
        isSpread = spread;
        return this;
    }

    public BannerJumpBean setTags(String tags) {
        Tags = tags;
        return this;
    }

    public BannerJumpBean setTitle(String title) {
        Title = title;
        return this;
    }

    public BannerJumpBean setTopicContents(String topicContents) {
        TopicContents = topicContents;
        return this;
    }

    public BannerJumpBean setTopicId(int topicId) {
        TopicId = topicId;
        return this;
    }

    public BannerJumpBean setTotalAudition(int totalAudition) {
        TotalAudition = totalAudition;
        return this;
    }

    public BannerJumpBean setTotalComments(int totalComments) {
        TotalComments = totalComments;
        return this;
    }

    public BannerJumpBean setTotalDown(int totalDown) {
        TotalDown = totalDown;
        return this;
    }

    public BannerJumpBean setTotalGifts(int totalGifts) {
        TotalGifts = totalGifts;
        return this;
    }

    public BannerJumpBean setTotalRead(int totalRead) {
        TotalRead = totalRead;
        return this;
    }

    public BannerJumpBean setTotalShare(int totalShare) {
        TotalShare = totalShare;
        return this;
    }

    public BannerJumpBean setTotalShares(int totalShares) {
        TotalShares = totalShares;
        return this;
    }

    public BannerJumpBean setTotalThumbs(int totalThumbs) {
        TotalThumbs = totalThumbs;
        return this;
    }

    public BannerJumpBean setType(int type) {
        this.type = type;
        return this;
    }

    public BannerJumpBean setTypeId(int typeId) {
        TypeId = typeId;
        return this;
    }

    public BannerJumpBean setUpdateTime(String updateTime) {
        UpdateTime = updateTime;
        return this;
    }

    public BannerJumpBean setUrl(String url) {
        Url = url;
        return this;
    }

    public BannerJumpBean set_id(int _id) {
        this._id = _id;
        return this;
    }

    /**
     * Covers only a subset of fields. Address, Comments, ShareObject, Name, Tags, the coordinates
     * and several counters are not printed. Null strings appear as the text null.
     */
    @Override
    public String toString() {
        return "BannerJumpBean{" +
                "_id=" + _id +
                ", Title='" + Title + '\'' +
                ", ScriptureBookId=" + ScriptureBookId +
                ", ParentId=" + ParentId +
                ", Url='" + Url + '\'' +
                ", ScriptureBookType=" + ScriptureBookType +
                ", IsDown=" + IsDown +
                ", type=" + type +
                ", Author='" + Author + '\'' +
                ", CreateTime='" + CreateTime + '\'' +
                ", Description='" + Description + '\'' +
                ", IsInTemple=" + IsInTemple +
                ", LogoUrl='" + LogoUrl + '\'' +
                ", Size=" + Size +
                ", TotalDown=" + TotalDown +
                ", TotalRead=" + TotalRead +
                ", TotalShare=" + TotalShare +
                ", lastReadTime=" + lastReadTime +
                ", DownloadTaskId=" + DownloadTaskId +
                ", Description='" + Description + '\'' +
                ", Id=" + Id +
                ", SanskritSoundTypeId=" + SanskritSoundTypeId +
                ", Singer='" + Singer + '\'' +
                ", SongWordsUrl='" + SongWordsUrl + '\'' +
                ", savePath='" + savePath + '\'' +
                ", downloadComplete=" + downloadComplete +
                ", MorningEveningClasses=" + MorningEveningClasses +
                ", BuddhaMachine=" + BuddhaMachine +
                ", TotalAudition=" + TotalAudition +
                ", isSpread=" + isSpread +
                ", soFarBytes=" + soFarBytes +
                ", downType='" + downType + '\'' +
                ", isPlay=" + isPlay +
                ", isDownLoadList=" + isDownLoadList +
                '}';
    }



}
