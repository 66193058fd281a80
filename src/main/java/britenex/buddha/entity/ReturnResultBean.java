/*
 * Holds a result code and message together with a consume id, money amount, type id and merit
 * value. Each setter returns this, so a result can be built in one chained expression. toString
 * prints all six fields.
 */
package britenex.buddha.entity;

public class ReturnResultBean {

	private int ConsumeId;
    /**
     * ConsumeMoney and MeritValue are ints, so they can't hold fractional amounts.
     */
    private int ConsumeMoney;
    private int ConsumeTypeId;
    private int MeritValue;
    private int ResultCode;
    private String ResultMsg;
	public int getConsumeId() {
		return ConsumeId;
	}
	public int getConsumeMoney() {
		return ConsumeMoney;
	}
	public int getConsumeTypeId() {
		return ConsumeTypeId;
	}
	public int getMeritValue() {
		return MeritValue;
	}
	public int getResultCode() {
		return ResultCode;
	}
	public String getResultMsg() {
		return ResultMsg;
	}
	public ReturnResultBean setConsumeId(int consumeId) {
		ConsumeId = consumeId;
		return this;
	}
	public ReturnResultBean setConsumeMoney(int consumeMoney) {
		ConsumeMoney = consumeMoney;
		return this;
	}
	public ReturnResultBean setConsumeTypeId(int consumeTypeId) {
		ConsumeTypeId = consumeTypeId;
		return this;
	}
	public ReturnResultBean setMeritValue(int meritValue) {
		MeritValue = meritValue;
		return this;
	}
	public ReturnResultBean setResultCode(int resultCode) {
		ResultCode = resultCode;
		return this;
	}
	public ReturnResultBean setResultMsg(String resultMsg) {
		ResultMsg = resultMsg;
		return this;
	}
	@Override
	public String toString() {
		return "ReturnResultBean{" +
				"ConsumeId=" + ConsumeId +
				", ResultCode=" + ResultCode +
				", ConsumeMoney=" + ConsumeMoney +
				", MeritValue=" + MeritValue +
				", ConsumeTypeId=" + ConsumeTypeId +
				", ResultMsg=" + ResultMsg +
				'}';
	}
}
