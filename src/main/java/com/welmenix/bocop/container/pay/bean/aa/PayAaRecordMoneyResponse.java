/*
 * Carries a record-money reply: TotalNum and RecordNum as text, and a list of PayerList entries,
 * each holding ten string fields about one record. Nothing ties RecordNum or TotalNum to the
 * list's size. The setter stores the list reference it is given, so the caller and this bean share
 * the same List object.
 */
package com.welmenix.bocop.container.pay.bean.aa;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

public class PayAaRecordMoneyResponse extends BaseBean implements Serializable{
	private static final long serialVersionUID = 1L;
	private String TotalNum;
	private String RecordNum;
	/**
	 * The field shares its name with the nested type PayerList; Java keeps field and type names
	 * apart, so both compile, and inside this class the bare name means the field in expressions
	 * and the type in declarations.
	 */
	private List<PayerList> PayerList;
	
	
	public String getTotalNum() {
		return TotalNum;
	}
	public void setTotalNum(String totalNum) {
		TotalNum = totalNum;
	}
	public String getRecordNum() {
		return RecordNum;
	}
	public void setRecordNum(String recordNum) {
		RecordNum = recordNum;
	}
	public List<PayerList> getPayerList() {
		return PayerList;
	}
	public void setPayerList(List<PayerList> payerList) {
		PayerList = payerList;
	}
	
	
	
	
	/**
	 * PayerList is an inner class, not a static one, so each instance is tied to an enclosing
	 * PayAaRecordMoneyResponse; code outside must create one as response.new PayerList() rather
	 * than new PayerList().
	 */
	public class PayerList extends BaseBean{

		private String PromotersID;
		private String TotalAmount;
		private String PayedAmount;
		private String JoinNum;
		private String JoinedNum;
		private String InvalidTime;
		private String PromotersTime;
		private String PaymentStatus;
		private String Notes;
		private String PaymentNo;
		
		
		public String getPromotersID() {
			return PromotersID;
		}

		public void setPromotersID(String promotersID) {
			PromotersID = promotersID;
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

		public String getPromotersTime() {
			return PromotersTime;
		}

		public void setPromotersTime(String promotersTime) {
			PromotersTime = promotersTime;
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

		public String getPaymentNo() {
			return PaymentNo;
		}

		public void setPaymentNo(String paymentNo) {
			PaymentNo = paymentNo;
		}
	}
}
