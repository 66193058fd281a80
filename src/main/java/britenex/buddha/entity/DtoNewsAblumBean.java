/*
 * Describes one photo album entry: title, text, cover picture, image count, ordering, category,
 * review status, completion flag, and create and edit times. All fields are plain values set and
 * read through direct accessors.
 */
package britenex.buddha.entity;

import java.io.Serializable;

/**
 * Serializable works here because every field is a String or int; adding a field of a
 * non-serializable type would make serialization of an instance fail.
 */
public class DtoNewsAblumBean implements Serializable {

	// 内容
	private String Contents;
	// 发布时间
	private String CreateTime;
	// 图册编号
	private int Id;
	// 够集齐完成所有图集，0：未完成，1：已完成
	private int IsFinish;
	// 图片数量
	private int Nums;
	// 顺序
	private int Orders;
	// 封面图
	private String PicUrl;
	// 状态，0:待审批 1:已审批 2：审批不通过
	private int Status;
	// 标题
	private String Title;
	// 分类编号
	private int TypeId;
	// 编辑时间
	private String UpdateTime;
	public String getContents() {
		return Contents;
	}
	public String getCreateTime() {
		return CreateTime;
	}
	public int getId() {
		return Id;
	}
	public int getIsFinish() {
		return IsFinish;
	}

	public int getNums() {
		return Nums;
	}

	public int getOrders() {
		return Orders;
	}

	public String getPicUrl() {
		return PicUrl;
	}

	public int getStatus() {
		return Status;
	}
	public String getTitle() {
		return Title;
	}
	public int getTypeId() {
		return TypeId;
	}
	public String getUpdateTime() {
		return UpdateTime;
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
	public void setIsFinish(int isFinish) {
		IsFinish = isFinish;
	}
	public void setNums(int nums) {
		Nums = nums;
	}
	public void setOrders(int orders) {
		Orders = orders;
	}
	public void setPicUrl(String picUrl) {
		PicUrl = picUrl;
	}
	/**
	 * Status values 0, 1 and 2 are documented on the field but not enforced; this setter stores
	 * any int.
	 */
	public void setStatus(int status) {
		Status = status;
	}
	public void setTitle(String title) {
		Title = title;
	}
	public void setTypeId(int typeId) {
		TypeId = typeId;
	}
	public void setUpdateTime(String updateTime) {
		UpdateTime = updateTime;
	}
	
}
