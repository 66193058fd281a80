/*
 * Describes one media item attached to a news entry through NewsId, with its display order,
 * visibility flag, caption and three picture URLs of different sizes. All members are plain field
 * accessors with no checks or defaults, so strings that are never set stay null and ints stay 0.
 */
package britenex.buddha.entity;

public class DtoNewsMediaBean  {

	// 简介
	private String Description;
	// 媒体编号
	private int Id;
	// 是否显示，0：否，1：是
	private int IsShow;
	// 新闻咨询编号
	private int NewsId;
	// 顺序号
	private int Orders;
	// 媒体原图（图片显示原始尺寸，视频和音频显示原始尺寸，图册图片显示原始尺寸）
	private String PicOriginalUrl;
	// 媒体图（图片显示压缩尺寸，图册显示标准图，如果视频或音频，显示静态图）
	private String PicUrl;
	// 缩略图
	private String ThumbnailUrl;
	public String getDescription() {
		return Description;
	}
	public int getId() {
		return Id;
	}
	public int getIsShow() {
		return IsShow;
	}
	public int getNewsId() {
		return NewsId;
	}
	/**
	 * Orders is only stored; this class does not sort anything by it.
	 */
	public int getOrders() {
		return Orders;
	}
	public String getPicOriginalUrl() {
		return PicOriginalUrl;
	}
	public String getPicUrl() {
		return PicUrl;
	}
	public String getThumbnailUrl() {
		return ThumbnailUrl;
	}
	public void setDescription(String description) {
		Description = description;
	}
	public void setId(int id) {
		Id = id;
	}
	public void setIsShow(int isShow) {
		IsShow = isShow;
	}
	public void setNewsId(int newsId) {
		NewsId = newsId;
	}
	public void setOrders(int orders) {
		Orders = orders;
	}
	public void setPicOriginalUrl(String picOriginalUrl) {
		PicOriginalUrl = picOriginalUrl;
	}
	public void setPicUrl(String picUrl) {
		PicUrl = picUrl;
	}
	public void setThumbnailUrl(String thumbnailUrl) {
		ThumbnailUrl = thumbnailUrl;
	}


}
