/*
 * Describes one daily task entry: which task it is, its display name and icon, which page category
 * it links to, how much manure it gives, how many times it was done, and whether it is finished
 * and its reward collected.
 */
package britenex.buddha.entity;

public class DtoPeifuDayTaskBean {

	// 主键
	private int Id;
	// 是否完成，1：是，0：否
	private int IsFinish;
	// 图标
	private String LogoUrl;
	// 获得肥料数
	private int ManureNums;
	// 是否已经领取积分 0：否，1：是
	private int Status;
	// 完成次数
	private int Times;
	// 跳转目录分类编号为0表示跳转到消息页面，1：供花供水，5：讲座，6：智慧果，8：修行攻略，9：问答， 10：我，11：默认（吃斋祈福等）
	private int ToTypeId;
	// 当前任务编号，101：每日签到，102：视频切片，103：新闻咨询，104：每日提问，105：消息，106：阅读经典，201：吃斋祈福，301：奉献阶梯自定义
	private int TypeId;
	// 任务名称
	private String TypeName;
	public int getId() {
		return Id;
	}
	/**
	 * IsFinish and Status are separate flags, so a task can be finished with its reward not yet
	 * collected, which shows as IsFinish 1 with Status 0.
	 */
	public int getIsFinish() {
		return IsFinish;
	}
	public String getLogoUrl() {
		return LogoUrl;
	}
	public int getManureNums() {
		return ManureNums;
	}
	public int getStatus() {
		return Status;
	}
	public int getTimes() {
		return Times;
	}
	public int getToTypeId() {
		return ToTypeId;
	}
	public int getTypeId() {
		return TypeId;
	}
	public String getTypeName() {
		return TypeName;
	}
	public void setId(int id) {
		Id = id;
	}
	public void setIsFinish(int isFinish) {
		IsFinish = isFinish;
	}
	public void setLogoUrl(String logoUrl) {
		LogoUrl = logoUrl;
	}
	public void setManureNums(int manureNums) {
		ManureNums = manureNums;
	}
	public void setStatus(int status) {
		Status = status;
	}
	public void setTimes(int times) {
		Times = times;
	}
	public void setToTypeId(int toTypeId) {
		ToTypeId = toTypeId;
	}
	public void setTypeId(int typeId) {
		TypeId = typeId;
	}
	public void setTypeName(String typeName) {
		TypeName = typeName;
	}

}
