/*
 * Holds a card's number, type, alias and transaction type as strings, each read and written
 * through a plain getter and setter pair with no checks.
 */
package com.welmenix.bocop.base.bean.ebank;

import com.welmenix.bocop.base.bean.BaseBean;

/**
 * 合约关联查询 参数
 */
public class ContractCardInfo extends BaseBean {
	
	/**
	 * 借记卡号
	 */
	private String cardno="";
	/**
	 * 卡类型
	 */
	private String cardtype="";
	/**
	 * 别名
	 */
	private String alias="";
	/**
	 * 交易类型
	 */
	private String trantype="02";
	public String getCardno() {
		return cardno;
	}
	public void setCardno(String cardno) {
		this.cardno = cardno;
	}
	/**
	 * Returns "02" until set, while the other three fields start as empty strings; no setter
	 * rejects null, so passing null replaces the default.
	 */
	public String getTrantype() {
		return trantype;
	}
	public void setTrantype(String trantype) {
		this.trantype = trantype;
	}
	public String getAlias() {
		return alias;
	}
	public void setAlias(String alias) {
		this.alias = alias;
	}
	public String getCardtype() {
		return cardtype;
	}
	public void setCardtype(String cardtype) {
		this.cardtype = cardtype;
	}

	
}
