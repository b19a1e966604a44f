package com.welmenix.bocop.base.bean.cardinfo;

import com.welmenix.bocop.base.bean.BaseBean;

/**
 * 设置默认卡的请求：custNo 客户号，cardSeq 要设为默认的卡序号
 */
public class DefaultCardSetCriteria extends BaseBean {

	private String custNo;
	private String cardSeq;

	public void setCustNo(String custNo) {
		this.custNo = custNo;
	}

	public void setCardSeq(String cardSeq) {
		this.cardSeq = cardSeq;
	}
}
