package com.welmenix.bocop.container.remote.bean;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;

/**
 * 电子卡与社保卡的绑定关系：cardNo 电子卡号，agCardNo/agCardSeq 社保卡
 */
public class CountryBocBankInfo extends BaseBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String cardNo;
	private String agCardNo;
	private String agCardSeq;

	public String getCardNo() {
		return cardNo;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public String getAgCardNo() {
		return agCardNo;
	}

	public void setAgCardNo(String agCardNo) {
		this.agCardNo = agCardNo;
	}

	public String getAgCardSeq() {
		return agCardSeq;
	}

	public void setAgCardSeq(String agCardSeq) {
		this.agCardSeq = agCardSeq;
	}

}
