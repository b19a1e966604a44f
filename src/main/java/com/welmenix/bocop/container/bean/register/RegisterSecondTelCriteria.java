/*
 * Carries registration input as string fields: card number, the ATM password and a new password,
 * user identity and contact details, a check code and several further codes, each behind a getter
 * and setter. Every field starts as an empty string, so a getter returns "" rather than null until
 * a setter runs. Setters store whatever they receive, null included, with no length or format
 * checks. Nothing here links one field to another, so a caller must fill every value the request
 * needs.
 */
package com.welmenix.bocop.container.bean.register;

public class RegisterSecondTelCriteria
{
	private String cardno = "";// ^卡号
	/**
	 * The value is stored and returned unchanged; nothing in this class transforms it, so callers
	 * must pass it already in the form the inline note gives.
	 */
	private String passwd = "";// ^ATM密码 (加密)
	/**
	 * Kept apart from passwd; the class never compares the two or copies one into the other.
	 */
	private String pwdnew="";
	private String userid = "";// ^新用户名
	private String email = "";// ^Email 地址
	private String sex = "";// ^性别
	private String idtype = "";// ^证件类型
	private String idno = "";// ^证件号码
	private String cusname = "";// ^客户真实姓名
	private String mobleno = "";// ^手机号码
	private String chkcode = "";// ^验证码
	/**
	 * The fields from here to enctyp share the empty-string default, and the class never reads or
	 * checks their content.
	 */
	private String cardpurp = "";
	private String checkchn = "";
	private String carothname = "";
	private String remark="";
	private String rdmcode="";
	private String rdmid="";
	private String enctyp="";
	private String cusid = "";// ^客户号
	public String getCardno()
	{
		return cardno;
	}
	/**
	 * Passing null replaces the empty default, after which getCardno returns null instead of "".
	 */
	public void setCardno(String cardno)
	{
		this.cardno = cardno;
	}
	public String getPasswd()
	{
		return passwd;
	}
	public void setPasswd(String passwd)
	{
		this.passwd = passwd;
	}
	public String getPwdnew()
	{
		return pwdnew;
	}
	public void setPwdnew(String pwdnew)
	{
		this.pwdnew = pwdnew;
	}
	public String getUserid()
	{
		return userid;
	}
	public void setUserid(String userid)
	{
		this.userid = userid;
	}
	public String getEmail()
	{
		return email;
	}
	public void setEmail(String email)
	{
		this.email = email;
	}
	public String getSex()
	{
		return sex;
	}
	public void setSex(String sex)
	{
		this.sex = sex;
	}
	public String getIdtype()
	{
		return idtype;
	}
	public void setIdtype(String idtype)
	{
		this.idtype = idtype;
	}
	public String getIdno()
	{
		return idno;
	}
	public void setIdno(String idno)
	{
		this.idno = idno;
	}
	public String getCusname()
	{
		return cusname;
	}
	public void setCusname(String cusname)
	{
		this.cusname = cusname;
	}
	public String getMobleno()
	{
		return mobleno;
	}
	public void setMobleno(String mobleno)
	{
		this.mobleno = mobleno;
	}
	public String getChkcode()
	{
		return chkcode;
	}
	public void setChkcode(String chkcode)
	{
		this.chkcode = chkcode;
	}
	public String getCardpurp()
	{
		return cardpurp;
	}
	public void setCardpurp(String cardpurp)
	{
		this.cardpurp = cardpurp;
	}
	public String getCheckchn()
	{
		return checkchn;
	}
	public void setCheckchn(String checkchn)
	{
		this.checkchn = checkchn;
	}
	public String getCarothname()
	{
		return carothname;
	}
	public void setCarothname(String carothname)
	{
		this.carothname = carothname;
	}
	public String getRemark()
	{
		return remark;
	}
	public void setRemark(String remark)
	{
		this.remark = remark;
	}
	public String getRdmcode()
	{
		return rdmcode;
	}
	public void setRdmcode(String rdmcode)
	{
		this.rdmcode = rdmcode;
	}
	public String getRdmid()
	{
		return rdmid;
	}
	public void setRdmid(String rdmid)
	{
		this.rdmid = rdmid;
	}
	public String getEnctyp()
	{
		return enctyp;
	}
	public void setEnctyp(String enctyp)
	{
		this.enctyp = enctyp;
	}
	public String getCusid()
	{
		return cusid;
	}
	public void setCusid(String cusid)
	{
		this.cusid = cusid;
	}
}
