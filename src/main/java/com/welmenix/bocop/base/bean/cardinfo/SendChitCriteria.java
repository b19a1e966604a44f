/*
 * Request data for sending a mobile text message: user and customer ids, customer and counterparty
 * names, card number, ID type and number, card purpose, check message, new mobile number and
 * message flag. Most fields start as a single space, cardpurp as "02" and cusid as empty, so
 * getters return non-null text unless a setter passes null.
 */
package com.welmenix.bocop.base.bean.cardinfo;

import com.welmenix.bocop.base.bean.BaseBean;

/**
 * 
 * 功用说明 :  发送手机短信接口数据信息
 * 
 */
public class SendChitCriteria extends BaseBean {

	
    /**
     * Single-space defaults are not empty, so an isEmpty check on an untouched field returns
     * false.
     */
    private String userid = " ";

    private String cusname= " "; //  客户名

    private String cardno= " "; //: 卡号

    private String idtype= " "; //: 证件类型
    
    private String idno= " "; //:  证件号码

    /**
     * This is the only field with a real value by default; it is sent as "02" unless setCardpurp
     * replaces it.
     */
    private String cardpurp="02"; //:  办卡目的

    private String carothname = " "; //:  对方姓名

    private String checkmsg=" "; //: 校验信息

    private String mobleno=" ";//: 修改后手机号，当为更改手机的时候必填

    private String msgflag=" ";//: 短信标志

    private String cusid = "";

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
