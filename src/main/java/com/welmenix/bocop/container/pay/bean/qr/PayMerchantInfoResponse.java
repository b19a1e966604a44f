/*
 * Holds MerchantName, MerchantAddress and MerchantEquiNo as three strings with plain accessors.
 */
package com.welmenix.bocop.container.pay.bean.qr;

import com.welmenix.bocop.base.bean.BaseBean;

public class PayMerchantInfoResponse extends  BaseBean{

	private String MerchantName;
	private String MerchantAddress;
	private String MerchantEquiNo;
	public String getMerchantName() {
		return MerchantName;
	}
	public void setMerchantName(String merchantName) {
		// The assignment reaches the capitalized field only because the parameter's name differs
		// in case; matching them exactly would leave the field unset.
		MerchantName = merchantName;
	}
	public String getMerchantAddress() {
		return MerchantAddress;
	}
	public void setMerchantAddress(String merchantAddress) {
		MerchantAddress = merchantAddress;
	}
	public String getMerchantEquiNo() {
		return MerchantEquiNo;
	}
	public void setMerchantEquiNo(String merchantEquiNo) {
		MerchantEquiNo = merchantEquiNo;
	}
	
	
	
	
	
}
