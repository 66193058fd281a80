/*
 * Holds one item of a dynamic feed as a plain serializable value object: fields for the post, its
 * author and its counters, plus a list of reply items, a list of media items and an optional share
 * model. Callers fill it through the setters or by writing the public fields directly, then read
 * it back through the getters. No method checks or derives anything, so each getter returns
 * exactly what was last stored. The two lists start out empty and are replaced, not copied, by
 * their setters.
 */
package britenex.buddha.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Java serialization writes every non-transient field, including the nested lists and ShareObject,
 * so every object placed in them must itself be serializable for writing to succeed.
 */
public class DynamicListModel implements Serializable {
    /**
     * Address is public and also has accessors, so it can be changed without going through
     * setAddress.
     */
    public String Address;
    private String CityId;
    private String Code;
    /**
     * Starts as an empty ArrayList, so getComments never returns null on a fresh instance;
     * setComments replaces the reference, and a null passed there is kept as null.
     */
    public List<DynamicReplyItemModel> Comments = new ArrayList<>();
    private String Contents;
    private String CreateTime;
    private String FaceImageCode;
    /**
     * Int fields default to 0 and String fields to null until set, so a missing value cannot be
     * told apart from a real 0 through these accessors.
     */
    private int Id;
    /**
     * The Is-prefixed flags are plain ints with no range check; any int is accepted and returned
     * unchanged.
     */
    private int IsDel;
    private int IsMaster;
    private int IsMasterAuth;
    private int IsRecommand;
    private int IsTempleAuth;
    private int IsThumb;
    /**
     * Lon is capitalised while its partner field is spelled lat in lower case further down; the
     * accessors hide that difference, but anything that binds by field name sees Lon and lat.
     */
    private double Lon;
    private String Memo;
    private String Name;
    private int Orders;
    /**
     * RId is a String here, while DynamicMessageListModel keeps DynamicRId as an int, so copying
     * between them needs a conversion.
     */
    private String RId;

    private String RealName;
    private int Sex;
    /**
     * ShareObject stays null unless set, so callers must check it before reading shared content.
     */
    private DynamicShareModel ShareObject;
    private String SignFaith;
    private String Tags;
    private String TopicContents;
    private int TopicId;
    /**
     * Totals are stored as given; nothing here keeps TotalComments in step with the size of
     * Comments, so the two can differ.
     */
    private int TotalComments;
    private int TotalGifts;
    private int TotalReport;
    private int TotalShares;
    private int TotalThumbs;
    private int TypeId;
    private String UpdateTime;
    private int UserLevelId;
    /**
     * title has no accessors, and neither does themeModels below; themeModels also starts as null,
     * unlike Comments and Medias.
     */
    public String title;
    private double lat;

    /**
     * 主题关键词
     */
    public List<ThemeModel> themeModels;


    public String getAddress() {
        return Address;
    }

    public String getCityId() {
        return CityId;
    }

    public String getCode() {
        return Code;
    }

    public List<DynamicReplyItemModel> getComments() {
        return Comments;
    }

    public String getContents() {
        return Contents;
    }

    public String getCreateTime() {
        return CreateTime;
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

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return Lon;
    }

    /**
     * Although it is declared among the methods, Medias behaves like the other list field: it
     * starts empty, and setMedias swaps in the caller's list reference.
     */
    private List<MediasItemModel> Medias = new ArrayList<>();

    public List<MediasItemModel> getMedias() {
        return Medias;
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

    public String getRId() {
        return RId;
    }

    public String getRealName() {
        return RealName;
    }

    public int getSex() {
        return Sex;
    }

    public DynamicShareModel getShareObject() {
        return ShareObject;
    }

    public String getSignFaith() {
        return SignFaith;
    }

    public String getTags() {
        return Tags;
    }

    public String getTopicContents() {
        return TopicContents;
    }

    public int getTopicId() {
        return TopicId;
    }

    public int getTotalComments() {
        return TotalComments;
    }

    public int getTotalGifts() {
        return TotalGifts;
    }

    public int getTotalReport() {
        return TotalReport;
    }

    public int getTotalShares() {
        return TotalShares;
    }

    public int getTotalThumbs() {
        return TotalThumbs;
    }

    public int getTypeId() {
        return TypeId;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public int getUserLevelId() {
        return UserLevelId;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public void setCityId(String cityId) {
        CityId = cityId;
    }

    public void setCode(String code) {
        Code = code;
    }

    /**
     * Stores the caller's list itself, so later changes made through that reference show through
     * getComments.
     */
    public void setComments(List<DynamicReplyItemModel> comments) {
        Comments = comments;
    }

    public void setContents(String contents) {
        Contents = contents;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public void setFaceImageCode(String faceImageCode) {
        FaceImageCode = faceImageCode;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setIsDel(int isDel) {
        IsDel = isDel;
    }

    public void setIsMaster(int isMaster) {
        IsMaster = isMaster;
    }

    public void setIsMasterAuth(int isMasterAuth) {
        IsMasterAuth = isMasterAuth;
    }

    public void setIsRecommand(int isRecommand) {
        IsRecommand = isRecommand;
    }

    public void setIsTempleAuth(int isTempleAuth) {
        IsTempleAuth = isTempleAuth;
    }

    public void setIsThumb(int isThumb) {
        IsThumb = isThumb;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLon(double lon) {
        Lon = lon;
    }

    public void setMedias(List<MediasItemModel> medias) {
        Medias = medias;
    }

    public void setMemo(String memo) {
        Memo = memo;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setOrders(int orders) {
        Orders = orders;
    }

    public void setRId(String RId) {
        this.RId = RId;
    }

    public void setRealName(String realName) {
        RealName = realName;
    }

    public void setSex(int sex) {
        Sex = sex;
    }

    public void setShareObject(DynamicShareModel shareObject) {
        ShareObject = shareObject;
    }

    public void setSignFaith(String signFaith) {
        SignFaith = signFaith;
    }

    public void setTags(String tags) {
        Tags = tags;
    }

    public void setTopicContents(String topicContents) {
        TopicContents = topicContents;
    }

    public void setTopicId(int topicId) {
        TopicId = topicId;
    }

    public void setTotalComments(int totalComments) {
        TotalComments = totalComments;
    }

    public void setTotalGifts(int totalGifts) {
        TotalGifts = totalGifts;
    }

    public void setTotalReport(int totalReport) {
        TotalReport = totalReport;
    }

    public void setTotalShares(int totalShares) {
        TotalShares = totalShares;
    }

    public void setTotalThumbs(int totalThumbs) {
        TotalThumbs = totalThumbs;
    }

    public void setTypeId(int typeId) {
        TypeId = typeId;
    }

    public void setUpdateTime(String updateTime) {
        UpdateTime = updateTime;
    }

    public void setUserLevelId(int userLevelId) {
        UserLevelId = userLevelId;
    }
}
