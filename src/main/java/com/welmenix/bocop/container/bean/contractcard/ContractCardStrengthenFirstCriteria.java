/*
 * Holds the inputs of a strengthen step: user and card identity, account balance, name, ID and
 * mobile, plus three preset codes.
 */
package com.welmenix.bocop.container.bean.contractcard;

public class ContractCardStrengthenFirstCriteria {
	/**
	 * Fields without an initializer start as null, unlike the "" defaults in
	 * ContractCardTelFirstCriteria, so getters here can return null on a fresh instance.
	 */
	private String userid;//平台用户id 
    private String cardno;//一卡通卡号 
    /**
     * accrem is a string and is neither parsed nor checked here.
     */
    private String accrem;//新账户余额
    /**
     * priority, syschannel and cardsta start at "02", "01" and "Y", so a caller that sets only the
     * identity fields still gets those three codes.
     */
    private String priority = "02";//主副标志,01主账户做为同名账户 02副账户 
    private String syschannel = "01";//开通渠道,01网银
    private String cardsta = "Y";// 卡状态
    private String cusname;//用户姓名
    private String idtyp;//证件类型
    private String idnum;//证件号码
    private String mobleno;//用户手机号,强化需要打印实名登记单
	public String getUserid() {
		return userid;
	}
	public void setUserid(String userid) {
		this.userid = userid;
	}
	public String getCardno() {
		return cardno;
	}
	public void setCardno(String cardno) {
		this.cardno = cardno;
	}
	public String getAccrem() {
		return accrem;
	}
	public void setAccrem(String accrem) {
		this.accrem = accrem;
	}
	public String getPriority() {
		return priority;
	}
	public void setPriority(String priority) {
		this.priority = priority;
	}
	public String getSyschannel() {
		return syschannel;
	}
	public void setSyschannel(String syschannel) {
		this.syschannel = syschannel;
	}
	public String getCardsta() {
		return cardsta;
	}
	public void setCardsta(String cardsta) {
		this.cardsta = cardsta;
	}
	public String getCusname() {
		return cusname;
	}
	public void setCusname(String cusname) {
		this.cusname = cusname;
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
	public String getMobleno() {
		return mobleno;
	}
	public void setMobleno(String mobleno) {
		this.mobleno = mobleno;
	}
	
    
}
