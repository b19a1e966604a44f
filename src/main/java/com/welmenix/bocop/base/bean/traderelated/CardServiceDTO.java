package com.welmenix.bocop.base.bean.traderelated;

import com.welmenix.bocop.base.bean.BaseBean;

/**
 * 借记卡余额应答中的卡信息：balance 为余额（分）
 */
public class CardServiceDTO extends BaseBean {

	private String balance;

	public String getBalance() {
		return balance;
	}
}
