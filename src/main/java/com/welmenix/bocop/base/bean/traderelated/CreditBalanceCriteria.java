package com.welmenix.bocop.base.bean.traderelated;

import com.welmenix.bocop.base.bean.BaseBean;

/**
 * 信用卡额度查询的请求
 */
public class CreditBalanceCriteria extends BaseBean {

	private String custNo;
	private String cardSeq;

	public void setCustNo(String custNo) {
		this.custNo = custNo;
	}

	public void setCardSeq(String cardSeq) {
		this.cardSeq = cardSeq;
	}
}
