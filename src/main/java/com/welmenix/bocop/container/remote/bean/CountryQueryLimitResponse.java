/*
 * Response bean for the limit query, holding the limit amount result and the service status as
 * plain references.
 */
package com.welmenix.bocop.container.remote.bean;

import com.welmenix.bocop.base.bean.ServiceResponseVCP;
import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;

public class CountryQueryLimitResponse  extends BaseBean  implements Serializable{
 
	private static final long serialVersionUID = 1L;
	/**
	 * Stays null unless set, and that can happen while serviceResponse is set, so readers need to
	 * test it for null.
	 */
	private CountryLimitAmountResponse  limitAmount;
	private ServiceResponseVCP  serviceResponse;
		public CountryLimitAmountResponse getLimitAmount() {
			return limitAmount;
		}
		public void setLimitAmount(CountryLimitAmountResponse limitAmount) {
			this.limitAmount = limitAmount;
		}
		public ServiceResponseVCP getServiceResponse() {
			return serviceResponse;
		}
		public void setServiceResponse(ServiceResponseVCP serviceResponse) {
			this.serviceResponse = serviceResponse;
		}
		

}
