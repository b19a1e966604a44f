package com.welmenix.bocop.container.remote.bean;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;

/**
 * 社保卡余额（分）
 */
public class CountryQueryCardBalanceResponse extends BaseBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String cardBalance;

	public String getCardBalance() {
		return cardBalance;
	}

	public void setCardBalance(String cardBalance) {
		this.cardBalance = cardBalance;
	}

}
