/*
 * Request to check a credit card password, holding the card number, the encrypted password with
 * its random factor, an initialization factor and a channel, all plain strings.
 */
package com.welmenix.bocop.container.bean.hce;

public class CheckCreditCardPassReq{
	private String pan;//信用卡卡号
	private String cardPwd;//加密的卡密码
	/**
	 * The accessors keep the underscore as getCardPwd_rc and setCardPwd_rc, so the field name and
	 * the bean property name match.
	 */
	private String cardPwd_rc;//加密随机因子
	private String rs;//初始化分散因子
	private String channel;
	
	public String getPan() {
		return pan;
	}
	public void setPan(String pan) {
		this.pan = pan;
	}
	public String getCardPwd() {
		return cardPwd;
	}
	public void setCardPwd(String cardPwd) {
		this.cardPwd = cardPwd;
	}
	
	public String getCardPwd_rc() {
		return cardPwd_rc;
	}
	public void setCardPwd_rc(String cardPwd_rc) {
		this.cardPwd_rc = cardPwd_rc;
	}
	public String getRs() {
		return rs;
	}
	public void setRs(String rs) {
		this.rs = rs;
	}

	public String getChannel() {
		return channel;
	}
	public void setChannel(String channel) {
		this.channel = channel;
	}

	
	 
}
