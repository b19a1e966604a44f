/*
 * Serializable reply to an HCE card apply. It holds a timestamp, a key number, a virtual card
 * number, a card file given by name and data, and a list of string maps for the encrypted items.
 */
package com.welmenix.bocop.container.bean.hce;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * HCE 卡申请回复类
 *
 */
public class HceCardApplyResp implements Serializable {

	private static final long serialVersionUID = 1700779411833629544L;
	private String dateTime;//日期时间
	/**
	 * Each element is a HashMap of string keys to string values. The getter and setter hand the
	 * same list object back and forth without copying it, so callers share it.
	 */
	private List<HashMap<String, String>> items;//加密数据对象
	private String ckeyNum;//密钥号
	/**
	 * Named carFileName with accessors getCarFileName and setCarFileName, while the matching data
	 * field is cardFileData.
	 */
	private String carFileName;//文件名称
	private String cardFileData;//数据
	private String hceCardNo;//虚拟卡号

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
