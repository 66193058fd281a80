/*
 * Links a prize id to a lottery ticket id under its own id. As in PrizeInfoBean, each setter
 * returns this, so one chained expression can fill a whole record.
 */
package britenex.buddha.entity;

import java.io.Serializable;

public class PrizeListBean implements Serializable {
	private int Id;
	
	private int LotteryTicketId;
	
	private int PrizeId;
	
	

	public int getId() {
		return Id;
	}

	public int getLotteryTicketId() {
		return LotteryTicketId;
	}

	
	public int getPrizeId() {
		return PrizeId;
	}

	public PrizeListBean setId(int id) {
		Id = id;
		return this;
	}

	public PrizeListBean setLotteryTicketId(int lotteryTicketId) {
		LotteryTicketId = lotteryTicketId;
		return this;
	}

	public PrizeListBean setPrizeId(int prizeId) {
		PrizeId = prizeId;
		return this;
	}

	
}
