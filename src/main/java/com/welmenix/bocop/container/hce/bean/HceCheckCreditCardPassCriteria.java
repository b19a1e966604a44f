/*
 * Request for checking a credit card password. It carries the encrypted account number and query
 * password, the random value, the signature factor and the client channel. Values are stored
 * exactly as given, and the accessors follow the field names, so the random value's getter is
 * getCardPwd_rc.
 */
package com.welmenix.bocop.container.hce.bean;

import com.welmenix.bocop.base.bean.BaseBean;

/**
 * 校验信用卡密码
 */
public class HceCheckCreditCardPassCriteria extends BaseBean{
	  
	private String pan;			//加密主账号
	private	String	cardPwd;	//加密查询密码
	private String cardPwd_rc;	//随机数
	private String rs;			//签名因子
	private String channel;		//客户端
	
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
