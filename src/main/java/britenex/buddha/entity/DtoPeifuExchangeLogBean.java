/*
 * Records one past exchange: which item, its name and picture, how many were taken, how much fruit
 * was spent, a memo and when it happened.
 */
package britenex.buddha.entity;

public class DtoPeifuExchangeLogBean {

	// 创建时间
	private String CreateTime;
	// 消耗果实数
	private int FruitNums;
	// 编号
	private int Id;
	// 兑换物编号
	private int ItemId;
	// 兑换物名称
	private String ItemName;
	// 备注
	private String Memo;
	// 兑换数量
	private int Nums;
	// 兑换物图片
	private String PicUrl;
	public String getCreateTime() {
		return CreateTime;
	}
	/**
	 * FruitNums is stored as given; nothing here derives it from Nums or links ItemId to an item
	 * bean.
	 */
	public int getFruitNums() {
		return FruitNums;
	}
	public int getId() {
		return Id;
	}
	public int getItemId() {
		return ItemId;
	}
	public String getItemName() {
		return ItemName;
	}
	public String getMemo() {
		return Memo;
	}
	public int getNums() {
		return Nums;
	}
	public String getPicUrl() {
		return PicUrl;
	}
	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}
	public void setFruitNums(int fruitNums) {
		FruitNums = fruitNums;
	}
	public void setId(int id) {
		Id = id;
	}
	public void setItemId(int itemId) {
		ItemId = itemId;
	}
	public void setItemName(String itemName) {
		ItemName = itemName;
	}
	public void setMemo(String memo) {
		Memo = memo;
	}
	public void setNums(int nums) {
		Nums = nums;
	}
	public void setPicUrl(String picUrl) {
		PicUrl = picUrl;
	}

}
