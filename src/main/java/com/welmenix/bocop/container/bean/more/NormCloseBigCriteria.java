/*
 * Pairs two request parts into one input: code0 of type NormCloseBigFirstCriteria and code1 of
 * type NormCloseBigSecondCriteria. Each part is stored as given and may be null.
 */
package com.welmenix.bocop.container.bean.more;

/**
 * @Title: NormCloseBigCriteria.java
 * @Package com.welmenix.bocop.container.bean.more
 */
 

public class NormCloseBigCriteria {
	// 更新客户常用信息表小额免密支付限额的实体
	private NormCloseBigFirstCriteria code0;
	// 更新客户常用信息表大额支付限额
	private NormCloseBigSecondCriteria code1;
	public NormCloseBigFirstCriteria getCode0() {
		return code0;
	}
	public void setCode0(NormCloseBigFirstCriteria code0) {
		this.code0 = code0;
	}
	public NormCloseBigSecondCriteria getCode1() {
		return code1;
	}
	public void setCode1(NormCloseBigSecondCriteria code1) {
		this.code1 = code1;
	}
	
}
