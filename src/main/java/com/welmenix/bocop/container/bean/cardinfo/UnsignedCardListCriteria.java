package com.welmenix.bocop.container.bean.cardinfo;

/**
 * 查询未签约卡列表
 */
public class UnsignedCardListCriteria {
	private String userid;

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}
}
