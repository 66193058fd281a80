/*
 * Describes one news entry: its text, author, type codes, visibility, times, counters and the list
 * of media items attached to it. ContentTypeId tells how Contents is encoded and NewsTypeId tells
 * what kind of entry it is, but this class only stores both codes and never interprets them. Each
 * accessor reads or writes a single field directly.
 */
package britenex.buddha.entity;

import java.util.List;

public class DtoNewsWithMediasBean  {

	// 作者
	private String Author;
	// 内容类型，1纯文本，2 html文本，3 markdown文本
	private int ContentTypeId;
	// 内容
	private String Contents;
	// 增加时间
	private String CreateTime;
	// 编号
	private int Id;
	// 显示  0不显示，1显示
	private int IsShow;
	// logo图片
	private String LogoUrl;
	// 媒体列表
	private List<DtoNewsMediaBean> Medias;
	// 新闻类型。1：新闻（连载），2：切片，3：短视频，4：直播视频，5：线下活动，6：动态，7：公告，8：问答，9：法会，11：视频
	private int NewsTypeId;
	// 发布时间
	private String PubTime;
	// 标题
	private String Title;
	// 点击量
	private int TotalClick;
	// 评论数量
	private int TotalComment;
	// 赞数量
	private int TotalThumb;
	public String getAuthor() {
		return Author;
	}
	public int getContentTypeId() {
		return ContentTypeId;
	}
	public String getContents() {
		return Contents;
	}
	public String getCreateTime() {
		return CreateTime;
	}
	public int getId() {
		return Id;
	}
	public int getIsShow() {
		return IsShow;
	}
	public String getLogoUrl() {
		return LogoUrl;
	}
	/**
	 * Returns the stored list itself, which is null until setMedias is called; nothing here links
	 * each element's NewsId to this entry's Id.
	 */
	public List<DtoNewsMediaBean> getMedias() {
		return Medias;
	}
	public int getNewsTypeId() {
		return NewsTypeId;
	}
	public String getPubTime() {
		return PubTime;
	}
	public String getTitle() {
		return Title;
	}
	/**
	 * The three Total counters are plain ints set from outside; clicking, commenting or liking
	 * does not update them here.
	 */
	public int getTotalClick() {
		return TotalClick;
	}
	public int getTotalComment() {
		return TotalComment;
	}
	public int getTotalThumb() {
		return TotalThumb;
	}
	public void setAuthor(String author) {
		Author = author;
	}
	public void setContentTypeId(int contentTypeId) {
		ContentTypeId = contentTypeId;
	}
	public void setContents(String contents) {
		Contents = contents;
	}
	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}
	public void setId(int id) {
		Id = id;
	}
	public void setIsShow(int isShow) {
		IsShow = isShow;
	}
	public void setLogoUrl(String logoUrl) {
		LogoUrl = logoUrl;
	}
	public void setMedias(List<DtoNewsMediaBean> medias) {
		Medias = medias;
	}
	public void setNewsTypeId(int newsTypeId) {
		NewsTypeId = newsTypeId;
	}
	public void setPubTime(String pubTime) {
		PubTime = pubTime;
	}
	public void setTitle(String title) {
		Title = title;
	}
	public void setTotalClick(int totalClick) {
		TotalClick = totalClick;
	}
	public void setTotalComment(int totalComment) {
		TotalComment = totalComment;
	}
	public void setTotalThumb(int totalThumb) {
		TotalThumb = totalThumb;
	}


}
