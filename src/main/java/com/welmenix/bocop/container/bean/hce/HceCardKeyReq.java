/*
 * Serializable request for HCE card keys. It has the device, channel, card number and mac also
 * found in the apply request, plus a key number and a card swipe key number.
 */
package com.welmenix.bocop.container.bean.hce;

import java.io.Serializable;

/**
 * HCE 卡密钥需求类
 *
 */
public class HceCardKeyReq implements Serializable {

	private static final long serialVersionUID = 3367215393519316518L;
	private String deviceNum;//设备号
	private String upChennl;//上送渠道
	private String cardNo;//卡号
	/**
	 * HceCardKeyResp returns a ckeyNum alongside the key content.
	 */
	private String ckeyNum;//密钥号
	private String carrowNum;//刷卡密钥号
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

	public String getCarrowNum() {
		return carrowNum;
	}

	public void setCarrowNum(String carrowNum) {
		this.carrowNum = carrowNum;
	}

	public String getCkeyNum() {
		return ckeyNum;
	}

	public void setCkeyNum(String ckeyNum) {
		this.ckeyNum = ckeyNum;
	}

	public String getMac() {
		return mac;
	}

	public void setMac(String mac) {
		this.mac = mac;
	}

}
