/*
 * Serializable response carrying three string values from a lookup, on top of what BaseResponse
 * holds; each one is null until its setter runs.
 */
package com.welmenix.bocop.container.bean.aa;

import com.welmenix.bocop.container.core.base.BaseResponse;

import java.io.Serializable;

/**
 * AA收款账户信息查询返回参数类
 */
public class AaTargetInfoResVo extends BaseResponse implements Serializable {
	private static final long serialVersionUID = 1L;

	private String incomename;
	private String incomeaccount;
	/**
	 * Kept as a string like the other two, so any numeric use needs parsing by the caller.
	 */
	private String lmtamtin;

	public String getIncomename() {
		return incomename;
	}

	public void setIncomename(String incomename) {
		this.incomename = incomename;
	}

	public String getIncomeaccount() {
		return incomeaccount;
	}

	public void setIncomeaccount(String incomeaccount) {
		this.incomeaccount = incomeaccount;
	}

	public String getLmtamtin() {
		return lmtamtin;
	}

	public void setLmtamtin(String lmtamtin) {
		this.lmtamtin = lmtamtin;
	}
}
