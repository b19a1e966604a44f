/*
 * Holder for eighteen strings, each initialised to the empty string rather than null, with a
 * getter and setter per field and no other logic. Because of that default, a field that was never
 * set reads back as "" instead of null, so callers can concatenate or compare without a null
 * check. A setter given null still stores null, and that undoes the guarantee for that field.
 */
package com.welmenix.bocop.base.bean.register;

import com.welmenix.bocop.base.bean.BaseBean;

public class RegisterAtmThirdCriteria extends BaseBean{

	/**
	 * These empty-string defaults differ from RegisterAtmSecondCriteria, whose fields start null
	 * apart from codefmt and enctyp; keep that in mind when copying values between the two.
	 */
	private String userid = "";
	private String pwdnew = "";
	private String email = "";
	private String sex = "";
	private String idtype = "";
	private String idno = ""; 
	private String cusname = "";
	private String mobleno = "";
	private String chkcode = "";
	private String cardno = "";
	private String cardpurp = "";
	private String checkchn = "";
	private String carothname = "";
	private String remark = "";
	private String rdmcode = "";
	private String rdmid = "";
	/**
	 * Unlike RegisterAtmSecondCriteria, enctyp has no "0" default here and stays empty until set.
	 */
	private String enctyp = "";
	private String cusid = "";//客户号
	
	/**
	 * The accessors are not in field order: cardno and pwdnew come first, and the rest follow
	 * roughly as declared.
	 */
	public String getCardno() {
		return cardno;
	}
	public void setCardno(String cardno) {
		this.cardno = cardno;
	}
	public String getPwdnew() {
		return pwdnew;
	}
	public void setPwdnew(String pwdnew) {
		this.pwdnew = pwdnew;
	}
	public String getUserid() {
		return userid;
	}
	public void setUserid(String userid) {
		this.userid = userid;
	}
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public String getSex() {
		return sex;
	}
	public void setSex(String sex) {
		this.sex = sex;
	}
	public String getIdtype() {
		return idtype;
	}
	public void setIdtype(String idtype) {
		this.idtype = idtype;
	}
	public String getIdno() {
		return idno;
	}
	public void setIdno(String idno) {
		this.idno = idno;
	}
	public String getCusname() {
		return cusname;
	}
	public void setCusname(String cusname) {
		this.cusname = cusname;
	}
	public String getMobleno() {
		return mobleno;
	}
	public void setMobleno(String mobleno) {
		this.mobleno = mobleno;
	}
	public String getChkcode() {
		return chkcode;
	}
	public void setChkcode(String chkcode) {
		this.chkcode = chkcode;
	}
	public String getCardpurp() {
		return cardpurp;
	}
	public void setCardpurp(String cardpurp) {
		this.cardpurp = cardpurp;
	}
	public String getCheckchn() {
		return checkchn;
	}
	public void setCheckchn(String checkchn) {
		this.checkchn = checkchn;
	}
	public String getCarothname() {
		return carothname;
	}
	public void setCarothname(String carothname) {
		this.carothname = carothname;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public String getRdmcode() {
		return rdmcode;
	}
	public void setRdmcode(String rdmcode) {
		this.rdmcode = rdmcode;
	}
	public String getRdmid() {
		return rdmid;
	}
	public void setRdmid(String rdmid) {
		this.rdmid = rdmid;
	}
	public String getEnctyp() {
		return enctyp;
	}
	public void setEnctyp(String enctyp) {
		this.enctyp = enctyp;
	}
	public String getCusid() {
		return cusid;
	}
	public void setCusid(String cusid) {
		this.cusid = cusid;
	}
	
	
}
