/*
 * Holds eight String request fields. The constructor pre-fills priority, cardsta and syschannel,
 * so a caller only needs to set the rest. Any setter can still override a default.
 */
package com.welmenix.bocop.container.wallet.bean;

import com.welmenix.bocop.base.bean.BaseBean;

/**
 * @title：WalletGetMessageCodeCriteria.java
 * @description：手机签名
 */
public class WalletGetMessageCodeCriteria extends BaseBean {
	/**
	 * usrid and userid are two distinct fields with their own accessors; setting one leaves the
	 * other unchanged.
	 */
	private String usrid;
	private String cardno;
	private String randtrantype;
	private String accrem;
	/**
	 * The setter accepts any string; nothing limits it to the two codes listed.
	 */
	private String priority; // 优先级 02：普通 01：加急
	private String cardsta; // 写卡
	private String syschannel; // 交易渠道
	private String userid;

	/**
	 * Only three fields get defaults here; usrid, cardno, randtrantype, accrem and userid stay
	 * null until set.
	 */
	public WalletGetMessageCodeCriteria() {
		priority = "02";
		cardsta = "Y";
		syschannel = "01";
	}

	public String getUsrid() {
		return usrid;
	}

	public void setUsrid(String usrid) {
		this.usrid = usrid;
	}

	public String getCardno() {
		return cardno;
	}

	public void setCardno(String cardno) {
		this.cardno = cardno;
	}

	public String getRandtrantype() {
		return randtrantype;
	}

	public void setRandtrantype(String randtrantype) {
		this.randtrantype = randtrantype;
	}

	public String getAccrem() {
		return accrem;
	}

	public void setAccrem(String accrem) {
		this.accrem = accrem;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getPriority() {
		return priority;
	}

	public void setPriority(String priority) {
		this.priority = priority;
	}

	public String getCardsta() {
		return cardsta;
	}

	public void setCardsta(String cardsta) {
		this.cardsta = cardsta;
	}

	public String getSyschannel() {
		return syschannel;
	}

	public void setSyschannel(String syschannel) {
		this.syschannel = syschannel;
	}

}
