/*
 * Holds five string inputs for a password update: the new-value fields and identifiers of
 * PwdCheckAndUpdateCriteria, without pwd_old, cyp_old or randomid2. Getters and setters pass
 * values through unchanged, and every field is null until its setter runs.
 */
package com.welmenix.bocop.container.bean.more.pwdmanager;

public class PwdUpdateCriteria {

	//用户姓名
	private String userid;
	//新密码渠道练上传
	private String pwd_new;
	//新密码派生密钥
	private String cyp_new;
	//公钥索引号
	private String randomid;
	//密码密钥算法
	private String enctyp;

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
