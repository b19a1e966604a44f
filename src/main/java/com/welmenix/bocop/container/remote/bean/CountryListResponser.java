package com.welmenix.bocop.container.remote.bean;

import com.welmenix.bocop.base.bean.BaseBean;
import com.welmenix.bocop.base.bean.ServiceResponseVCP;

import java.io.Serializable;

/**
 * 社保卡列表应答
 */
public class CountryListResponser extends BaseBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private ServiceResponseVCP serviceResponse;
	private java.util.List<CountryCardInfo> specCardList;

	public ServiceResponseVCP getServiceResponse() {
		return serviceResponse;
	}

	public void setServiceResponse(ServiceResponseVCP serviceResponse) {
		this.serviceResponse = serviceResponse;
	}

	public java.util.List<CountryCardInfo> getSpecCardList() {
		return specCardList;
	}

	public void setSpecCardList(java.util.List<CountryCardInfo> specCardList) {
		this.specCardList = specCardList;
	}

}
