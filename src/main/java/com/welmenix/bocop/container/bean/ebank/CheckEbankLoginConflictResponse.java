/*
 * Response data for a login conflict check, carrying the customer's certificate type and number,
 * phone, user group, name and consecutive failure count as strings that stay null until set.
 */
package com.welmenix.bocop.container.bean.ebank;

/**
 * <p>
 * Title: 网银登录冲突验证
 * </p>
 * <p>
 * Description: 网银登录冲突验证response
 * </p>
 */

public class CheckEbankLoginConflictResponse {
	private String certTy;// 证件类型
	private String certId;// 证件号码
	private String mobile;// 手机号码
	private String usridgroup;// 用户群
	private String cusName;// 客户名称
	/**
	 * The failure count is a string, so any numeric comparison needs parsing first, and a null or
	 * non-numeric value must be handled there.
	 */
	private String failnum;// 连续失败次数

	public String getCertTy() {
		return certTy;
	}

	public void setCertTy(String certTy) {
		this.certTy = certTy;
	}

	public String getCertId() {
		return certId;
	}

	public void setCertId(String certId) {
		this.certId = certId;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getUsridgroup() {
		return usridgroup;
	}

	public void setUsridgroup(String usridgroup) {
		this.usridgroup = usridgroup;
	}

	public String getCusName() {
		return cusName;
	}

	public void setCusName(String cusName) {
		this.cusName = cusName;
	}

	public String getFailnum() {
		return failnum;
	}

	public void setFailnum(String failnum) {
		this.failnum = failnum;
	}
}
