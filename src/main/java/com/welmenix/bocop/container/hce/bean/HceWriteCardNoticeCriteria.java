/*
 * Request values for a write-card notice. HceModel sends this same type through
 * HceNet.writeCardNotice for both the success notice and the failure notice, so the request type
 * does not tell them apart. All fields are Strings with plain accessors and stay null until set.
 */
package com.welmenix.bocop.container.hce.bean;

import java.io.Serializable;

public class HceWriteCardNoticeCriteria implements Serializable{

	/**
	 * Fixed so that serialized instances stay readable across compatible changes to the class.
	 */
	private static final long serialVersionUID = -5265401306883952015L;
	private String deviceNum;//设备号
	private String upChennl; //上送渠道
     
    //卡号
	private String cardNo;
	
	//HCE卡卡号
	private String hceCardNo;
	
	private String penCardSlay;
	
	private String mac;

	
	public String getDeviceNum() {
		return deviceNum;
	}

	public void setDeviceNum(String deviceNum) {
		this.deviceNum = deviceNum;
	}

	public String getUpChennl() {
		return upChennl;
	}

	public void setUpChennl(String upChennl) {
		this.upChennl = upChennl;
	}

	public String getCardNo() {
		return cardNo;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public String getHceCardNo() {
		return hceCardNo;
	}

	public void setHceCardNo(String hceCardNo) {
		this.hceCardNo = hceCardNo;
	}

	public String getPenCardSlay() {
		return penCardSlay;
	}

	public void setPenCardSlay(String penCardSlay) {
		this.penCardSlay = penCardSlay;
	}

	public String getMac() {
		return mac;
	}

	public void setMac(String mac) {
		this.mac = mac;
	}
	
	
}
