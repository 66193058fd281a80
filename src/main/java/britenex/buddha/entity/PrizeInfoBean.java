/*
 * Holds one prize record as four plain fields: an id, an ordering number, a picture address and a
 * type id. Each setter returns the same object, so calls can chain in one expression.
 */
package britenex.buddha.entity;

import java.io.Serializable;

public class PrizeInfoBean implements Serializable {

	private int Id;
	private int Orders;
	private String PicUrl;
	private int TypeId;
	public int getId() {
		return Id;
	}
	public int getOrders() {
		return Orders;
	}
	public String getPicUrl() {
		return PicUrl;
	}
	public int getTypeId() {
		return TypeId;
	}
	public PrizeInfoBean setId(int id) {
		Id = id;
		return this;
	}
	public PrizeInfoBean setOrders(int orders) {
		Orders = orders;
		return this;
	}
	public PrizeInfoBean setPicUrl(String picUrl) {
		PicUrl = picUrl;
		return this;
	}
	public PrizeInfoBean setTypeId(int typeId) {
		TypeId = typeId;
		return this;
	}

	

	
}
