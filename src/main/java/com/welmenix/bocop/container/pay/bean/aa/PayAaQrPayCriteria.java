/*
 * Serializable request for paying an AA payer QR code. It gathers the payer and payee identities,
 * the amount and currency, the collection number with its expiry, and the one-time credentials,
 * all as strings. It is filled either through the twelve-argument constructor or through the
 * setters.
 */
package com.welmenix.bocop.container.pay.bean.aa;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;

/**
 * 转账（支付AA付款人二维码请求实体类）
 */
public class PayAaQrPayCriteria extends BaseBean implements Serializable {
	/**
	 * 转账（支付AA付款人二维码）
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * trantype starts as "2" and neither constructor changes it, so every instance carries "2"
	 * unless setTrantype is called.
	 */
	private String trantype="2";     
	private String userid;        //付款人tokenID
	private String incomeusrid;   //收款人tokenID
	private String incomeaccount; //收款人账号
	private String lmtamtin;      //收款人cardSeq或签名证书信息或证书的（S+p+Cardseq)
	private String iostoken;      //交易token值
	private String tranamt;       //转账金额
	private String incomename;    //收款人姓名
	private String PaymentNo;    //转账AA收款单号
	private String currency;      //币种
	private String expdate;       //过期时间（PaymentNo）
	private String etokenval;     //etoken动态密码
	private String chkcode;       //短信验证码
	
	public PayAaQrPayCriteria() {
		
	}
	
	/**
	 * Takes twelve String parameters in a fixed order. Because they share a type, swapping two of
	 * them still compiles, so callers must match the order userid, incomeusrid, incomeaccount,
	 * lmtamtin, iostoken, tranamt, incomename, PaymentNo, currency, expdate, etokenval, chkcode.
	 */
	public PayAaQrPayCriteria(String userid, String incomeusrid,
			String incomeaccount, String lmtamtin, String iostoken,
			String tranamt, String incomename,String PaymentNo, String currency,
			String expdate,  String etokenval,String chkcode){
		// super() runs BaseBean's no-argument constructor before the fields are copied, the same
		// as leaving the call implicit.
		super();
		this.userid = userid;
		this.incomeusrid = incomeusrid;
		this.incomeaccount = incomeaccount;
		this.lmtamtin = lmtamtin;
		this.iostoken = iostoken;
		// The amount is kept as the caller's string, with no parsing or scale applied.
		this.tranamt = tranamt;
		this.incomename = incomename;
		this.PaymentNo = PaymentNo;
		this.currency = currency;
		this.expdate = expdate;
		this.etokenval = etokenval;
		this.chkcode = chkcode;
	}
	
	/**
	 * 付款人tokenID
	 */
	public String getUserid() {
		return userid;
	}
	public void setUserid(String userid) {
		this.userid = userid;
	}
	/**
	 * 收款人tokenID
	 */
	public String getIncomeusrid() {
		return incomeusrid;
	}
	public void setIncomeusrid(String incomeusrid) {
		this.incomeusrid = incomeusrid;
	}
	
	/**
	 * 收款人账号
	 */
	public String getIncomeaccount() {
		return incomeaccount;
	}
	public void setIncomeaccount(String incomeaccount) {
		this.incomeaccount = incomeaccount;
	}
	
	/**
	 * 收款人cardSeq或签名证书信息或证书的（S+p+Cardseq)
	 */
	public String getLmtamtin() {
		return lmtamtin;
	}
	public void setLmtamtin(String lmtamtin) {
		this.lmtamtin = lmtamtin;
	}
	
	/**
	 * 交易token值
	 */
	public String getIostoken() {
		return iostoken;
	}
	public void setIostoken(String iostoken) {
		this.iostoken = iostoken;
	}
	
	/**
	 * 转账金额
	 */

	public String getTranamt() {
		return tranamt;
	}
	public void setTranamt(String tranamt) {
		this.tranamt = tranamt;
	}
	
	/**
	 * 收款人姓名
	 */
	public String getIncomename() {
		return incomename;
	}
	public void setIncomename(String incomename) {
		this.incomename = incomename;
	}
	
	/**
	 * 转账AA收款单号
	 */
	public String getPaymentNo() {
		return PaymentNo;
	}
	/**
	 * The parameter shares the field's capitalised name, so "this." is needed to reach the field.
	 */
	public void setPaymentNo(String PaymentNo) {
		this.PaymentNo = PaymentNo;
	}
	
	/**
	 * 币种
	 */
	public String getCurrency() {
		return currency;
	}
	public void setCurrency(String currency) {
		this.currency = currency;
	}
	
	/**
	 * 过期时间（PaymentNo）
	 */
	public String getExpdate() {
		return expdate;
	}
	public void setExpdate(String expdate) {
		this.expdate = expdate;
	}
	
	/**
	 * etoken动态密码
	 */
	public String getEtokenval() {
		return etokenval;
	}
	public void setEtokenval(String etokenval) {
		this.etokenval = etokenval;
	}
	
	/**
	 * 短信验证码
	 */
	public String getChkcode() {
		return chkcode;
	}
	public void setChkcode(String chkcode) {
		this.chkcode = chkcode;
	}

	/**
	 * Static accessor that returns the fixed serialization id and can be called without an
	 * instance.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public String getTrantype() {
		return trantype;
	}

	public void setTrantype(String trantype) {
		this.trantype = trantype;
	}
}
