/*
 * Carries eighteen string inputs for a card step. The first eleven match
 * ContractCardTelFirstCriteria field for field, with the same defaults, and passwd, accno, acctyp,
 * alias, trntyp, lmtamt and etkval follow. No constructor or copy method links the two classes, so
 * a caller moving values forward sets each field one by one. The class extends BaseResponse and is
 * Serializable.
 */
package com.welmenix.bocop.container.bean.contractcard;

import com.welmenix.bocop.container.core.base.BaseResponse;

import java.io.Serializable;

public class ContractCardSecondTelCriteria extends BaseResponse implements Serializable{
	/**
	 * Fixed at 1L; changing it makes Java reject instances serialized earlier as incompatible when
	 * they are deserialized.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Fields default to "", so a fresh instance returns empty strings rather than null; setters
	 * store whatever they receive, null included, with no checks.
	 */
	private String userid = "";//平台用户ID
    private String cusname = "";//姓名
    private String cardno = "";//一卡通卡号 
    private String idtype = "";//证件类型
    private String idno = "";//证件号
    /**
     * Like trntyp below, cardpurp defaults to "02", so leaving it unset still yields "02" from its
     * getter.
     */
    private String cardpurp = "02";//卡用途
    private String carothname = "";//持卡人英文名
    private String checkmsg = "";//卡校验信息 
    private String mobleno = "";//手机号码
    private String msgflag = "";//短信标志
    private String cusid = "";//客户号
    private String passwd ="";//密码
    private String accno = "";//账号
    private String acctyp = "";//账户类型
    private String alias = "";//账户别名
    private String trntyp = "02";//交易类型
    /**
     * lmtamt is held as a string like every other field, so no amount is parsed or range-checked
     * here.
     */
    private String lmtamt = "";//限额
    private String etkval = "";//银盾MAC
    
	public String getUserid() {
		return userid;
	}
	public void setUserid(String userid) {
		this.userid = userid;
	}
	public String getCusname() {
		return cusname;
	}
	public void setCusname(String cusname) {
		this.cusname = cusname;
	}
	public String getCardno() {
		return cardno;
	}
	public void setCardno(String cardno) {
		this.cardno = cardno;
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
	public String getCardpurp() {
		return cardpurp;
	}
	public void setCardpurp(String cardpurp) {
		this.cardpurp = cardpurp;
	}
	public String getCarothname() {
		return carothname;
	}
	public void setCarothname(String carothname) {
		this.carothname = carothname;
	}
	public String getCheckmsg() {
		return checkmsg;
	}
	public void setCheckmsg(String checkmsg) {
		this.checkmsg = checkmsg;
	}
	public String getMobleno() {
		return mobleno;
	}
	public void setMobleno(String mobleno) {
		this.mobleno = mobleno;
	}
	public String getMsgflag() {
		return msgflag;
	}
	public void setMsgflag(String msgflag) {
		this.msgflag = msgflag;
	}
	public String getCusid() {
		return cusid;
	}
	public void setCusid(String cusid) {
		this.cusid = cusid;
	}
	public String getPasswd() {
		return passwd;
	}
	public void setPasswd(String passwd) {
		this.passwd = passwd;
	}
	public String getAccno() {
		return accno;
	}
	public void setAccno(String accno) {
		this.accno = accno;
	}
	public String getAcctyp() {
		return acctyp;
	}
	public void setAcctyp(String acctyp) {
		this.acctyp = acctyp;
	}
	public String getAlias() {
		return alias;
	}
	public void setAlias(String alias) {
		this.alias = alias;
	}
	public String getTrntyp() {
		return trntyp;
	}
	public void setTrntyp(String trntyp) {
		this.trntyp = trntyp;
	}
	public String getLmtamt() {
		return lmtamt;
	}
	public void setLmtamt(String lmtamt) {
		this.lmtamt = lmtamt;
	}
	public String getEtkval() {
		return etkval;
	}
	public void setEtkval(String etkval) {
		this.etkval = etkval;
	}

    
}
