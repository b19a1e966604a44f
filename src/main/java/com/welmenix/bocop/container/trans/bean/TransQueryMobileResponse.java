/*
 * Holds a reply as three objects of inner-class types for card service data, service response and
 * customer info. Each is null until its setter runs.
 */
package com.welmenix.bocop.container.trans.bean;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;

/**
 * 查询中行卡绑定的手机号
 */
public class TransQueryMobileResponse extends BaseBean implements Serializable {
	
	private static final long serialVersionUID = 1L;
	private CardServiceInfo cardServiceDTO;
	private MobileServiceResponse serviceResponse;
	private CustomerInfo customerInfoDTO;
	
	public void setCardServiceDTO(CardServiceInfo cardServiceDTO) {
		this.cardServiceDTO = cardServiceDTO;
	}
	public void setServiceResponse(MobileServiceResponse serviceResponse) {
		this.serviceResponse = serviceResponse;
	}
	public void setCustomerInfoDTO(CustomerInfo customerInfoDTO) {
		this.customerInfoDTO = customerInfoDTO;
	}
	public CardServiceInfo getCardServiceDTO() {
		return cardServiceDTO;
	}
	public MobileServiceResponse getServiceResponse() {
		return serviceResponse;
	}
	public CustomerInfo getCustomerInfoDTO() {
		return customerInfoDTO;
	}
	
	/**
	 * This and the other two nested types are non-static. An instance needs an enclosing
	 * TransQueryMobileResponse, e.g. outer.new MobileServiceResponse().
	 */
	public class MobileServiceResponse{
	}
	public class CardServiceInfo{
	}
	
	public class CustomerInfo{
		private String value;

		/**
		 * Returns value as held by this instance; the field starts null.
		 */
		public String getValue() {
			return value;
		}

	}
}
