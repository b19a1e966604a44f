/*
 * Holds eleven string inputs of a card step: identity, card, contact and check fields for one
 * user. The same eleven fields, with the same defaults, open ContractCardSecondTelCriteria, which
 * adds seven more. Nothing copies values from this class to that one, so a caller moving on to the
 * next step carries each value over by hand.
 */
package com.welmenix.bocop.container.bean.contractcard;

public class ContractCardTelFirstCriteria {
	private String userid = "";//平台用户ID
    private String cusname = "";//姓名
    private String cardno = "";//一卡通卡号 
    private String idtype = "";//证件类型
    private String idno = "";//证件号
    /**
     * Every field starts as "" except cardpurp, which starts at "02"; setters store any value,
     * null included, without checks.
     */
    private String cardpurp = "02";//卡用途
    private String carothname = "";//持卡人英文名
    private String checkmsg = "";//卡校验信息 
    private String mobleno = "";//手机号码
    private String msgflag = "";//短信标志
    private String cusid = "";//客户号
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
	
    
    
}
