/*
 * Carries the inputs of a QR payment request as thirteen strings: user and account ids, amount,
 * currency, a timestamp, token and check codes, a phone number and payment-mode flags. Setters
 * store values unchanged and getters return them, with no validation or conversion. toString gives
 * a one-line dump of every field.
 */
package com.welmenix.bocop.base.bean.qr;

import com.welmenix.bocop.base.bean.BaseBean;

public class QrPayCriteria extends BaseBean {
	private String userid;//用户号
	private String lmtamtout;//3605flg//入账账号内部ID
	private String tranamt;//3000//交易金额
	private String currency;//0001//人民币
	private String expdate;//时间戳
	private String etokenval;//令牌值
	private String chkcode;//验证码
	private String mobleno;
	private String incomeuserid;//自定义用
	private String padid;//3605
	private String payaccount;//3619//出账帐号
	/**
	 * The bean only stores this value. Whether it is empty, which decides the payment route, is
	 * tested by whoever reads it.
	 */
	private String paytoken;//3625如果不为空使用口令卡支付，否则使用数字证书USBKEY支付
	/**
	 * The flag is the text "1" or "0" rather than a boolean, so readers must compare strings.
	 */
	private String trantype;//1为使用pin 0为不使用pin
	
	
	
	public String getUserid() {
		return userid;
	}
	public void setUserid(String userid) {
		this.userid = userid;
	}
	public String getLmtamtout() {
		return lmtamtout;
	}
	public void setLmtamtout(String lmtamtout) {
		this.lmtamtout = lmtamtout;
	}
	public String getTranamt() {
		return tranamt;
	}
	public void setTranamt(String tranamt) {
		this.tranamt = tranamt;
	}
	public String getCurrency() {
		return currency;
	}
	public void setCurrency(String currency) {
		this.currency = currency;
	}
	public String getExpdate() {
		return expdate;
	}
	public void setExpdate(String expdate) {
		this.expdate = expdate;
	}
	public String getEtokenval() {
		return etokenval;
	}
	public void setEtokenval(String etokenval) {
		this.etokenval = etokenval;
	}
	public String getChkcode() {
		return chkcode;
	}
	public void setChkcode(String chkcode) {
		this.chkcode = chkcode;
	}
	public String getMobleno() {
		return mobleno;
	}
	public void setMobleno(String mobleno) {
		this.mobleno = mobleno;
	}
	public String getIncomeuserid() {
		return incomeuserid;
	}
	public void setIncomeuserid(String incomeuserid) {
		this.incomeuserid = incomeuserid;
	}
	public String getPadid() {
		return padid;
	}
	public void setPadid(String padid) {
		this.padid = padid;
	}
	public String getPayaccount() {
		return payaccount;
	}
	public void setPayaccount(String payaccount) {
		this.payaccount = payaccount;
	}
	public String getPaytoken() {
		return paytoken;
	}
	public void setPaytoken(String paytoken) {
		this.paytoken = paytoken;
	}
	public String getTrantype() {
		return trantype;
	}
	public void setTrantype(String trantype) {
		this.trantype = trantype;
	}
	
	/**
	 * Lists all thirteen fields in declaration order as name=value pairs. String concatenation
	 * prints a null field as "null", and no BaseBean state is included. A newly added field must
	 * also be appended here, or it will be missing from the output.
	 */
	@Override
	public String toString() {
		return "QrPayCriteria [userid=" + userid + ", lmtamtout=" + lmtamtout
				+ ", tranamt=" + tranamt + ", currency=" + currency
				+ ", expdate=" + expdate + ", etokenval=" + etokenval
				+ ", chkcode=" + chkcode + ", mobleno=" + mobleno
				+ ", incomeuserid=" + incomeuserid + ", padid=" + padid
				+ ", payaccount=" + payaccount + ", paytoken=" + paytoken
				+ ", trantype=" + trantype + "]";
	}
	
	
	
	
	
}
