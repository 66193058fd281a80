/*
 * Carries the outcome of a merit operation: a success flag, an operation serial number and a merit
 * amount whose meaning depends on whether a sign-in happened.
 */
package britenex.buddha.entity;

public class DtoMeritResult {
	// 功德值（正常情况下是变更的额度；如果当天签到成功，此处为负值，表示已经领取的功德）
	private int MeritValue;
	// 操作编号（如果存在签到行为，则是签到流水号；否则是功德消费流水号）
	private int OpId;
	// 签到成功
	private boolean Status;

	public int getMeritValue() {
		return MeritValue;
	}

	public int getOpId() {
		return OpId;
	}

	public boolean isStatus() {
		return Status;
	}

	public void setMeritValue(int meritValue) {
		MeritValue = meritValue;
	}

	public void setOpId(int opId) {
		OpId = opId;
	}

	public void setStatus(boolean status) {
		Status = status;
	}

}
