/*
 * Describes a question category with a background picture, a description, an id, a name, a sort
 * order and a visibility flag, each with a plain getter and setter.
 */
package britenex.buddha.entity;

import java.io.Serializable;

public class QuestionTypeBean implements Serializable {

	private String BgUrl;
	private String Descriptions;
	private int Id;
	private boolean IsShow;
	private String Name;
	private int Orders;
	public String getBgUrl() {
		return BgUrl;
	}
	public String getDescriptions() {
		return Descriptions;
	}
	public int getId() {
		return Id;
	}
	public String getName() {
		return Name;
	}
	public int getOrders() {
		return Orders;
	}
	/**
	 * The boolean IsShow is read through isShow and written through setShow, not through getIsShow
	 * or setIsShow.
	 */
	public boolean isShow() {
		return IsShow;
	}
	public void setBgUrl(String bgUrl) {
		BgUrl = bgUrl;
	}
	public void setDescriptions(String descriptions) {
		Descriptions = descriptions;
	}
	public void setId(int id) {
		Id = id;
	}
	public void setName(String name) {
		Name = name;
	}
	public void setOrders(int orders) {
		Orders = orders;
	}
	public void setShow(boolean isShow) {
		IsShow = isShow;
	}
}
