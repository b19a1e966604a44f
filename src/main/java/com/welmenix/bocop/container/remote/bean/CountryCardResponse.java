/*
 * Pairs a CardServiceDTO, whose only content is a cardSeq string, with a ServiceResponseVCP; both
 * start null and are set and read through plain accessors.
 */
package com.welmenix.bocop.container.remote.bean;

import com.welmenix.bocop.base.bean.ServiceResponseVCP;
import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;

/**
 * 非货币绑定卡Bean
 * */

public class CountryCardResponse extends BaseBean implements Serializable{
	
	private static final long serialVersionUID = 1L;
	
	private CardServiceDTO cardServiceDTO;
	private ServiceResponseVCP serviceResponse;
	
	public CardServiceDTO getCardServiceDTO() {
		return cardServiceDTO;
	}
	public void setCardServiceDTO(CardServiceDTO cardServiceDTO) {
		this.cardServiceDTO = cardServiceDTO;
	}
	public ServiceResponseVCP getServiceResponse() {
		return serviceResponse;
	}
	public void setServiceResponse(ServiceResponseVCP serviceResponse) {
		this.serviceResponse = serviceResponse;
	}

	/**
	 * Non-static inner class: an instance can only be created through an existing
	 * CountryCardResponse, as outer.new CardServiceDTO(), and keeps a hidden reference to that
	 * outer object.
	 */
	public class CardServiceDTO extends BaseBean {
		private String cardSeq;
		
		public String getCardSeq() {
			return cardSeq;
		}
		
		public void setCardSeq(String cardSeq) {
			this.cardSeq = cardSeq;
		}
		
	}
	
}
