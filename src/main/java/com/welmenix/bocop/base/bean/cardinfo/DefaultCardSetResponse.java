/*
 * Serializable response to setting the default card. It carries only a service status object,
 * which stays null until set, and serializing the response requires that object's type to be
 * serializable.
 */
package com.welmenix.bocop.base.bean.cardinfo;

import com.welmenix.bocop.base.bean.BaseBean;
import com.welmenix.bocop.base.bean.ServiceResponseVCP;

import java.io.Serializable;

public class DefaultCardSetResponse extends BaseBean implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private ServiceResponseVCP serviceResponse;

	public ServiceResponseVCP getServiceResponse() {
		return serviceResponse;
	}

	public void setServiceResponse(ServiceResponseVCP serviceResponse) {
		this.serviceResponse = serviceResponse;
	}
	
}
