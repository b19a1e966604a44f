/*
 * Answer to a transfer limit query, holding a status part and a limit-amount part through the
 * inner classes declared below.
 */
package com.welmenix.bocop.base.bean.traderelated;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;

public class TransQueryLimitResponse extends BaseBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private ServiceResponse serviceResponse;
	private LimitAmount limitAmount;
	public LimitAmount getLimitAmount() {
		return limitAmount;
	}
	public void setLimitAmount(LimitAmount limitAmount) {
		this.limitAmount = limitAmount;
	}
	public ServiceResponse getServiceResponse() {
		return serviceResponse;
	}
	public void setServiceResponse(ServiceResponse serviceResponse) {
		this.serviceResponse = serviceResponse;
	}

	/**
	 * Declared without static, so creating one needs an enclosing instance, as in response.new
	 * LimitAmount(); ServiceResponse below works the same way.
	 */
	public class LimitAmount{
	}
	public class ServiceResponse{
		
	}
}
