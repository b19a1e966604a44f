package com.welmenix.bocop.container.pay.bean.aa;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;

/**
 * AA收款单的一笔付款: payer, amount (fen), time
 */
public class PayDetailRecord extends BaseBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String PayerName;
	private String PayedAmount;
	private String PayTime;

	public String getPayerName() {
		return PayerName;
	}

	public void setPayerName(String PayerName) {
		this.PayerName = PayerName;
	}

	public String getPayedAmount() {
		return PayedAmount;
	}

	public void setPayedAmount(String PayedAmount) {
		this.PayedAmount = PayedAmount;
	}

	public String getPayTime() {
		return PayTime;
	}

	public void setPayTime(String PayTime) {
		this.PayTime = PayTime;
	}

}
