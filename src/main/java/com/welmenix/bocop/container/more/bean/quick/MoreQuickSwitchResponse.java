/*
 * Response bean for the quick-payment switch request, carrying only a service response typed as an
 * empty non-static inner class.
 */
package com.welmenix.bocop.container.more.bean.quick;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;

/**
 * 设置快速支付功能开关
 */
public class MoreQuickSwitchResponse extends BaseBean implements Serializable {
    /** serialVersionUID */
    private static final long serialVersionUID = 1L;

    private ServiceResponseBody serviceResponse;

	public ServiceResponseBody getServiceResponse() {
		return serviceResponse;
	}

	public void setServiceResponse(ServiceResponseBody serviceResponse) {
		this.serviceResponse = serviceResponse;
	}

	public class ServiceResponseBody {
    	
    }
  
}
