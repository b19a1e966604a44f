/*
 * Carries the request for changing a transaction password as five strings: userid, pwd_new,
 * cyp_new, randomid and enctyp. Each has a plain getter and setter, and none has a default, so an
 * unset field reads null. No accessor validates or transforms its value.
 */
package com.welmenix.bocop.base.bean.pwdmanager;

import com.welmenix.bocop.base.bean.BaseBean;

/**
 * 交易密码修改接口	查询条件
 */
public class PwdUpdateCriteria extends BaseBean{
	
	private String userid;  //登陆账号
	private String pwd_new;   //新交易密码
	private String cyp_new; //交易密码随机数
	private String randomid; //随机数id
	private String enctyp;   //外部加密方式
	
	public String getUserid() {
		return userid;
	}
	public void setUserid(String userid) {
		this.userid = userid;
	}
	public String getPwd_new() {
		return pwd_new;
	}
	public void setPwd_new(String pwd_new) {
		this.pwd_new = pwd_new;
	}
	public String getCyp_new() {
		return cyp_new;
	}
	public void setCyp_new(String cyp_new) {
		this.cyp_new = cyp_new;
	}
	public String getRandomid() {
		return randomid;
	}
	public void setRandomid(String randomid) {
		this.randomid = randomid;
	}
	public String getEnctyp() {
		return enctyp;
	}
	public void setEnctyp(String enctyp) {
		this.enctyp = enctyp;
	}
	
	
	
	

}
