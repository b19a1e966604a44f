/*
 * Pairs a CountryMsgRetMap, retMap, with a ServiceResponseVCP; both are set and read through plain
 * accessors and stay null until set, so callers reading either must expect null when nothing was
 * filled in.
 */
package com.welmenix.bocop.container.remote.bean;

import com.welmenix.bocop.base.bean.ServiceResponseVCP;
import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;

/** 非货币绑定卡<获取短信验证码>Bean*/

public class CountryMobileCodeResponse extends BaseBean implements Serializable{

	private static final long serialVersionUID = 1L;
	private CountryMsgRetMap retMap;
	private ServiceResponseVCP serviceResponse;
	public CountryMsgRetMap getRetMap() {
		return retMap;
	}
	public void setRetMap(CountryMsgRetMap retMap) {
		this.retMap = retMap;
	}
	public ServiceResponseVCP getServiceResponse() {
		return serviceResponse;
	}
	public void setServiceResponse(ServiceResponseVCP serviceResponse) {
		this.serviceResponse = serviceResponse;
	}
	
	
}
