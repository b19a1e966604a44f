/*
 * Has the same two-part shape as NormCloseBigCriteria but takes NormOpenBigFirstCriteria as code0.
 * code1 reuses NormCloseBigSecondCriteria, so both requests carry the same second-part type.
 */
package com.welmenix.bocop.container.bean.more;

/**
 * @Title: NormOpenBigCriteria.java
 * @Package com.welmenix.bocop.container.bean.more
 */
 

public class NormOpenBigCriteria {
	// 更新用户手机银行签约信息
	private NormOpenBigFirstCriteria code0;
	// 更新用户常用信息大额信息
	private NormCloseBigSecondCriteria code1;
	public NormOpenBigFirstCriteria getCode0() {
		return code0;
	}
	public void setCode0(NormOpenBigFirstCriteria code0) {
		this.code0 = code0;
	}
	public NormCloseBigSecondCriteria getCode1() {
		return code1;
	}
	public void setCode1(NormCloseBigSecondCriteria code1) {
		this.code1 = code1;
	}
	
}
