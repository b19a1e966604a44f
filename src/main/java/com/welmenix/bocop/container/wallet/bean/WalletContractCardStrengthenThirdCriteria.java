package com.welmenix.bocop.container.wallet.bean;

import com.welmenix.bocop.base.bean.BaseBean;

/**
 * 签约新卡：验证短信验证码
 */
public class WalletContractCardStrengthenThirdCriteria extends BaseBean {

	private String userid;
	private String cusname;
	private String cardno;
	private String carothname;
	private String idtype;
	private String idno;
	private String msgflag;
	private String checkmsg;
	private String cusid;
	private String chkcode;

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public void setCusname(String cusname) {
		this.cusname = cusname;
	}

	public void setCardno(String cardno) {
		this.cardno = cardno;
	}

	public void setCarothname(String carothname) {
		this.carothname = carothname;
	}

	public void setIdtype(String idtype) {
		this.idtype = idtype;
	}

	public void setIdno(String idno) {
		this.idno = idno;
	}

	public void setMsgflag(String msgflag) {
		this.msgflag = msgflag;
	}

	public void setCheckmsg(String checkmsg) {
		this.checkmsg = checkmsg;
	}

	public void setCusid(String cusid) {
		this.cusid = cusid;
	}

	public void setChkcode(String chkcode) {
		this.chkcode = chkcode;
	}
}
