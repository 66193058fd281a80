/*
 * Holds one merit change record (id, owning user, signed merit value, description and time), plus
 * whatever fields DtoUserSimple supplies through inheritance. Each accessor reads or writes one
 * field directly, with no checks.
 */
package britenex.buddha.entity;

public class DtoMeritDetailBean extends DtoUserSimple {

	// 描述
	private String Description;
	// 编号
	private int Id;
	// 发生时间
	private String InitTime;
	// 功德值 (+: 获得, -：消费)
	private int MeritValue;
	// 用户编号
	private int UserId;

	public String getDescription() {
		return Description;
	}

	public int getId() {
		return Id;
	}

	public String getInitTime() {
		return InitTime;
	}

	/**
	 * Returns the value exactly as stored; its sign is not changed, so a spending entry stays
	 * negative.
	 */
	public int getMeritValue() {
		return MeritValue;
	}

	public int getUserId() {
		return UserId;
	}

	public void setDescription(String description) {
		Description = description;
	}

	public void setId(int id) {
		Id = id;
	}

	public void setInitTime(String initTime) {
		InitTime = initTime;
	}

	public void setMeritValue(int meritValue) {
		MeritValue = meritValue;
	}

	public void setUserId(int userId) {
		UserId = userId;
	}

}
