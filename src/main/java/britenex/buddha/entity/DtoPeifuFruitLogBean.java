/*
 * Records one change to a user's fruit count, with its time, memo, type id and a status code
 * saying whether fruit was added, spent or settled.
 */
package britenex.buddha.entity;

public class DtoPeifuFruitLogBean {

	// 发生时间
	private String CreateTime;
	// 编号
	private int Id;
	// 备注
	private String Memo;
	// 修改数量
	private int Nums;
	// 状态，1：增加，2：消耗，3：结算
	private int Status;
	// 类型编号
	private int TypeId;
	public String getCreateTime() {
		return CreateTime;
	}
	public int getId() {
		return Id;
	}
	public String getMemo() {
		return Memo;
	}
	/**
	 * Nums is a plain int; nothing here decides whether a spend is stored as a positive count with
	 * Status 2 or as a negative number.
	 */
	public int getNums() {
		return Nums;
	}
	public int getStatus() {
		return Status;
	}
	public int getTypeId() {
		return TypeId;
	}
	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}
	public void setId(int id) {
		Id = id;
	}
	public void setMemo(String memo) {
		Memo = memo;
	}
	public void setNums(int nums) {
		Nums = nums;
	}
	public void setStatus(int status) {
		Status = status;
	}
	public void setTypeId(int typeId) {
		TypeId = typeId;
	}

}
