/*
 * Carries every input for registering a user card as one mutable bean of strings. Callers set each
 * field through its setter and read it back, and no field is validated, trimmed or derived from
 * another.
 */
package com.welmenix.bocop.container.bean.cardinfo;

public class RegUserCardCriteria {
	/**
	 * The seventeen fields from userid down to enctyp all start as a single space, so a getter on
	 * an untouched field returns that space rather than null.
	 */
	private String userid = " ";// 用户柜员号
	/**
	 * pwdnew is held and returned exactly as set; the class adds no encryption, and nothing in
	 * this class acts on the enctyp string.
	 */
	private String pwdnew = " ";// 登录密码
	private String email = " ";// 邮箱
	private String sex = " ";// 性别
	private String idtype = " ";// 证件类型
	private String idno = " ";// 证件号码
	private String cusname = " ";// 中文名
	private String mobleno = " ";// 手机号码
	private String chkcode = " ";// 短信验证码
	private String cardno = " ";// 借记卡卡号
	/**
	 * Unlike in AddNewCardCriteria and SendChitCriteria, cardpurp here starts as a single space
	 * rather than "02", so a caller must set it when that value is wanted.
	 */
	private String cardpurp = " ";// 卡的用途
	private String checkchn = " ";// 核心账号校验信息
	private String carothname = " ";// 卡的其它姓名
	private String remark = " ";// 备注
	private String rdmcode = " ";// 短信随机校验码
	private String rdmid = " ";// 校验码索引
	private String enctyp = " ";// 加密类型

	/**
	 * cusid starts as an empty string instead of a space, the only field in this class with that
	 * default.
	 */
	private String cusid="";

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getPwdnew() {
		return pwdnew;
	}

	public void setPwdnew(String pwdnew) {
		this.pwdnew = pwdnew;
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

	public String getCardno() {
		return cardno;
	}

	public void setCardno(String cardno) {
		this.cardno = cardno;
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
