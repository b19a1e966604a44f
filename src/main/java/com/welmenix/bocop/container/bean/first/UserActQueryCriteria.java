/*
 * Query criteria made of three string properties, each null until set. No format is checked for
 * the timestamp or for either number.
 */
package com.welmenix.bocop.container.bean.first;

public class UserActQueryCriteria {
	//请求时时间戳
	private String requireTime;
	//证件号码
	private String idNo;
	//商城编号
	private String merchantNo;
	
	public String getMerchantNo() {
		return merchantNo;
	}
	public void setMerchantNo(String merchantNo) {
		this.merchantNo = merchantNo;
	}
	public String getRequireTime() {
		return requireTime;
	}
	public void setRequireTime(String requireTime) {
		this.requireTime = requireTime;
	}
	public String getIdNo() {
		return idNo;
	}
	public void setIdNo(String idNo) {
		this.idNo = idNo;
	}
	
	
}
