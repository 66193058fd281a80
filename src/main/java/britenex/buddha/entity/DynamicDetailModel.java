/*
 * Holds the full data for one item: author fields, text, location, counters, flags, media,
 * comments and an optional shared object. The getters and setters read and write the fields
 * directly, and Address and Comments are also public, so they can be reached either way. Comments
 * and Medias start as empty lists and BestCommentNums starts at 0, while ShareObject, themeModels
 * and all Strings start null. Nothing keeps the counters in step with the list sizes, so
 * TotalComments need not equal Comments.size().
 */
package britenex.buddha.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DynamicDetailModel implements Serializable {

	/**
	 * Public, and also wrapped by getAddress and setAddress, which touch this same field.
	 */
	public String Address;
	/**
	 * A String here, not an int as in DtoUserSimple, so values from the two classes need
	 * converting before they are compared.
	 */
	private String CityId;
	private String Code;
	private String Contents;
	private String CreateTime;
	private String FaceImageCode;
	private int Id;
	private int IsCanComment;
	private int IsDel;
	private int IsFollow;
	private int IsThumb;
	/**
	 * Lon is capitalized and lat is not, but the accessors are getLon/setLon and getLat/setLat, so
	 * callers see matching names.
	 */
	private double Lon;
	private double lat;
	private String Memo;
	private String Name;
	private int Orders;
	private String RId;
	private String RealName;
	private int Sex;
	private String SignFaith;
	private String Tags;
	private int TopicId;
	private int TotalComments;
	private int TotalGifts;
	private int TotalThumbs;
	private int TypeId;
	private String UpdateTime;
	private int UserLevelId;
	/**
	 * Paired with TopicId but set separately, and nothing here keeps the two consistent.
	 */
	private String TopicContents;
	//分享对象
	private DynamicShareModel ShareObject;
	/**
	 * Public and initialized empty. getComments returns this same list, so items added through
	 * either the getter or the field change this object.
	 */
	public List<DynamicCommentItemModel> Comments = new ArrayList<>();
	/**
	 * Public with no accessor and no initializer, so it is null until assigned directly.
	 */
	public List<ThemeModel> themeModels;

	//最佳评论数量
	private int BestCommentNums = 0;
	/**
	 * Starts empty, so getMedias is non-null by default. setMedias replaces the list, and passing
	 * null makes later getMedias calls return null.
	 */
	private List<MediasItemModel> Medias = new ArrayList<>();
	/**
	 * Three int flags with no range checks, set only through their setters.
	 */
	private int IsMaster;
	private int IsMasterAuth;
	private int IsTempleAuth;

	public String getAddress() {
		return Address;
	}

	public int getBestCommentNums() {
		return BestCommentNums;
	}

	public String getCityId() {
		return CityId;
	}

	public String getCode() {
		return Code;
	}


	public List<DynamicCommentItemModel> getComments() {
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

	public int getIsCanComment() {
		return IsCanComment;
	}

	public int getIsDel() {
		return IsDel;
	}

	public int getIsFollow() {
		return IsFollow;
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

	public int getIsThumb() {
		return IsThumb;
	}

	public double getLat() { return lat; }

	public double getLon() {
		return Lon;
	}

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

	public int getUserLevelId() {
		return UserLevelId;
	}

	public void setAddress(String Address) {
		this.Address = Address;
	}

	/**
	 * Sets the count only; it is not tied to the size of Comments.
	 */
	public void setBestCommentNums(int bestCommentNums) {
		BestCommentNums = bestCommentNums;
	}

	public void setCityId(String CityId) {
		this.CityId = CityId;
	}

	public void setCode(String Code) {
		this.Code = Code;
	}

	/**
	 * Replaces the whole list, including the empty one made at construction. Passing null here
	 * makes getComments return null.
	 */
	public void setComments(List<DynamicCommentItemModel> comments) {
		Comments = comments;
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

	public void setIsCanComment(int IsCanComment) {
		this.IsCanComment = IsCanComment;
	}

	public void setIsDel(int IsDel) {
		this.IsDel = IsDel;
	}

	public void setIsFollow(int IsFollow) {
		this.IsFollow = IsFollow;
	}

	public void setIsMaster(int isMaster) {
		IsMaster = isMaster;
	}

	public void setIsMasterAuth(int isMasterAuth) {
		IsMasterAuth = isMasterAuth;
	}

	public void setIsTempleAuth(int isTempleAuth) {
		IsTempleAuth = isTempleAuth;
	}

	public void setIsThumb(int IsThumb) {
		this.IsThumb = IsThumb;
	}

	public void setLat(double lat) { this.lat = lat; }

	public void setLon(double Lon) {
		this.Lon = Lon;
	}

	public void setMedias(List<MediasItemModel> medias) {
		Medias = medias;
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

	/**
	 * May hold null, and nothing in this class checks whether a shared object is present.
	 */
	public void setShareObject(DynamicShareModel shareObject) {
		ShareObject = shareObject;
	}

	public void setSignFaith(String SignFaith) {
		this.SignFaith = SignFaith;
	}

	public void setTags(String Tags) {
		this.Tags = Tags;
	}

	public void setTopicContents(String topicContents) {
		TopicContents = topicContents;
	}

	public void setTopicId(int TopicId) {
		this.TopicId = TopicId;
	}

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

	public void setUserLevelId(int userLevelId) {
		UserLevelId = userLevelId;
	}
}
