package com.welmenix.bocop.container.remote.bean;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;

/**
 * Wrapper whose serviceResponse is a CountryServiceResponseVCP, not the CountryServiceResponse
 * used by the other responses.
 */
public class CountryResponseErrorVCP extends BaseBean implements Serializable {
	private CountryServiceResponseVCP serviceResponse;

	public CountryServiceResponseVCP getServiceResponse() {
		return serviceResponse;
	}

	public void setServiceResponse(CountryServiceResponseVCP serviceResponse) {
		this.serviceResponse = serviceResponse;
	}

}
