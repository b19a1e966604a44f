/*
 * Query criteria for fetching a user's bound card list: binding number, sort order and authorising
 * organisation, plus filters on bank, card type, default card, electronic account, ordering flag
 * and fast pay. Every field starts null and is stored exactly as set, with no checking of the
 * coded values.
 */
package com.welmenix.bocop.base.bean.cardinfo;

import com.welmenix.bocop.base.bean.BaseBean;

/**
 * 
 * 功用说明 : 卡信息列表
 * 
 */
public class CardListInfoCriteria extends BaseBean {
	
	 private String custNo;		//:		用户绑定号: 需要登录成功返回
	 /**
	  * The sort order is a two-digit code string, so pass "01" or "02" rather than a number.
	  */
	 private String orderType;	//:		自动绑定：01：升序、02：降序							    	
	 
	 private String authOrg;		//:		授权机构ID: 默认空传
	 private String bankId;		//:		行内绑定：A：行内；B：行外；
	 private String bindType;		//：    卡类型：01：借记卡；02：信用卡
	 private String defCard;		//:		是否为默认卡：0：是；1：否
	 private String elecCardFlag;		//		  是否绑定电子账户1:是；0：否
	 private String orderFlag;	//:		    “1”：代表族群卡排在第一；	
	 /**
	  * fastPay shares its name with the fastPay field on CardInfo; no codes are documented for it
	  * here.
	  */
	 private String fastPay;

	public String getFastPay() {
		return fastPay;
	}

	public void setFastPay(String fastPay) {
		this.fastPay = fastPay;
	}
	public String getCustNo() {
		return custNo;
	}
	public void setCustNo(String custNo) {
		this.custNo = custNo;
	}
	public String getBindType() {
		return bindType;
	}
	public void setBindType(String bindType) {
		this.bindType = bindType;
	}
	public String getBankId() {
		return bankId;
	}
	public void setBankId(String bankId) {
		this.bankId = bankId;
	}
	public String getDefCard() {
		return defCard;
	}
	public void setDefCard(String defCard) {
		this.defCard = defCard;
	}
	public String getAuthOrg() {
		return authOrg;
	}
	public void setAuthOrg(String authOrg) {
		this.authOrg = authOrg;
	}
	public String getOrderType() {
		return orderType;
	}
	public void setOrderType(String orderType) {
		this.orderType = orderType;
	}
	public String getElecCardFlag() {
		return elecCardFlag;
	}
	public void setElecCardFlag(String elecCardFlag) {
		this.elecCardFlag = elecCardFlag;
	}
	public String getOrderFlag() {
		return orderFlag;
	}
	public void setOrderFlag(String orderFlag) {
		this.orderFlag = orderFlag;
	}
}
