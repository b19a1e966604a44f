/*
 * Response bean for a quick-payment query, holding quick-pass authentication info and a service
 * response, both typed as the inner classes declared below.
 */
package com.welmenix.bocop.container.more.bean.quick;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;

/**
 * 快速支付
 */
@SuppressWarnings("all")
public class MoreQuickQueryResponse extends BaseBean implements Serializable {
    /** serialVersionUID long */
    private static final long serialVersionUID = 1L;
	
    
    private QuickPassAuthInfo quickPassAuthInfo;// 快捷认证
	private ServiceResponseInfo serviceResponse;
    
    public QuickPassAuthInfo getQuickPassAuthInfo() {
        return quickPassAuthInfo;
    }

    public void setQuickPassAuthInfo(QuickPassAuthInfo quickPassAuthInfo) {
        this.quickPassAuthInfo = quickPassAuthInfo;
    }

	
	public ServiceResponseInfo getServiceResponse() {
		return serviceResponse;
	}




	public void setServiceResponse(ServiceResponseInfo serviceResponse) {
		this.serviceResponse = serviceResponse;
	}




	/**
	 * These inner classes are non-static and declare no members, so each instance belongs to an
	 * enclosing response object.
	 */
	public class QuickPassAuthInfo {
		
	}
	
    public class ServiceResponseInfo {
		
	}



}
