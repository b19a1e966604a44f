/*
 * Holds the default card details returned by a card query: card number, card sequence and screen
 * card number, each a string that is null until set.
 */
package com.welmenix.bocop.base.bean;

/**
 * 查询默认卡信息(支持扫码卡)的Response信息
 * 
 */
public class CardServiceDTOEntity extends BaseBean {

	/**
	 * 报文信息
	 */
	private String	cardNo;
	private String	cardSeq;
	private String	screenCardNo;

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public void setCardSeq(String cardSeq) {
		this.cardSeq = cardSeq;
	}

	public void setScreenCardNo(String screenCardNo) {
		this.screenCardNo = screenCardNo;
	}

	public String getCardNo() {
		return cardNo;
	}

	public String getCardSeq() {
		return cardSeq;
	}

	public String getScreenCardNo() {
		return screenCardNo;
	}

}
