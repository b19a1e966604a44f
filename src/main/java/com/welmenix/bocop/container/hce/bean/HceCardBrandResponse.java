/*
 * Response for the card-brand lookup, holding one card-kind String. The accessors are named
 * getCardKind/setCardKind while the field is cardkind, so accessor-based and field-based tools see
 * different property names.
 */
package com.welmenix.bocop.container.hce.bean;

import com.welmenix.bocop.base.bean.BaseBean;
import java.io.Serializable;

/**
 * hce卡品牌
 * @apptype hce
 */
public class HceCardBrandResponse extends BaseBean implements Serializable{

	private static final long serialVersionUID = 1L;
	private String cardkind;	//平台卡种

	public String getCardKind() {
		return cardkind;
	}

	public void setCardKind(String cardkind) {
		this.cardkind = cardkind;
	}

}
