/*
 * Debit balance answer that pairs a ServiceResponseVCP status object with a CardServiceDTO. Both
 * are held by reference and either may be null until set. The status type is written with its full
 * package name instead of being imported.
 */
package com.welmenix.bocop.base.bean.traderelated;

import com.welmenix.bocop.base.bean.BaseBean;

public class DebitBalanceResponse extends BaseBean {
	private com.welmenix.bocop.base.bean.ServiceResponseVCP serviceResponse;
	private CardServiceDTO cardServiceDTO;

	public com.welmenix.bocop.base.bean.ServiceResponseVCP getServiceResponse() {
		return serviceResponse;
	}

	public void setServiceResponse(
			com.welmenix.bocop.base.bean.ServiceResponseVCP serviceResponse) {
		this.serviceResponse = serviceResponse;
	}

	public CardServiceDTO getCardServiceDTO() {
		return cardServiceDTO;
	}

	public void setCardServiceDTO(CardServiceDTO cardServiceDTO) {
		this.cardServiceDTO = cardServiceDTO;
	}

}
