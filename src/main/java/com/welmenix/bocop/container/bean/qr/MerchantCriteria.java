/*
 * Wraps one string, MerchantCode, passed through its getter and setter unchanged and null until
 * set.
 */
package com.welmenix.bocop.container.bean.qr;

public class MerchantCriteria {

	private String MerchantCode;

	public String getMerchantCode() {
		return MerchantCode;
	}

	public void setMerchantCode(String merchantCode) {
		MerchantCode = merchantCode;
	}
	
	
}
