package com.welmenix.bocop.base.bean.traderelated;

import com.welmenix.bocop.base.bean.BaseBean;

/**
 * 按户名与卡号后四位查询收款人全卡号的请求
 */
public class QueryFullcardnoCriteria extends BaseBean {

	private String userid;
	private String username;
	private String cardno;
	private String rcvbak;

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public void setCardno(String cardno) {
		this.cardno = cardno;
	}

	public void setRcvbak(String rcvbak) {
		this.rcvbak = rcvbak;
	}
}
