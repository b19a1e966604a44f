/*
 * Holds three String inputs for a card lookup: customer number, card sequence number and card
 * number. Keeping them as strings preserves leading zeros, e.g. "0012" stays "0012".
 */
package com.welmenix.bocop.container.trans.bean;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;

/**
 * 查询中行卡绑定的手机号
 */
public class TransQueryMobileCriteria extends BaseBean implements Serializable {
	
	private static final long serialVersionUID = 1L;

	public TransQueryMobileCriteria() {
		super();
	}
	
	private String custNo;//客户号
	/**
	 * cardSeq and cardNo are separate fields; neither is derived from or checked against the
	 * other.
	 */
	private String cardSeq;//卡序列号
	private String cardNo;//卡号
	
	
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
	public String getCardNo() {
		return cardNo;
	}
	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

}
