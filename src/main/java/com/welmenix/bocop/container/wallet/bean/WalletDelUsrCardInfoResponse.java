/*
 * Pairs a WalletDelUsrCardInfo payload with a ServiceResponseVCP in one serializable response.
 * Both fields are null until set, and the getters return the same references they were given.
 */
package com.welmenix.bocop.container.wallet.bean;

import com.welmenix.bocop.base.bean.BaseBean;
import com.welmenix.bocop.base.bean.ServiceResponseVCP;

import java.io.Serializable;

public class WalletDelUsrCardInfoResponse extends BaseBean implements Serializable{
	
	private static final long serialVersionUID = 1L;
	/**
	 * Serializing this response also serializes the WalletActSrvDTO list held inside this payload.
	 */
	private WalletDelUsrCardInfo cardServiceDTO;
	private ServiceResponseVCP serviceResponse;
	
	public WalletDelUsrCardInfo getCardServiceDTO() {
		return cardServiceDTO;
	}
	public void setCardServiceDTO(WalletDelUsrCardInfo cardServiceDTO) {
		this.cardServiceDTO = cardServiceDTO;
	}
	
	public ServiceResponseVCP getServiceResponse() {
		return serviceResponse;
	}
	public void setServiceResponse(ServiceResponseVCP serviceResponse) {
		this.serviceResponse = serviceResponse;
	}
	
	

}
