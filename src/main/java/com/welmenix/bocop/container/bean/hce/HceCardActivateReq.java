/*
 * Serializable request to activate an HCE card. It pairs a device, channel, card number and
 * virtual card number with a mac and a check code, and every field is a plain string with no
 * validation.
 */
package com.welmenix.bocop.container.bean.hce;

import java.io.Serializable;

/**
 * HCE 卡激活需求类
 *
 */
public class HceCardActivateReq implements Serializable {

	/**
	 * A fixed serial version; keep it when fields change compatibly so that older serialized forms
	 * still read.
	 */
	private static final long serialVersionUID = 3576702120921351011L;
	private String deviceNum;//设备号
	/**
	 * Spelled upChennl here and in HceCardApplyReq and HceCardKeyReq, so the name lines up across
	 * the three requests.
	 */
	private String upChennl;//上送渠道
	private String cardNo;//卡号
	private String hceCardNo;//虚拟卡号
	private String mac;//mac
	private String chkCode;//效验码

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

	public String getMac() {
		return mac;
	}

	public void setMac(String mac) {
		this.mac = mac;
	}

	public String getChkCode() {
		return chkCode;
	}

	public void setChkCode(String chkCode) {
		this.chkCode = chkCode;
	}

}
