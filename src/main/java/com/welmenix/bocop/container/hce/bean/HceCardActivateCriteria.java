/*
 * Request bean for the card activation call. It holds six String fields, each with a plain getter
 * and setter, and does no validation and derives no values. Every field stays null until its
 * setter runs.
 */
package com.welmenix.bocop.container.hce.bean;

import com.welmenix.bocop.base.bean.BaseBean;
import java.io.Serializable;

/**
 * 卡激活
 * @apptype hce
 */
public class HceCardActivateCriteria extends BaseBean implements Serializable{
	 
	 
	/**
	 * Fixed serialization version. Changing the field set without reconsidering this value can
	 * stop previously serialized instances from reading back.
	 */
	private static final long serialVersionUID = 3576702120921351011L;
	private String deviceNum;      //设备数字标识
	private String upChennl;       //外部渠道routerInfo
	private String cardNo;         //卡号
	private String hceCardNo;      //hce卡号
	private String mac;            //mac

  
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

	/**
	 * This is an ordinary instance field even though it is declared after the accessors; its
	 * position in the class has no effect.
	 */
	private String		chkCode;		//校验码
 
	public String getChkCode() {
		return chkCode;
	}
	public void setChkCode(String chkCode) {
		this.chkCode = chkCode;
	}

	
		
		
	}
