/*
 * Carries the input for a password safety-level query: usrnewpwd, randomen, randomid and enctyp,
 * each a string with a plain getter and setter and null until set.
 */
package com.welmenix.bocop.base.bean.pwdmanager;

import com.welmenix.bocop.base.bean.BaseBean;

/**
 * 登陆 交易密码安全接口查询条件
 *
 */
public class PwdSafeLevelCriteria extends BaseBean{
	
	private String usrnewpwd;   //修改后的密码
	private String randomen; //登陆密码
    /**
     * randomid is stored apart from randomen, and the bean does not link the two or check that
     * they arrive together.
     */
    private String randomid; //随机数ID
	private String enctyp;   //外部加密方式
    
    
	public String getEnctyp() {
		return enctyp;
	}
	public void setEnctyp(String enctyp) {
		this.enctyp = enctyp;
	}
	public String getUsrnewpwd() {
		return usrnewpwd;
	}
	public void setUsrnewpwd(String usrnewpwd) {
		this.usrnewpwd = usrnewpwd;
	}
	public String getRandomen() {
		return randomen;
	}
	public void setRandomen(String randomen) {
		this.randomen = randomen;
	}
	public String getRandomid() {
		return randomid;
	}
	public void setRandomid(String randomid) {
		this.randomid = randomid;
	}

	
}
