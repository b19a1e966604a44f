package com.welmenix.bocop.base.bean.cardinfo;

import com.welmenix.bocop.base.bean.BaseBean;
import java.io.Serializable;

/**
 * 按卡号查询到的持卡人信息
 */
public class CardCusInfoResponse extends BaseBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String cusid;
	private String custype;
	private String cussontype;
	private String cardtype;
	private String passtype;
	private String passno;
	private String firstname;
	private String lastname;
	private String national;
	private String sex;
	private String mobleno;

	public String getCusid() {
		return cusid;
	}

	public void setCusid(String cusid) {
		this.cusid = cusid;
	}

	public void setCustype(String custype) {
		this.custype = custype;
	}

	public void setCussontype(String cussontype) {
		this.cussontype = cussontype;
	}

	public void setCardtype(String cardtype) {
		this.cardtype = cardtype;
	}

	public String getPasstype() {
		return passtype;
	}

	public void setPasstype(String passtype) {
		this.passtype = passtype;
	}

	public String getPassno() {
		return passno;
	}

	public void setPassno(String passno) {
		this.passno = passno;
	}

	public String getFirstname() {
		return firstname;
	}

	public void setFirstname(String firstname) {
		this.firstname = firstname;
	}

	public String getLastname() {
		return lastname;
	}

	public void setLastname(String lastname) {
		this.lastname = lastname;
	}

	public void setNational(String national) {
		this.national = national;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getMobleno() {
		return mobleno;
	}

	public void setMobleno(String mobleno) {
		this.mobleno = mobleno;
	}
}
