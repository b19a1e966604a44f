/*
 * Carries thirteen string inputs for a QR payment request, amounts and dates included, so no
 * parsing, range checking or currency handling happens here, and callers must convert the values.
 * Fields are null until set, and getters and setters pass values through unchanged. toString is
 * the only method that reads more than one field.
 */
package com.welmenix.bocop.container.bean.qr;

public class QrPayCriteria {
	private String userid;
	private String lmtamtout;
	/**
	 * Stored as text, so "10.00" and "10" are different strings here, and nothing normalises them.
	 */
	private String tranamt;
	private String currency;
	private String expdate;
	private String etokenval;
	private String chkcode;
	private String mobleno;
	private String incomeuserid;
	private String padid;
	private String payaccount;
	private String paytoken;
	private String trantype;
	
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
	 * Builds a one-line dump of all thirteen fields in declaration order by string concatenation,
	 * so unset fields print as null. For example, with only userid set to u1 the result starts
	 * "QrPayCriteria [userid=u1, lmtamtout=null, tranamt=null" and ends "trantype=null]". A field
	 * added to the class will not show up unless it is also appended here.
	 */
	@Override
	public String toString() {
		return "QrPayCriteria [userid=" + userid + ", lmtamtout=" + lmtamtout + ", tranamt=" + tranamt + ", currency="
				+ currency + ", expdate=" + expdate + ", etokenval=" + etokenval + ", chkcode=" + chkcode + ", mobleno="
				+ mobleno + ", incomeuserid=" + incomeuserid + ", padid=" + padid + ", payaccount=" + payaccount
				+ ", paytoken=" + paytoken + ", trantype=" + trantype + "]";
	}
	
	
}
