/*
 * Holds one coupon as plain serializable fields: its type and source ids, a day count for its
 * value, the coupon code, a status and four time stamps kept as strings. There is no logic or
 * validation: each setter stores the value as given and each getter returns it.
 */
package britenex.buddha.entity;

import java.io.Serializable;

public class LightCouponBean implements Serializable {
	/**
	 * Get: 优惠券类型
	 */
	private int TypeId;
	/**
	 * Get: 优惠券来源对应类型的数据ID
	 */
	private int FromTypeId;

	/**
	 * Get: 优惠券来源data对应的优惠Id
	 */
	private int FromLightOfferId;
	/**
	 * Get: 对应优惠券价值的数值
	 */
	private int Days;
	/**
	 * Get: 优惠码,或兑换码
	 */
	private String CouponNo;
	/**
	 * Get: 优惠券获取时间
	 */
	private String GetTime;
	/**
	 * Get: 优惠券有效期
	 */
	private String ExpireTime;
	/**
	 * Get: 优惠券使用时间
	 */
	private String UseTime;
	/**
	 * Get: 优惠券状态
	 */
	private int Status;
	/**
	 * Get: 优惠券赠送时间
	 */
	private String SendTime;

	/**
	 * Has no comment or constraint here; like the other ints it is 0 until setId is called.
	 */
	private int Id;

	public String getCouponNo() {
		return CouponNo;
	}

	public int getDays() {
		return Days;
	}

	/**
	 * The expiry, get, use and send times are raw strings, so comparing them with a clock needs
	 * parsing outside this class.
	 */
	public String getExpireTime() {
		return ExpireTime;
	}

	public int getFromLightOfferId() {
		return FromLightOfferId;
	}

	public int getFromTypeId() {
		return FromTypeId;
	}

	public String getGetTime() {
		return GetTime;
	}

	public int getId() {
		return Id;
	}

	public String getSendTime() {
		return SendTime;
	}

	public int getStatus() {
		return Status;
	}

	public int getTypeId() {
		return TypeId;
	}

	public String getUseTime() {
		return UseTime;
	}

	public void setCouponNo(String couponNo) {
		CouponNo = couponNo;
	}

	public void setDays(int days) {
		Days = days;
	}

	public void setExpireTime(String expireTime) {
		ExpireTime = expireTime;
	}

	public void setFromLightOfferId(int fromLightOfferId) {
		FromLightOfferId = fromLightOfferId;
	}

	public void setFromTypeId(int fromTypeId) {
		FromTypeId = fromTypeId;
	}

	public void setGetTime(String getTime) {
		GetTime = getTime;
	}

	public void setId(int id) {
		Id = id;
	}

	public void setSendTime(String sendTime) {
		SendTime = sendTime;
	}

	public void setStatus(int status) {
		Status = status;
	}

	public void setTypeId(int typeId) {
		TypeId = typeId;
	}

	public void setUseTime(String useTime) {
		UseTime = useTime;
	}
}
