/*
 * Serializable bean with three String fields, OldPass, OldPass_RC and rs, each with a plain setter
 * and getter and no checks. The capitalised field names differ from the setter parameters, which
 * is why those setters can assign without this.
 */
package com.welmenix.bocop.base.bean.trans;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;

public class DataEntity extends BaseBean implements Serializable{
	private static final long serialVersionUID = 1L;
	private String OldPass_RC;
	private String OldPass;
	private String rs;
	public void setOldPass_RC(String oldPass_RC) {
		OldPass_RC = oldPass_RC;
	}
	public void setOldPass(String oldPass) {
		OldPass = oldPass;
	}
	public void setRs(String rs) {
		this.rs = rs;
	}
	public String getOldPass_RC() {
		return OldPass_RC;
	}
	public String getOldPass() {
		return OldPass;
	}
	public String getRs() {
		return rs;
	}
	
}
