/*
 * Response bean that carries only a service status object and no payload, stored and returned as
 * given.
 */
package com.welmenix.bocop.container.remote.bean;

import com.welmenix.bocop.base.bean.ServiceResponseVCP;
import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;

public class CountryResponseErrorVCP extends BaseBean implements Serializable {
	private ServiceResponseVCP serviceResponse;

	public ServiceResponseVCP getServiceResponse() {
		return serviceResponse;
	}

	public void setServiceResponse(ServiceResponseVCP serviceResponse) {
		this.serviceResponse = serviceResponse;
	}

}
