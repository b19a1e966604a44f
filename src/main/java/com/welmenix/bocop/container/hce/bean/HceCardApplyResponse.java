/*
 * Response holder for the HCE card application. It pairs the card file data and the issued HCE
 * card number with the key sequence, the trade time and a list of key entries. Nothing is parsed:
 * dates, numbers and file data all stay Strings exactly as set.
 */
package com.welmenix.bocop.container.hce.bean;

import com.welmenix.bocop.base.bean.BaseBean;
import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * hce卡申请
 * @apptype hce
 */
public class HceCardApplyResponse extends BaseBean implements Serializable {
	
	 
	private static final long serialVersionUID = 1700779411833629544L;
	private String cardFileData;     //卡文件数据
	private String hceCardNo;   	//圈存虚拟卡号
	private String carFileName;   	//卡文件名
	private String dateTime;   	//交易时间
	private String ckeyNum;  	//秘钥序号
	/**
	 * Each list element is a String-to-String map. The getter returns the same list reference that
	 * was set, so changes made through it show up in this object.
	 */
	private List<HashMap<String, String>> items; 	//卡秘钥数据返回
	public String getCardFileData() {
		return cardFileData;
	}
	public void setCardFileData(String cardFileData) {
		this.cardFileData = cardFileData;
	}
	public String getHceCardNo() {
		return hceCardNo;
	}
	public void setHceCardNo(String hceCardNo) {
		this.hceCardNo = hceCardNo;
	}
	public String getCarFileName() {
		return carFileName;
	}
	public void setCarFileName(String carFileName) {
		this.carFileName = carFileName;
	}
	public String getDateTime() {
		return dateTime;
	}
	public void setDateTime(String dateTime) {
		this.dateTime = dateTime;
	}
	public String getCkeyNum() {
		return ckeyNum;
	}
	public void setCkeyNum(String ckeyNum) {
		this.ckeyNum = ckeyNum;
	}
	public List<HashMap<String, String>> getItems() {
		return items;
	}
	public void setItems(List<HashMap<String, String>> items) {
		this.items = items;
	}
	

 
	
}
