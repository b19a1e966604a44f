/*
 * Response object that adds PaymentNoQRV and InvalidTime, both strings, to whatever BaseResponse
 * carries. It is Serializable, so it can be passed whole, for example as an Intent extra.
 */
package com.welmenix.bocop.container.bean.aa;

import com.welmenix.bocop.container.core.response.BaseResponse;

import java.io.Serializable;

public class AaPayQrcodeResVo  extends BaseResponse implements Serializable {
	private static final long serialVersionUID = 1L;
	private String PaymentNoQRV;
	private String InvalidTime;
	public String getPaymentNoQRV() {
		return PaymentNoQRV;
	}
	public void setPaymentNoQRV(String paymentNoQRV) {
		PaymentNoQRV = paymentNoQRV;
	}
	public String getInvalidTime() {
		return InvalidTime;
	}
	public void setInvalidTime(String invalidTime) {
		InvalidTime = invalidTime;
	}
	
}
