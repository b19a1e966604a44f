/*
 * Request bean that carries only a card BIN for the card-brand lookup, with one accessor pair and
 * no check on the BIN's format.
 */
package com.welmenix.bocop.container.hce.bean;

import com.welmenix.bocop.base.bean.BaseBean;
import java.io.Serializable;

/**
 * hce卡品牌
 * @apptype hce
 */
public class HceCardBrandCriteria extends BaseBean  implements Serializable{

	private static final long serialVersionUID = 1L;
	
	private String cardbin;		//BIN

	public String getCardbin() {
		return cardbin;
	}

	public void setCardbin(String cardbin) {
		this.cardbin = cardbin;
	}

}
