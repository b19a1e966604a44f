/*
 * Holder for eleven strings, built either empty or through a constructor that takes every field at
 * once. Two fields carry defaults: codefmt starts as "Y" and enctyp as "0", while the rest start
 * null.
 */
package com.welmenix.bocop.base.bean.register;

import com.welmenix.bocop.base.bean.BaseBean;

public class RegisterAtmSecondCriteria extends BaseBean {
	private String userid;
	private String usrnam;
	private String idtyp;
	private String idnum;
	private String cusid;
	private String cardno;
	private String rdmcode;
	private String usrnewpwd;
	/**
	 * This default survives only through the no-argument constructor; the full constructor
	 * overwrites it with whatever is passed, including null.
	 */
	private String codefmt = "Y";
	private String randomid;
	/**
	 * The same rule as codefmt applies: "0" is kept only when the no-argument constructor is used.
	 */
	private String enctyp = "0";

	/**
	 * Leaves all fields at their declared values, so callers must use the setters for the nine
	 * fields without defaults.
	 */
	public RegisterAtmSecondCriteria() {
		super();
	}

	/**
	 * Parameters follow field order, and since all are Strings, swapping two arguments still
	 * compiles, for example passing cardno where cusid belongs.
	 */
	public RegisterAtmSecondCriteria(String userid, String usrnam, String idtyp,
			String idnum, String cusid, String cardno, String rdmcode,
			String usrnewpwd, String codefmt, String randomid,String enctyp) {
		super();
		this.userid = userid;
		this.usrnam = usrnam;
		this.idtyp = idtyp;
		this.idnum = idnum;
		this.cusid = cusid;
		this.cardno = cardno;
		this.rdmcode = rdmcode;
		this.usrnewpwd = usrnewpwd;
		this.codefmt = codefmt;
		this.randomid = randomid;
		this.enctyp = enctyp;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getUsrnam() {
		return usrnam;
	}

	public void setUsrnam(String usrnam) {
		this.usrnam = usrnam;
	}

	public String getIdtyp() {
		return idtyp;
	}

	public void setIdtyp(String idtyp) {
		this.idtyp = idtyp;
	}

	public String getIdnum() {
		return idnum;
	}

	public void setIdnum(String idnum) {
		this.idnum = idnum;
	}

	public String getCusid() {
		return cusid;
	}

	public void setCusid(String cusid) {
		this.cusid = cusid;
	}

	public String getCardno() {
		return cardno;
	}

	public void setCardno(String cardno) {
		this.cardno = cardno;
	}

	public String getRdmcode() {
		return rdmcode;
	}

	public void setRdmcode(String rdmcode) {
		this.rdmcode = rdmcode;
	}

	public String getUsrnewpwd() {
		return usrnewpwd;
	}

	public void setUsrnewpwd(String usrnewpwd) {
		this.usrnewpwd = usrnewpwd;
	}

	public String getCodefmt() {
		return codefmt;
	}

	public void setCodefmt(String codefmt) {
		this.codefmt = codefmt;
	}

	public String getRandomid() {
		return randomid;
	}

	public void setRandomid(String randomid) {
		this.randomid = randomid;
	}

	public String getEnctyp() {
		return enctyp;
	}

	public void setEnctyp(String enctyp) {
		this.enctyp = enctyp;
	}

}
