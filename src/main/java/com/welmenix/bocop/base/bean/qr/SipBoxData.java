/*
 * Holds three strings, OldPass, OldPass_RC and rs, that travel inside SipBoxBean. The class is
 * Serializable with a fixed serialVersionUID of 1L.
 */
package com.welmenix.bocop.base.bean.qr;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;

/**
 * iPad向后台传递参数的DATA类
 */
public class SipBoxData extends BaseBean implements Serializable{
	private static final long serialVersionUID = 1L;
	
	private String OldPass;	//原登陆密码
	private String OldPass_RC;	//交易密码
	private String rs;	//随机数
	
	public String getOldPass() {
		return OldPass;
	}
	/**
	 * Assigns without "this." because the parameter name oldPass differs in case from the field
	 * OldPass, so the parameter does not shadow the field.
	 */
	public void setOldPass(String oldPass) {
		OldPass = oldPass;
	}
	
	public String getOldPass_RC() {
		return OldPass_RC;
	}
	public void setOldPass_RC(String oldPassRc) {
		// The parameter oldPassRc differs from the field OldPass_RC, so the bare assignment writes
		// the field.
		OldPass_RC = oldPassRc;
	}
	public String getRs() {
		return rs;
	}
	public void setRs(String rs) {
		this.rs = rs;
	}
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
}
