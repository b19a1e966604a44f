/*
 * Mutable holder for seven strings, each starting null and set or read only through its accessors,
 * with no checks or other logic.
 */
package com.welmenix.bocop.base.bean.register;

import com.welmenix.bocop.base.bean.BaseBean;

public class CheckPwdCriteria extends BaseBean{
	private String pwd_old;
	private String pwd_new;
	private String cyp_old;
	private String cyp_new;
	private String randomid;
	private String randomid2;
	private String enctyp;
	
	public String getPwd_old() {
		return pwd_old;
	}
	/**
	 * Setter parameters use camelCase (pwdOld), while the fields and accessors keep underscores,
	 * so bean tools see properties named pwd_old, pwd_new, cyp_old and cyp_new.
	 */
	public void setPwd_old(String pwdOld) {
		pwd_old = pwdOld;
	}
	public String getPwd_new() {
		return pwd_new;
	}
	public void setPwd_new(String pwdNew) {
		pwd_new = pwdNew;
	}
	public String getCyp_old() {
		return cyp_old;
	}
	public void setCyp_old(String cypOld) {
		cyp_old = cypOld;
	}
	public String getCyp_new() {
		return cyp_new;
	}
	public void setCyp_new(String cypNew) {
		cyp_new = cypNew;
	}
	
	public String getRandomid() {
		return randomid;
	}
	public void setRandomid(String randomid) {
		this.randomid = randomid;
	}
	/**
	 * randomid2 is a field separate from randomid, and setting one leaves the other unchanged.
	 */
	public String getRandomid2() {
		return randomid2;
	}
	public void setRandomid2(String randomid2) {
		this.randomid2 = randomid2;
	}
	public String getEnctyp() {
		return enctyp;
	}
	public void setEnctyp(String enctyp) {
		this.enctyp = enctyp;
	}
}
