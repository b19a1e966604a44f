package com.welmenix.bocop.base.bean.cardinfo;

import com.welmenix.bocop.base.bean.BaseBean;

/**
 * 按卡号查询持卡人信息的请求
 */
public class CardCusInfoCriteria extends BaseBean {

	private String cardno;
	private String accrem;
	private String userid;
	private String priority;
	private String syschannel;

	public void setCardno(String cardno) {
		this.cardno = cardno;
	}

	public void setAccrem(String accrem) {
		this.accrem = accrem;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public void setPriority(String priority) {
		this.priority = priority;
	}

	public void setSyschannel(String syschannel) {
		this.syschannel = syschannel;
	}
}
