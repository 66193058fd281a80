/*
 * Describes one item that can be exchanged for fruit, with its name, description, picture, fruit
 * price, the number of times it has already been exchanged, and a status code.
 */
package britenex.buddha.entity;

public class DtoPeifuExchangeItemBean {

	// 兑换次数
	private int ExchangeTimes;
	// 编号
	private int Id;
	// 兑换物名称
	private String ItemName;
	// 兑换物描述
	private String Memo;
	// 兑换物图片
	private String PicUrl;
	// 兑换所需果实数
	private int RequireFruitNums;
	// 状态，0：新增，1：更新
	private int Status;
	// 显示的兑换数
	private int ExchangeNumber = 0;
	/**
	 * ExchangeNumber starts at 0 and is kept apart from ExchangeTimes, so a displayed quantity can
	 * change without touching the stored exchange count.
	 */
	public int getExchangeNumber() {
		return ExchangeNumber;
	}
	public int getExchangeTimes() {
		return ExchangeTimes;
	}
	public int getId() {
		return Id;
	}
	public String getItemName() {
		return ItemName;
	}
	public String getMemo() {
		return Memo;
	}
	public String getPicUrl() {
		return PicUrl;
	}
	/**
	 * RequireFruitNums is only stored; no comparison with a user's available fruit happens here.
	 */
	public int getRequireFruitNums() {
		return RequireFruitNums;
	}
	public int getStatus() {
		return Status;
	}
	public void setExchangeNumber(int exchangeNumber) {
		ExchangeNumber = exchangeNumber;
	}
	public void setExchangeTimes(int exchangeTimes) {
		ExchangeTimes = exchangeTimes;
	}
	public void setId(int id) {
		Id = id;
	}
	public void setItemName(String itemName) {
		ItemName = itemName;
	}
	public void setMemo(String memo) {
		Memo = memo;
	}
	public void setPicUrl(String picUrl) {
		PicUrl = picUrl;
	}
	public void setRequireFruitNums(int requireFruitNums) {
		RequireFruitNums = requireFruitNums;
	}
	public void setStatus(int status) {
		Status = status;
	}

}
