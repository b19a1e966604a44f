package com.welmenix.bocop.base.bean.cardinfo;

import com.welmenix.bocop.base.bean.BaseBean;

/**
 * 查询用户绑定卡（全卡号）的请求
 */
public class CardInfoCriteria extends BaseBean {

	private String custNo;
	private String actName;
	private String cardNo;
	private String elecCardFlag;
	private String pageNo;

	public void setCustNo(String custNo) {
		this.custNo = custNo;
	}

	public void setActName(String actName) {
		this.actName = actName;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public void setElecCardFlag(String elecCardFlag) {
		this.elecCardFlag = elecCardFlag;
	}

	public void setPageNo(String pageNo) {
		this.pageNo = pageNo;
	}
}
