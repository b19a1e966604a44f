/*
 * Holds a transfer-limit query reply as a LimitAmount object and a LimitServiceResponse. Both are
 * null until their setters run.
 */
package com.welmenix.bocop.container.trans.bean;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;

public class TransQueryLimitResponse extends BaseBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private LimitAmount limitAmount;
	private LimitServiceResponse serviceResponse;
	
	public LimitAmount getLimitAmount() {
		return limitAmount;
	}
	public void setLimitAmount(LimitAmount limitAmount) {
		this.limitAmount = limitAmount;
	}
	public LimitServiceResponse getServiceResponse() {
		return serviceResponse;
	}
	public void setServiceResponse(LimitServiceResponse serviceResponse) {
		this.serviceResponse = serviceResponse;
	}

	/**
	 * Non-static inner class, so creating one needs an existing TransQueryLimitResponse, e.g.
	 * outer.new LimitServiceResponse().
	 */
	public class LimitServiceResponse {
	}
}
