/*
 * Request bean for the HCE card application, with six String fields and plain accessors, all null
 * until set. It shares deviceNum, upChennl, cardNo and mac with the activation and key requests,
 * and adds the plate number and key sequence. The key sequence comes back again in
 * HceCardApplyResponse.
 */
package com.welmenix.bocop.container.hce.bean;

import com.welmenix.bocop.base.bean.BaseBean;
import java.io.Serializable;

/**
 * hce卡申请
 * @apptype hce
 */
public class HceCardApplyCriteria  extends BaseBean implements Serializable{
	 
	private static final long serialVersionUID = -6667900110297821683L;
	
	private String	deviceNum;		//设备号
	private String	upChennl;		//外部渠道 routerInfo
	private String	cardNo;			//卡号
	private String  plateNum;		//车牌号
	private String  ckeyNum;		//秘钥序号
	private String  mac;			//mac

 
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
