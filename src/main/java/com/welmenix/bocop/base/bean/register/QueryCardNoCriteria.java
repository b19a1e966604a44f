/*
 * Request holder carrying two strings, userid and accrem, each null until set; no validation
 * happens here.
 */
package com.welmenix.bocop.base.bean.register;

import com.welmenix.bocop.base.bean.BaseBean;

public class QueryCardNoCriteria extends BaseBean{
	
	// 会员号码
	private String userid;
	// 银行卡别名
	private String accrem;
	
	public String getAccrem() {
		return accrem;
	}
	public void setAccrem(String accrem) {
		this.accrem = accrem;
	}
	public String getUserid() {
		return userid;
	}
	public void setUserid(String userid) {
		this.userid = userid;
	}
	
}
