/*
 * Wraps one merchant code string as a request criterion, set and read through a single accessor
 * pair.
 */
package com.welmenix.bocop.container.pay.bean.qr;

import com.welmenix.bocop.base.bean.BaseBean;

public class PayMerchantCriteria extends BaseBean{

	private String MerchantCode;
	
	
	public String getMerchantCode() {
		return MerchantCode;
	}

	public void setMerchantCode(String merchantCode) {
		MerchantCode = merchantCode;
	}
}
