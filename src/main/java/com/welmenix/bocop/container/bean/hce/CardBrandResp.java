/*
 * Card brand reply holding one string.
 */
package com.welmenix.bocop.container.bean.hce;

import java.io.Serializable;

/**
 * 卡品牌查询回复类
 */
public class CardBrandResp implements Serializable {
	
	private static final long serialVersionUID = 1L;
	/**
	 * The field is cardkind but the accessors are getCardKind and setCardKind, so field-based JSON
	 * uses cardkind while bean-based tools see cardKind.
	 */
	private String cardkind;

	public String getCardKind() {
		return cardkind;
	}

	public void setCardKind(String cardkind) {
		this.cardkind = cardkind;
	}

}
