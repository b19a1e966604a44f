package com.welmenix.bocop.container.wallet.bean;

import com.welmenix.bocop.base.bean.BaseBean;

/**
 * 信用卡账单(快速还款信息)查询请求参数
 */
public class WalletCreditCardDetailFastpayCriteria extends BaseBean {

	private String custNo;
	private String cardSeq;

	public void setCustNo(String custNo) {
		this.custNo = custNo;
	}

	public void setCardSeq(String cardSeq) {
		this.cardSeq = cardSeq;
	}
}
