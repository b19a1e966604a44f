/*
 * Carries the input for a password safety check and change as plain strings: old and new values
 * for two passwords, two random-value ids and an enctyp string. Nothing has a default, so every
 * field reads null until set, and no accessor checks or converts its value.
 */
package com.welmenix.bocop.base.bean.pwdmanager;

import com.welmenix.bocop.base.bean.BaseBean;

/**
 * 密码安全检测和更改接口查询条件实体
 */
public class PwdCheckCriteria extends BaseBean{
	
	/**
	 * The values come in old/new pairs (pwd_old with pwd_new, cyp_old with cyp_new), but the bean
	 * stores each one on its own and never checks that both halves of a pair are present.
	 */
	private String pwd_old;  //原登陆密码
	private String pwd_new;   //新登陆密码
	private String cyp_old; //交易密码
	private String cyp_new; //新交易密码
	private String randomid2; //随机数IV值
	private String randomid; //登录密码+交易密码随机数
	private String enctyp;   //外部加密方式
	
	public String getEnctyp() {
		return enctyp;
	}
	public void setEnctyp(String enctyp) {
		this.enctyp = enctyp;
	}
	public String getPwd_old() {
		return pwd_old;
	}
	public void setPwd_old(String pwd_old) {
		this.pwd_old = pwd_old;
	}
	public String getPwd_new() {
		return pwd_new;
	}
	public void setPwd_new(String pwd_new) {
		this.pwd_new = pwd_new;
	}
	
	public String getCyp_old() {
		return cyp_old;
	}
	public void setCyp_old(String cyp_old) {
		this.cyp_old = cyp_old;
	}
	public String getCyp_new() {
		return cyp_new;
	}
	public void setCyp_new(String cyp_new) {
		this.cyp_new = cyp_new;
	}
	
	public String getRandomid2() {
		return randomid2;
	}
	public void setRandomid2(String randomid2) {
		this.randomid2 = randomid2;
	}
	public String getRandomid() {
		return randomid;
	}
	public void setRandomid(String randomid) {
		this.randomid = randomid;
	}
	
}
