/*
 * Response bean for the scan query that holds two strings and a ServiceResponseVCP, with plain
 * accessors.
 */
package com.welmenix.bocop.container.wave.bean;

import com.welmenix.bocop.base.bean.BaseBean;
import com.welmenix.bocop.base.bean.ServiceResponseVCP;

import java.io.Serializable;

/**
 * 轻松付扫码查询应答对象
 * 
 *
 */
public class WavePayResponse extends BaseBean implements Serializable{

	/**
	 * Both strings start empty rather than null, so reading them before any setter runs gives an
	 * empty string.
	 */
	private String tracfee = "";
	private String trandate = "";

	public String getTracfee() {
		return tracfee;
	}

	public void setTracfee(String tracfee) {
		this.tracfee = tracfee;
	}

	public String getTrandate() {
		return trandate;
	}

	public void setTrandate(String trandate) {
		this.trandate = trandate;
	}

	/**
	 * Unlike the two strings, this field starts as null and stays null until it is set.
	 */
	private ServiceResponseVCP serviceResponse;

	public ServiceResponseVCP getServiceResponse() {
		return serviceResponse;
	}

	public void setServiceResponse(ServiceResponseVCP serviceResponse) {
		this.serviceResponse = serviceResponse;
	}
	

}
