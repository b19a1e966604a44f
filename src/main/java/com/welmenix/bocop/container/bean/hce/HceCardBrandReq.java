/*
 * Card brand query request holding one card bin string, with the reply carried by CardBrandResp.
 */
package com.welmenix.bocop.container.bean.hce;

import java.io.Serializable;

/**
 * 卡品牌查询需求类
 */
public class HceCardBrandReq implements Serializable {
	
	private static final long serialVersionUID = 1L;
	private String cardbin;

	public String getCardbin() {
		return cardbin;
	}

	public void setCardbin(String cardbin) {
		this.cardbin = cardbin;
	}
	


}
