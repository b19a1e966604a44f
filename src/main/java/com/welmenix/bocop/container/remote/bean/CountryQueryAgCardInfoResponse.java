/*
 * Response bean pairing the service status with one card detail DTO. Both start null and are
 * stored as given, and neither accessor looks at the other, so a null card detail can sit beside
 * any status.
 */
package com.welmenix.bocop.container.remote.bean;

import com.welmenix.bocop.base.bean.ServiceResponseVCP;
import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;

public class CountryQueryAgCardInfoResponse extends BaseBean implements Serializable {
	private ServiceResponseVCP     serviceResponse;
	private CountrySpecCardDTO specCardDTO;
	
	public ServiceResponseVCP getServiceResponse() {
		return serviceResponse;
	}
	public void setServiceResponse(ServiceResponseVCP serviceResponse) {
		this.serviceResponse = serviceResponse;
	}
	public CountrySpecCardDTO getSpecCardDTO() {
		return specCardDTO;
	}
	public void setSpecCardDTO(CountrySpecCardDTO specCardDTO) {
		this.specCardDTO = specCardDTO;
	}
}
