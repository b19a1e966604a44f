/*
 * Query bean for listing a customer's cards. It carries the customer number plus filters for card
 * type, bank, default card, quick pay and electronic account kind, and two sort switches. All
 * eight fields are Strings that start null, and the setters store the value as given, so an unset
 * filter stays null rather than becoming an empty string.
 */
package com.welmenix.bocop.container.remote.bean;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;

public class CountryQueryCardListCriteria extends BaseBean implements Serializable  {
	 
	/**
	 * A fixed serialVersionUID keeps serialized instances readable after fields are added, unlike
	 * the computed value used when none is declared.
	 */
	private static final long serialVersionUID = 1L;
	private String  custNo;//用户号，app登陆成功之后，可以获得该信息,该信息作为请求报文头里面的，merchantNo
	 private String  bindType;//'' 表示查询类型 0查询贷记卡列表信息  1查询借记卡列表信息   ''或其他  查询所有的给定客户号下的银行卡信息
	 private String  bankId  ;	 
	 private String  defCard ;	 //查询结果是否查询默认卡要素
	 private  String fastPay;//'是否要查询快捷卡或网银卡卡信息   
	 private String elecCardFlag;// 电子账户类型 TH:表示获取B类二类电子账户卡列表 S表示S类卡  Q表示获取客户全部S类卡（包括二类S类卡）
	 /**
	  * The bean applies no defaulting itself, so a null or empty sort value stays exactly as the
	  * caller set it.
	  */
	 private String orderType;// APP卡排序方式orderType=0：按绑定日期由新到旧排序   orderType=1:全局排序，默认卡第一张，其余卡按原顺序 ,空的话按0处理
	 private String orderFlag;// 是否按卡类型排序  0： 不排序  1：按卡类型【贷记卡/准贷记卡/借记卡 】+绑定时间排序,空的话按0处理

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

	public String getFastPay() {
		return fastPay;
	}

	public void setFastPay(String fastPay) {
		this.fastPay = fastPay;
	}

	public String getElecCardFlag() {
		return elecCardFlag;
	}

	public void setElecCardFlag(String elecCardFlag) {
		this.elecCardFlag = elecCardFlag;
	}

	public String getOrderType() {
		return orderType;
	}

	public void setOrderType(String orderType) {
		this.orderType = orderType;
	}

	public String getOrderFlag() {
		return orderFlag;
	}

	public void setOrderFlag(String orderFlag) {
		this.orderFlag = orderFlag;
	}
	 

}
