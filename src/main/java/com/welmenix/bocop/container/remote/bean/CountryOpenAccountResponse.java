/*
 * Carries a ServiceResponseVCP together with a vcardNo string; the accessors store and return them
 * unchanged, and either stays null until set, so a missing vcardNo reads as null, not an empty
 * string.
 */
package com.welmenix.bocop.container.remote.bean;

import com.welmenix.bocop.base.bean.ServiceResponseVCP;
import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;

/**
 * 非货币开户返回信息Bean
 */
public class CountryOpenAccountResponse extends BaseBean implements Serializable{
	
	private static final long serialVersionUID = 1L;
	private ServiceResponseVCP serviceResponse;
	private String vcardNo;
	
	public ServiceResponseVCP getServiceResponse() {
		return serviceResponse;
	}
	public void setServiceResponse(ServiceResponseVCP serviceResponse) {
		this.serviceResponse = serviceResponse;
	}
	public String getVcardNo() {
		return vcardNo;
	}
	public void setVcardNo(String vcardNo) {
		this.vcardNo = vcardNo;
	}
}
