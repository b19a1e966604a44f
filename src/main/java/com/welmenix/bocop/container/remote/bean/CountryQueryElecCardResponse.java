/*
 * Response bean for the electronic card query, pairing the service status with one
 * CountryBocBankInfo value. Both are plain stored references.
 */
package com.welmenix.bocop.container.remote.bean;

import com.welmenix.bocop.base.bean.ServiceResponseVCP;
import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;

public class CountryQueryElecCardResponse  extends BaseBean  implements Serializable{
	private static final long serialVersionUID = 1L;
	private  ServiceResponseVCP serviceResponse;
	 /**
	  * The accessors follow the field name, not the type name, so mapping by property name exposes
	  * this as cardServiceDTO.
	  */
	 private  CountryBocBankInfo cardServiceDTO;
	public ServiceResponseVCP getServiceResponse() {
		return serviceResponse;
	}
	public void setServiceResponse(ServiceResponseVCP serviceResponse) {
		this.serviceResponse = serviceResponse;
	}
	public CountryBocBankInfo getCardServiceDTO() {
		return cardServiceDTO;
	}
	public void setCardServiceDTO(CountryBocBankInfo cardServiceDTO) {
		this.cardServiceDTO = cardServiceDTO;
	}
}
