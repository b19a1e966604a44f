/*
 * Carries eleven string fields for a registration step. An instance is built either empty and
 * filled by setters, or all at once through the eleven-argument constructor. Only codefmt and
 * enctyp have defaults, "Y" and "0", and only the no-argument constructor keeps them; the other
 * nine start as null.
 */
package com.welmenix.bocop.container.bean.register;

public class RegisterAtmSecondCriteria {
	/**
	 * BANCS用户名
	 */
	private String userid;
	/**
	 * 新用户名
	 */
	private String usrnam;
	/**
	 * 证件类型
	 */
	private String idtyp;
	/**
	 * 证件号码
	 */
	private String idnum;
	/**
	 * 客户号
	 */
	private String cusid;
	/**
	 * 银行卡号
	 */
	private String cardno;
	/**
	 * 校验码
	 */
	private String rdmcode;
	/**
	 * 新密码密文
	 */
	private String usrnewpwd;
	/**
	 * 新密码编码格式 固定为Y
	 */
	private String codefmt = "Y";
	/**
	 * 随机数索引号
	 */
	private String randomid;
	/**
	 * 加密标识 　0：不加密 1：SHA1 2：3DES 3：RSA 4：SHA128
	 */
	private String enctyp = "0";

	/**
	 * Leaves codefmt as "Y" and enctyp as "0" from their initialisers, with every other field
	 * null.
	 */
	public RegisterAtmSecondCriteria() {
	}

	/**
	 * Field initialisers run before this body, so codefmt and enctyp are briefly "Y" and "0" and
	 * are then replaced by the arguments. Passing null for either clears the default: for example,
	 * new RegisterAtmSecondCriteria(..., null, id, null) leaves getCodefmt() and getEnctyp() both
	 * null. Arguments are taken by position, so swapping two adjacent strings compiles without
	 * error.
	 */
	public RegisterAtmSecondCriteria(String userid, String usrnam, String idtyp, String idnum, String cusid, String cardno, String rdmcode, String usrnewpwd, String codefmt, String randomid, String enctyp) {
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
