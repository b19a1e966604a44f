/*
 * Response for the card list query: a service status object plus the list of bound cards.
 */
package com.welmenix.bocop.base.bean.cardinfo;

import com.welmenix.bocop.base.bean.BaseBean;
import com.welmenix.bocop.base.bean.ServiceResponseVCP;

import java.util.List;

/**
 * 
 * 功用说明 : 卡信息列表
 * 
 */
public class CardListInfoResponse extends BaseBean {

    private ServiceResponseVCP    serviceResponse;

    /**
     * The list is stored and returned by reference without copying and is null until set, so
     * callers must check for null before iterating.
     */
    private List<CardInfo>     	custCardList;//:     用户绑定卡列表信息

	public List<CardInfo> getCustCardList() {
		return custCardList;
	}

	public void setCustCardList(List<CardInfo> custCardList) {
		this.custCardList = custCardList;
	}

	public ServiceResponseVCP getServiceResponse() {
		return serviceResponse;
	}

	public void setServiceResponse(ServiceResponseVCP serviceResponse) {
		this.serviceResponse = serviceResponse;
	}
    
}
