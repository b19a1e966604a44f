/*
 * Serializable reply to an HCE key request, carrying a key number, a date-time and the key content
 * as plain strings.
 */
package com.welmenix.bocop.container.bean.hce;

import java.io.Serializable;

/**
 * HCE 卡密钥回复类
 *
 */
public class HceCardKeyResp implements Serializable {

	private static final long serialVersionUID = -7755527007321477557L;
	private String ckeyNum;//密钥号
	private String dateTime;//日期时间
	/**
	 * Kept as a String, so any decoding of the key content is left to the caller.
	 */
	private String ckeyNews;//密钥内容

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

	public String getCkeyNews() {
		return ckeyNews;
	}

	public void setCkeyNews(String ckeyNews) {
		this.ckeyNews = ckeyNews;
	}

}
