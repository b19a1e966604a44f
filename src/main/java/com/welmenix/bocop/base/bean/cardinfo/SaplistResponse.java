/*
 * Serializable summary of one bound card: binding number, card number, holder name, card sequence,
 * binding time, electronic-account flag, organisation name and default flag. It repeats a subset
 * of CardInfo's fields plus bindTime, with all values null until set.
 */
package com.welmenix.bocop.base.bean.cardinfo;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;

public class SaplistResponse extends BaseBean implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	private String custNo; // 用户绑定号
	private String cardNo; // 银行卡号
	private String actName; // 账户姓名
	private String cardSeq; // 绑定的返回卡系列号
	/**
	 * The binding time is kept as unparsed text; no date format is applied here.
	 */
	private String bindTime; // 绑定时间
	private String elecCardFlag;
	private String proOrgIdName;
	private String defCard ;
	
	/**
	 * Because it is static, bean introspection does not treat it as a property; it only returns
	 * the fixed version id.
	 */
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}
	public String getCustNo() {
		return custNo;
	}
	public void setCustNo(String custNo) {
		this.custNo = custNo;
	}
	public String getCardNo() {
		return cardNo;
	}
	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}
	public String getActName() {
		return actName;
	}
	public void setActName(String actName) {
		this.actName = actName;
	}
	public String getCardSeq() {
		return cardSeq;
	}
	public void setCardSeq(String cardSeq) {
		this.cardSeq = cardSeq;
	}
	
	public String getBindTime() {
		return bindTime;
	}
	public void setBindTime(String bindTime) {
		this.bindTime = bindTime;
	}
	public String getElecCardFlag() {
		return elecCardFlag;
	}
	public void setElecCardFlag(String elecCardFlag) {
		this.elecCardFlag = elecCardFlag;
	}
	public String getProOrgIdName() {
		return proOrgIdName;
	}
	public void setProOrgIdName(String proOrgIdName) {
		this.proOrgIdName = proOrgIdName;
	}
	public String getDefCard() {
		return defCard;
	}
	public void setDefCard(String defCard) {
		this.defCard = defCard;
	}
	
}
