/*
 * Request bean naming a customer and one card, by sequence number or by card number, plus a bind
 * type. Every field is a String that starts null and is stored and returned by plain accessors
 * without any checking.
 */
package com.welmenix.bocop.container.remote.bean;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape, and adding or
 * changing fields changes it.
 */
public class CountryQueryAgCardInfoCriteria extends BaseBean implements   Serializable {
	private String custNo;//校验客户号需要，merchantNo
	private String   cardSeq;
	 private  String cardNo;//银行卡号(此项和cardSeq至少存在一项)
	 private  String bindType;//''-标记此卡为：0-贷记卡(默认)，1-借记卡
    
	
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
	public String getBindType() {
		return bindType;
	}
	public void setBindType(String bindType) {
		this.bindType = bindType;
	}
}
