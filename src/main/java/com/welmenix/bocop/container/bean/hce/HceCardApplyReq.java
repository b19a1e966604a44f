/*
 * Serializable request to apply for an HCE card. It carries the device, channel and card number
 * shared with the activate and key requests, plus a platform key id, a key number and a mac.
 */
package com.welmenix.bocop.container.bean.hce;

import java.io.Serializable;

/**
 * HCE 卡申请需求类
 *
 */
public class HceCardApplyReq implements Serializable {

	private static final long serialVersionUID = -6667900110297821683L;
	private String deviceNum;//设备号
	private String upChennl;//上送渠道
	private String cardNo;//卡号
	private String plateNum;//平台密钥标示
	/**
	 * The reply, HceCardApplyResp, also carries a ckeyNum string.
	 */
	private String ckeyNum;//密钥号
	/**
	 * Stored as given; this class computes no mac over the other fields.
	 */
	private String mac;//mac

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

	public String getPlateNum() {
		return plateNum;
	}

	public void setPlateNum(String plateNum) {
		this.plateNum = plateNum;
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
