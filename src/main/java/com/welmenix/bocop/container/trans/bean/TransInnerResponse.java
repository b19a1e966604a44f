/*
 * Holds the reply to a transfer submission: a ServiceResponse object, plus the fee and the
 * transaction time as strings, each read through a getter.
 */
package com.welmenix.bocop.container.trans.bean;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;

public class TransInnerResponse  extends BaseBean implements Serializable {

	/**
	 * 转账提交响应DTO
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * serviceResponse	ServiceResponse	serviceResponse
	 * @required	true
	 */
	private ServiceResponse serviceResponse;
	/**
	 * tracfee	string	手续费
	 * @required	true
	 */
	private String tracfee;
	/**
	 * trsTime	string	交易时间
	 * @required	true
	 */
	private String trsTime;
	
	
	
	
	public ServiceResponse getServiceResponse() {
		return serviceResponse;
	}
	public void setServiceResponse(ServiceResponse serviceResponse) {
		this.serviceResponse = serviceResponse;
	}
	public String getTracfee() {
		return tracfee;
	}
	public void setTracfee(String tracfee) {
		this.tracfee = tracfee;
	}
	public String getTrsTime() {
		return trsTime;
	}
	/**
	 * This method, named String, is the only writer of trsTime, so getTrsTime returns null until
	 * it has been called.
	 */
	public void String(String trsTime) {
		this.trsTime = trsTime;
	}
	public class ServiceResponse {

	}

}
