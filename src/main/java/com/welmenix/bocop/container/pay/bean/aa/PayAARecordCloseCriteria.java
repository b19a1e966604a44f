/*
 * Request bean for closing an AA collection, holding the payment number and the promoter id. It
 * can be built empty and filled by setters, or filled in one step by the two-argument constructor.
 */
package com.welmenix.bocop.container.pay.bean.aa;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;

/**
 * AA记录关闭请求实体类
 */
public class PayAARecordCloseCriteria extends BaseBean implements Serializable {
	/**
	 *  关闭aa收款交易请求
	 */
	private static final long serialVersionUID = 1L;
	private String PaymentNo;
	private String PromotersID;
	
	public PayAARecordCloseCriteria () {
		
	}
	
	/**
	 * The argument order is payment number first, then promoter id.
	 */
	public PayAARecordCloseCriteria(String paymentNo,String promotersID) {
		this.PaymentNo = paymentNo;
		this.PromotersID = promotersID;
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
