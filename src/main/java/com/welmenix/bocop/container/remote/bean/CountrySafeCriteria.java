/*
 * Request bean of four String fields: an id, an amount, a system flag and a transaction type, each
 * stored as given.
 */
package com.welmenix.bocop.container.remote.bean;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;

public class CountrySafeCriteria extends BaseBean implements Serializable {
	private String chaId;
	/**
	 * The amount is a String, so its format and scale are whatever the caller supplies. Nothing
	 * here parses it or checks its range.
	 */
	private String amt;
	private String systemFlag;//''要素商户所属系统    原值:P:Portal系统, T:触屏系统,new：BOCOP
	private String trsType;
	public String getChaId() {
		return chaId;
	}
	public void setChaId(String chaId) {
		this.chaId = chaId;
	}
	public String getAmt() {
		return amt;
	}
	public void setAmt(String amt) {
		this.amt = amt;
	}
	public String getSystemFlag() {
		return systemFlag;
	}
	public void setSystemFlag(String systemFlag) {
		this.systemFlag = systemFlag;
	}
	public String getTrsType() {
		return trsType;
	}
	public void setTrsType(String trsType) {
		this.trsType = trsType;
	}
}
