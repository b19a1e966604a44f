/*
 * Serializable reply to a QR-code request, carrying the payment number to encode and the code's
 * expiry time as strings; both stay null until the setters fill them.
 */
package com.welmenix.bocop.container.pay.bean.aa;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;

/**
 * 生成付款人二维码返回实体类
 */
public class PayAaQrcodeResponse extends BaseBean implements Serializable {
	/**
	 * 生成付款人二维码返回实体类
	 */
	private static final long serialVersionUID = 1L;
	private String PaymentNoQRV; //二维码付款PaymentNo
	private String InvalidTime;  //二维码过期时间
	
	/**
	 * The constructor is empty, so instances start blank and are filled field by field.
	 */
	public PayAaQrcodeResponse() {
		
	}
	
	/**
	 * 二维码付款PaymentNo
	 */
	public String getPaymentNoQRV() {
		return PaymentNoQRV;
	}
	public void setPaymentNoQRV(String paymentNoQRV) {
		PaymentNoQRV = paymentNoQRV;
	}
	/**
	 * 二维码过期时间
	 */
	public String getInvalidTime() {
		return InvalidTime;
	}
	public void setInvalidTime(String invalidTime) {
		InvalidTime = invalidTime;
	}

}
