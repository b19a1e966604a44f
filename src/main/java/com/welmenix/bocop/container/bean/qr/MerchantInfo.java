/*
 * Holds three merchant strings, MerchantName, MerchantAddress and MerchantEquiNo, with plain
 * getters and setters. Each setter's lower-case parameter differs from the capitalised field, so
 * the assignments need no this, and every field is null until set.
 */
package com.welmenix.bocop.container.bean.qr;

public class MerchantInfo {
	private String MerchantName;
	private String MerchantAddress;
	private String MerchantEquiNo;
	public String getMerchantName() {
		return MerchantName;
	}
	public void setMerchantName(String merchantName) {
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
