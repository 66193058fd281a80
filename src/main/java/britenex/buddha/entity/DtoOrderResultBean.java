/*
 * Carries the result of placing an order: its numeric id and order number string, a memo, the
 * participation-coin charge, one extra related id, and a result code with a message. Success or
 * failure is read from OrderResultCode and OrderResultMsg; this class holds no rule for which
 * codes mean success.
 */
package britenex.buddha.entity;

public class DtoOrderResultBean {

	// 支付参与币
	private int CharegeMoney;
	// 订单编号
	private int OrderId;
	// 订单描述
	private String OrderMemo;
	// 订单号
	private String OrderNo;
	// 操作结果码
	private int OrderResultCode;
	// 操作提示
	private String OrderResultMsg;
	// 订单的其他编号
	private int OtherId;
	public int getCharegeMoney() {
		return CharegeMoney;
	}
	public int getOrderId() {
		return OrderId;
	}
	public String getOrderMemo() {
		return OrderMemo;
	}
	public String getOrderNo() {
		return OrderNo;
	}
	public int getOrderResultCode() {
		return OrderResultCode;
	}
	public String getOrderResultMsg() {
		return OrderResultMsg;
	}
	public int getOtherId() {
		return OtherId;
	}
	public void setCharegeMoney(int charegeMoney) {
		CharegeMoney = charegeMoney;
	}
	public void setOrderId(int orderId) {
		OrderId = orderId;
	}
	public void setOrderMemo(String orderMemo) {
		OrderMemo = orderMemo;
	}
	public void setOrderNo(String orderNo) {
		OrderNo = orderNo;
	}
	public void setOrderResultCode(int orderResultCode) {
		OrderResultCode = orderResultCode;
	}
	public void setOrderResultMsg(String orderResultMsg) {
		OrderResultMsg = orderResultMsg;
	}
	public void setOtherId(int otherId) {
		OtherId = otherId;
	}

}
