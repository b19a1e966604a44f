/*
 * Response bean for the card list query, carrying the returned cards and the service status.
 */
package com.welmenix.bocop.container.remote.bean;

import com.welmenix.bocop.base.bean.ServiceResponseVCP;
import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;
import java.util.ArrayList;

public class CountryQueryCardListResponse extends BaseBean implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * The field is typed as ArrayList rather than List, so the setter needs that concrete type.
	 * The getter returns the stored list itself, so changes a caller makes to it show up in this
	 * bean.
	 */
	private ArrayList<CountryCustCard> custCardList;
	private ServiceResponseVCP serviceResponse;
	public ArrayList<CountryCustCard> getCustCardList() {
		return custCardList;
	}
	public void setCustCardList(ArrayList<CountryCustCard> custCardList) {
		this.custCardList = custCardList;
	}
	public ServiceResponseVCP getServiceResponse() {
		return serviceResponse;
	}
	public void setServiceResponse(ServiceResponseVCP serviceResponse) {
		this.serviceResponse = serviceResponse;
	}
	

}
