/*
 * Serializable data holder for one item in a dynamic list. It carries author profile fields,
 * content and tags, location, counters for comments, gifts and thumbs, int-coded flags, an
 * optional share object, and lists of comments, media and themes. Comments and Medias start as
 * empty ArrayLists, so they can be iterated without a null check until a setter replaces them.
 * Address, themeModels and Comments are public; the other fields are private behind getters and
 * setters. To serialize a populated item, every object it reaches must be Serializable, including
 * list elements and the share object; otherwise writeObject throws NotSerializableException.
 */
package britenex.buddha.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 动态列表
 *
 */
public class UserDynamicListModel implements Serializable {
    /**
     * Address :
     * CityId : 0
     * Code :
     * Contents :
     * CreateTime :
     * FaceImageCode :
     * Id : 3
     * IsDel : 0
     * IsMaster : 0
     * IsMasterAuth : 0
     * IsTempleAuth : 0
     * IsThumb : 0
     * Lat : 0.0
     * Lon : 0.0
     * Memo :
     * Name :
     * Orders : 0
     * RId :
     * RealName :
     * Sex : 0
     * SignFaith :
     * Tags :
     * TopicContents :
     * TopicId : 0
     * TotalComments : 0
     * TotalGifts : 0
     * TotalThumbs : 4
     * TypeId : 0
     * UpdateTime :
     * Comments : []
     * Medias : []
     * themeModels:[]
     * ShareObject 分享对象
     */

    public String Address;
    /**
     * themeModels has no getter or setter and starts null, so code that reads it must check for
     * null.
     */
    public List<ThemeModel> themeModels;
    /**
     * Starts as an empty list. setComments can replace it with any list, including null, after
     * which getComments returns null.
     */
    public List<DynamicReplyItemModel> Comments = new ArrayList<>();
    /**
     * CityId is held as a String, although the doc comment's sample shows it as 0.
     */
    private String CityId;
    private String Code;
    private String Contents;
    private String CreateTime;
    private String FaceImageCode;
    private int Id;//动态主键id
    private int IsDel;
    private int IsMaster;
    private int IsMasterAuth;// 是法师或者居士的
    private int IsTempleAuth; //是否寺院认证
    private int IsThumb;// 当前用户是否已对动态点赞
    private double lat;
    private double Lon;
    private String Memo;
    private String Name;
    private int Orders;
    private String RId;
    private String RealName;
    private int Sex;
    /**
     * Stays null until setShareObject is called.
     */
    private DynamicShareModel ShareObject;//分享对象
    private String SignFaith;
    private String Tags;
    private String TopicContents;
    private int TopicId;//话题id  不为0是话题动态
    private int TotalComments;// 评论数
    private int TotalGifts;
    private int TotalThumbs; //点赞数
    private int TypeId; // 默认0  1 是佛陀说法
    private String UpdateTime;
    /**
     * Like Comments, Medias starts empty and is replaced as a whole by setMedias rather than
     * merged.
     */
    private List<MediasItemModel> Medias = new ArrayList<>();

    public String getAddress() {
        return Address;
    }

    public String getCityId() {
        return CityId;
    }

    public String getCode() {
        return Code;
    }

    /**
     * Returns the stored list itself rather than a copy, so a caller's add or remove changes this
     * item's comments.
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

    public int getIsTempleAuth() {
        return IsTempleAuth;
    }

    /**
     * setIsThumb does not touch TotalThumbs. The flag and the count are set independently, so
     * changing one leaves the other as it was.
     */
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
     * Returns the live list; changes made through it show up in this object and in anything else
     * holding the same reference.
     */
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

    public int getTotalThumbs() {
        return TotalThumbs;
    }

    public int getTypeId() {
        return TypeId;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public void setAddress(String Address) {
        this.Address = Address;
    }

    public void setCityId(String CityId) {
        this.CityId = CityId;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    /**
     * Stores the given reference, so later changes the caller makes to that list show through
     * here; null is accepted.
     */
    public void setComments(List<DynamicReplyItemModel> Comments) {
        this.Comments = Comments;
    }

    public void setContents(String Contents) {
        this.Contents = Contents;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public void setFaceImageCode(String FaceImageCode) {
        this.FaceImageCode = FaceImageCode;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public void setIsDel(int IsDel) {
        this.IsDel = IsDel;
    }

    public void setIsMaster(int IsMaster) {
        this.IsMaster = IsMaster;
    }

    public void setIsMasterAuth(int IsMasterAuth) {
        this.IsMasterAuth = IsMasterAuth;
    }

    public void setIsTempleAuth(int IsTempleAuth) {
        this.IsTempleAuth = IsTempleAuth;
    }

    public void setIsThumb(int IsThumb) {
        this.IsThumb = IsThumb;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLon(double Lon) {
        this.Lon = Lon;
    }

    /**
     * Keeps the caller's list rather than copying it, the same way setComments does.
     */
    public void setMedias(List<MediasItemModel> Medias) {
        this.Medias = Medias;
    }

    public void setMemo(String Memo) {
        this.Memo = Memo;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public void setOrders(int Orders) {
        this.Orders = Orders;
    }

    public void setRId(String RId) {
        this.RId = RId;
    }

    public void setRealName(String RealName) {
        this.RealName = RealName;
    }

    public void setSex(int Sex) {
        this.Sex = Sex;
    }

    public void setShareObject(DynamicShareModel ShareObject) {
        this.ShareObject = ShareObject;
    }

    public void setSignFaith(String SignFaith) {
        this.SignFaith = SignFaith;
    }

    public void setTags(String Tags) {
        this.Tags = Tags;
    }

    public void setTopicContents(String TopicContents) {
        this.TopicContents = TopicContents;
    }

    public void setTopicId(int TopicId) {
        this.TopicId = TopicId;
    }

    /**
     * Independent of the Comments list. Nothing here keeps the count equal to the list size; for
     * example, a total of 12 can sit alongside 3 loaded comments.
     */
    public void setTotalComments(int TotalComments) {
        this.TotalComments = TotalComments;
    }

    public void setTotalGifts(int TotalGifts) {
        this.TotalGifts = TotalGifts;
    }

    public void setTotalThumbs(int TotalThumbs) {
        this.TotalThumbs = TotalThumbs;
    }

    public void setTypeId(int TypeId) {
        this.TypeId = TypeId;
    }

    public void setUpdateTime(String UpdateTime) {
        this.UpdateTime = UpdateTime;
    }
}
