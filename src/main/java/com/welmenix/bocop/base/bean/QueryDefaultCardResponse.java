/*
 * Wraps the default card query result in a single card entity, which stays null until its setter
 * is called.
 */
package com.welmenix.bocop.base.bean;

/**
 * 默认卡信息Response信息
 * 
 */

public class QueryDefaultCardResponse extends BaseBean{

	/**
	 * 报文返回信息
	 */
	private CardServiceDTOEntity cardServiceDTO;

	public void setCardServiceDTO(CardServiceDTOEntity cardServiceDTO) {
		this.cardServiceDTO = cardServiceDTO;
	}

	public CardServiceDTOEntity getCardServiceDTO() {
		return cardServiceDTO;
	}
	
	


}
