/*
 * Carries eighteen string fields for a later registration step, each initialised to the empty
 * string, so a freshly built object returns "" from every getter instead of null. Getters and
 * setters store and return values unchanged, so a setter can still put null into any field.
 * Nothing checks formats or lengths, or that the fields agree with each other.
 */
package com.welmenix.bocop.container.bean.register;

public class RegisterAtmThirdCriteria {

	//用户姓名
	private String userid = "";
	//新密码
	private String pwdnew = "";
	//邮箱地址
	private String email = "";
	//性别
	private String sex = "";
	//证件类型
	private String idtype = "";
	//证件号
	private String idno = "";
	//客户姓名
	private String cusname = "";
	//手机号码
	private String mobleno = "";
	//校验码
	private String chkcode = "";
	//卡号
	private String cardno = "";
	//卡类型
	private String cardpurp = "";
	/**
	 * Starts as "" like every field here, so code that tests it must treat the empty string, not
	 * null, as its unset state.
	 */
	private String checkchn = ""; // 检查网银标记
	//其他姓名
	private String carothname = "";
	//附言信息
	private String remark = "";
	//随机语音口令
	private String rdmcode = "";
	//随机数id
	private String rdmid = "";
	//加密标识 1：SHA1  2：3DES
	private String enctyp = "";
	//客户号
	private String cusid = "";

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

	/**
	 * Returns "" by default, unlike RegisterAtmSecondCriteria, whose enctyp starts as "0"; code
	 * that reads both classes must not assume one shared default.
	 */
	public String getEnctyp() {
		return enctyp;
	}

	public void setEnctyp(String enctyp) {
		this.enctyp = enctyp;
	}

	/**
	 * cusid, like the rest, is never derived from cardno or idno here, so callers must set each
	 * one independently.
	 */
	public String getCusid() {
		return cusid;
	}

	public void setCusid(String cusid) {
		this.cusid = cusid;
	}

}
