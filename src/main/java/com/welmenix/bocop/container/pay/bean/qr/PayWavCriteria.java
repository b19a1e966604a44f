/*
 * Collects the string fields of one request through setters. Every field starts as an empty string
 * except trantype, which starts null, and currency, which starts as "001". An unset field
 * therefore reads back as "" rather than null, except trantype.
 */
package com.welmenix.bocop.container.pay.bean.qr;

import com.welmenix.bocop.base.bean.BaseBean;

public class PayWavCriteria extends BaseBean{

	/**
	 * trantype is the only field without an initializer, so getTrantype returns null until
	 * setTrantype is called.
	 */
	private String trantype;
	private String userid="";	//UserId
	private String lmtamtout="";	//总转出限额
	private String lmtamtin="";	//总转入限额（上限）
	private String tranamt="";	//交易金额
	/**
	 * The "001" default stays until setCurrency replaces it; nothing here checks the value a
	 * caller passes.
	 */
	private String currency="001";	//币种
	private String expdate="";	//卡有效期
	private String etokenval="";	//电子令牌动态口令
	private String chkcode="";	//短信验证码
	private String mobleno="";	//手机号
	
	
	
	
	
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

	public String getLmtamtin() {
		return lmtamtin;
	}

	public void setLmtamtin(String lmtamtin) {
		this.lmtamtin = lmtamtin;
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

	public String getTrantype() {
		return trantype;
	}

	public void setTrantype(String trantype) {
		this.trantype = trantype;
	}
}
