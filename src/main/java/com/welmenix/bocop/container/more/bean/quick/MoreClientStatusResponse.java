/*
 * Response bean for a client status query with two parts, an extended customer info object and a
 * service response object, each typed as an inner class of this bean.
 */
package com.welmenix.bocop.container.more.bean.quick;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;

public class MoreClientStatusResponse extends BaseBean implements Serializable {
    /** serialVersionUID */
    private static final long serialVersionUID = 1391569804143700515L;

    private CustomerInfoExt customerInfoExtDTO;

    private ServiceResponseInfo serviceResponse;

	public CustomerInfoExt getCustomerInfoExtDTO() {
		return customerInfoExtDTO;
	}

	public void setCustomerInfoExtDTO(CustomerInfoExt customerInfoExtDTO) {
		this.customerInfoExtDTO = customerInfoExtDTO;
	}

	public ServiceResponseInfo getServiceResponse() {
		return serviceResponse;
	}

	public void setServiceResponse(ServiceResponseInfo serviceResponse) {
		this.serviceResponse = serviceResponse;
	}

	
    /**
     * The inner classes are non-static, so each instance is tied to an enclosing
     * MoreClientStatusResponse.
     */
    public class CustomerInfoExt {
    	
    }
    
    public class ServiceResponseInfo {
    	
    }
}
