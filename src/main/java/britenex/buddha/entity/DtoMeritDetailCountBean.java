/*
 * Groups merit detail records under one date and user, together with a merit total; nothing here
 * computes that total from the list, so the two are set independently by whoever fills the bean.
 */
package britenex.buddha.entity;

import java.util.List;

public class DtoMeritDetailCountBean  {

	// 日期
	private String CountDate;
	// 明细列表
	private List<DtoMeritDetailBean> ListDetail;
	// 功德值
	private int MeritValue;
	// 用户编号
	private int UserId;

	public String getCountDate() {
		return CountDate;
	}

	public List<DtoMeritDetailBean> getListDetail() {
		return ListDetail;
	}

	public int getMeritValue() {
		return MeritValue;
	}

	public int getUserId() {
		return UserId;
	}

	public void setCountDate(String countDate) {
		CountDate = countDate;
	}

	/**
	 * Stores the given list reference without copying it, so later changes to that list show
	 * through getListDetail.
	 */
	public void setListDetail(List<DtoMeritDetailBean> listDetail) {
		ListDetail = listDetail;
	}

	public void setMeritValue(int meritValue) {
		MeritValue = meritValue;
	}

	public void setUserId(int userId) {
		UserId = userId;
	}

}
