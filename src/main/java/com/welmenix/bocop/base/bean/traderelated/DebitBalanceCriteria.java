/*
 * Query input for a debit card balance lookup, naming the customer, the card sequence, the
 * currency and a foreign-currency transaction field.
 */
package com.welmenix.bocop.base.bean.traderelated;

import com.welmenix.bocop.base.bean.BaseBean;

public class DebitBalanceCriteria extends BaseBean {

	private static final long serialVersionUID = -488288492101831795L;
	private String custNo;
	private String cardSeq;
	private String currency;
	private String forCurrTran;

	public String getCustNo() {
		return custNo;
	}

	public void setCustNo(String custNo) {
		this.custNo = custNo;
	}

	public String getCardSeq() {
		return cardSeq;
	}

	public void setCardSeq(String cardSeq) {
		this.cardSeq = cardSeq;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getForCurrTran() {
		return forCurrTran;
	}

	public void setForCurrTran(String forCurrTran) {
		this.forCurrTran = forCurrTran;
	}

	/**
	 * Prints only the four fields declared here, without calling super, so fields from BaseBean
	 * are left out. A null field appears as "null" through string concatenation.
	 */
	@Override
	public String toString() {
		return "BalanceCriteria [custNo=" + custNo + ", cardSeq=" + cardSeq
				+ ", currency=" + currency + ", forCurrTran=" + forCurrTran
				+ "]";
	}

}
