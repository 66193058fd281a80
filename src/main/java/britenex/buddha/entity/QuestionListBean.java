/*
 * Carries one question entry as plain fields with getters and void setters. Text fields hold
 * author, contents, creation time, logo address, title and type name; int fields hold id, click
 * count, two flags and type id. No setter checks its input, so any value, including a null string,
 * is stored as given.
 */
package britenex.buddha.entity;

import java.io.Serializable;

public class QuestionListBean implements Serializable {

	private String Author;
	private String Contents;
	private String CreateTime;
	private int Id;
	/**
	 * IsShow and IsTop are ints, not booleans, so callers compare them against numbers.
	 * QuestionTypeBean differs here, because its IsShow is a boolean.
	 */
	private int IsShow;
	private int IsTop;
	private String LogoUrl;
	private String Title;
	private int TotalClick;
	private int TypeId;
	private String TypeName;
	public String getAuthor() {
		return Author;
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
	public int getIsTop() {
		return IsTop;
	}
	public String getLogoUrl() {
		return LogoUrl;
	}
	public String getTitle() {
		return Title;
	}
	public int getTotalClick() {
		return TotalClick;
	}
	public int getTypeId() {
		return TypeId;
	}
	public String getTypeName() {
		return TypeName;
	}
	public void setAuthor(String author) {
		Author = author;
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
	public void setIsTop(int isTop) {
		IsTop = isTop;
	}
	public void setLogoUrl(String logoUrl) {
		LogoUrl = logoUrl;
	}
	public void setTitle(String title) {
		Title = title;
	}
	public void setTotalClick(int totalClick) {
		TotalClick = totalClick;
	}
	public void setTypeId(int typeId) {
		TypeId = typeId;
	}
	public void setTypeName(String typeName) {
		TypeName = typeName;
	}

	
}
