/*
 * Serializable page of AA collection records for one promoter: the total number of records, the
 * number in this reply and a list of per-collection summaries. Each summary is a PayerList item
 * that gives a collection's amounts, participant counts, deadline, status, notes and start time.
 */
package com.welmenix.bocop.container.pay.bean.aa;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

public class PayAaRecordCollectMoneyResponse extends BaseBean implements Serializable{
	/*
	 * 查看发起AA收款交易记录
	 */
	private static final long serialVersionUID = 1L;
	private String TotalNum;        //记录个数
	private String RecordNum;       //实际返回记录数
	/**
	 * The field and its element type share the name PayerList; Java keeps type names and variable
	 * names apart, so the getter's return type and the returned field do not clash.
	 */
	private List<PayerList> PayerList;
	        
	


	/**
	 * 记录个数
	 */
	public String getTotalNum() {
		return TotalNum;
	}

	public void setTotalNum(String totalNum) {
		TotalNum = totalNum;
	}

	/**
	 * 实际返回记录数
	 */
	public String getRecordNum() {
		return RecordNum;
	}

	public void setRecordNum(String recordNum) {
		RecordNum = recordNum;
	}

	
	/**
	 * Returns the held list itself, or null if it was never set.
	 */
	public List<PayerList> getPayerList() {
		return PayerList;
	}

	public void setPayerList(List<PayerList> payerList) {
		PayerList = payerList;
	}



	/**
	 * This is a non-static inner class, so every item holds a reference to an enclosing response
	 * and can only be built through one, as in response.new PayerList().
	 */
	public class PayerList extends BaseBean {
		private String PaymentNo	;//收款单号
		private String TotalAmount	;//收款总金额
		private String PayedAmount	;//已完成转账总金额
		private String JoinNum	;//参与人数
		private String JoinedNum	;//已完成转账笔数
		private String InvalidTime	;//截止时间
		private String PaymentStatus;	//收款状态
		private String Notes	;//收款备注
		private String PromotersTime;//发起时间

		public String getPaymentNo() {
			return PaymentNo;
		}
		public void setPaymentNo(String paymentNo) {
			PaymentNo = paymentNo;
		}
		public String getTotalAmount() {
			return TotalAmount;
		}
		public void setTotalAmount(String totalAmount) {
			TotalAmount = totalAmount;
		}
		public String getPayedAmount() {
			return PayedAmount;
		}
		public void setPayedAmount(String payedAmount) {
			PayedAmount = payedAmount;
		}
		public String getJoinNum() {
			return JoinNum;
		}
		public void setJoinNum(String joinNum) {
			JoinNum = joinNum;
		}
		public String getJoinedNum() {
			return JoinedNum;
		}
		public void setJoinedNum(String joinedNum) {
			JoinedNum = joinedNum;
		}
		public String getInvalidTime() {
			return InvalidTime;
		}
		public void setInvalidTime(String invalidTime) {
			InvalidTime = invalidTime;
		}
		public String getPaymentStatus() {
			return PaymentStatus;
		}
		public void setPaymentStatus(String paymentStatus) {
			PaymentStatus = paymentStatus;
		}
		public String getNotes() {
			return Notes;
		}
		public void setNotes(String notes) {
			Notes = notes;
		}
		public String getPromotersTime() {
			return PromotersTime;
		}
		public void setPromotersTime(String promotersTime) {
			PromotersTime = promotersTime;
		}

	}
}
