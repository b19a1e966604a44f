/*
 * Request bean for changing or unbinding an email. It only bundles three nested objects, code0,
 * code1 and code2, each of its own type, and each stays null until its setter is called.
 */
package com.welmenix.bocop.container.more.bean.email;

import com.welmenix.bocop.base.bean.BaseBean;

/**
 * 邮箱修改解绑
 */
public class MoreUpdateEmailCriteria extends BaseBean {
	private MoreUpdateEmailCode0 code0;
	private MoreUpdateEmailCode1 code1;
	private MoreUpdateEmailCode2 code2;

	public MoreUpdateEmailCode0 getCode0() {
		return code0;
	}
	public void setCode0(MoreUpdateEmailCode0 code0) {
		this.code0 = code0;
	}
	public MoreUpdateEmailCode1 getCode1() {
		return code1;
	}
	public void setCode1(MoreUpdateEmailCode1 code1) {
		this.code1 = code1;
	}
	public MoreUpdateEmailCode2 getCode2() {
		return code2;
	}
	public void setCode2(MoreUpdateEmailCode2 code2) {
		this.code2 = code2;
	}
	
	
}
