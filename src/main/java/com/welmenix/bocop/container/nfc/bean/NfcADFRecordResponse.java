/*
 * Holds the application fields of a card ADF record as nine strings, on top of whatever BaseBean
 * adds. Every field starts as "", so a getter on a field that was never set returns an empty
 * string rather than null. The class only stores values: it checks nothing and does not parse pdol
 * or any other field into parts.
 */
package com.welmenix.bocop.container.nfc.bean;

import com.welmenix.bocop.base.bean.BaseBean;

/**
 * 协议借记卡成功响应类
 */
public class NfcADFRecordResponse extends BaseBean {
	/**
	 * Aid
	 */
	private String aid = "";
	/**
	 * 应用标签
	 */
	private String appTag = "";
	/**
	 * 应用名称
	 */
	private String appName = "";
	/**
	 * 应用序列号
	 */
	private String appSn = "";
	/**
	 * 常规格式应用接口数据
	 */
	private String normalFormat = "";
	/**
	 * 处理选项PDOL
	 */
	private String pdol = "";
	/**
	 * 首偏好语言
	 */
	private String first_language = "";
	/**
	 * 卡内部代码
	 */
	private String card_bank_code = "";
	/**
	 * 卡内部数据
	 */
	private String card_bank_data = "";

	/**
	 * Returns the stored reference unchanged; a setter called with null makes the getter return
	 * null.
	 */
	public String getAid() {
		return aid;
	}

	public void setAid(String aid) {
		this.aid = aid;
	}

	public String getAppTag() {
		return appTag;
	}

	public void setAppTag(String appTag) {
		this.appTag = appTag;
	}

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String getAppSn() {
		return appSn;
	}

	public void setAppSn(String appSn) {
		this.appSn = appSn;
	}

	public String getNormalFormat() {
		return normalFormat;
	}

	public void setNormalFormat(String normalFormat) {
		this.normalFormat = normalFormat;
	}

	/**
	 * The PDOL is kept as one raw string; any splitting into tags and lengths has to be done by
	 * the caller.
	 */
	public String getPdol() {
		return pdol;
	}

	public void setPdol(String pdol) {
		this.pdol = pdol;
	}

	public String getFirst_language() {
		return first_language;
	}

	public void setFirst_language(String first_language) {
		this.first_language = first_language;
	}

	public String getCard_bank_code() {
		return card_bank_code;
	}

	public void setCard_bank_code(String card_bank_code) {
		this.card_bank_code = card_bank_code;
	}

	/**
	 * Returned as a raw string with no decoding.
	 */
	public String getCard_bank_data() {
		return card_bank_data;
	}

	public void setCard_bank_data(String card_bank_data) {
		this.card_bank_data = card_bank_data;
	}

}
