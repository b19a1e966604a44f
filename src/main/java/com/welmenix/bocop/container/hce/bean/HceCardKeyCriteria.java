/*
 * Request bean for fetching HCE card keys. It holds the card number, key sequence, carrowNum, mac
 * check value, device number and upChennl, all as Strings with plain accessors and all null until
 * set. The answer comes back in HceCardKeyResponse, which returns the key sequence alongside the
 * key data.
 */
package com.welmenix.bocop.container.hce.bean;

import com.welmenix.bocop.base.bean.BaseBean;
import java.io.Serializable;

/**
 * hce卡秘钥
 * @apptype hce
 */
public class HceCardKeyCriteria extends BaseBean implements Serializable{
	 
	 
	private static final long serialVersionUID = 3367215393519316518L;
	private String cardNo;			//卡号
	private String ckeyNum;			//秘钥序号
	private	String carrowNum;		//卡列
	private String mac;				//防篡改检查值
	private String deviceNum;		//设备号
	private String upChennl;		//外部渠道 routerInfo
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
