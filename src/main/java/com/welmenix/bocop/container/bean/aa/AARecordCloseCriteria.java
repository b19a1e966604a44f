/*
 * Serializable pair of strings, PaymentNo and PromotersID. The no-argument constructor leaves both
 * null, and the two-argument constructor takes the payment number first.
 */
package com.welmenix.bocop.container.bean.aa;

import java.io.Serializable;

public class AARecordCloseCriteria implements Serializable{
	private static final long serialVersionUID = 1L;
	
	private String PaymentNo;
	private String PromotersID;
	
	
	public AARecordCloseCriteria() {
		super();
	}
	public AARecordCloseCriteria(String paymentNo, String promotersID) {
		super();
		PaymentNo = paymentNo;
		PromotersID = promotersID;
	}
	public String getPaymentNo() {
		return PaymentNo;
	}
	public void setPaymentNo(String paymentNo) {
		PaymentNo = paymentNo;
	}
	public String getPromotersID() {
		return PromotersID;
	}
	public void setPromotersID(String promotersID) {
		PromotersID = promotersID;
	}
	
}
