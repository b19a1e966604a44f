/*
 * Holds three string values that WavePwd wraps as its data payload, with plain accessors and no
 * checks.
 */
package com.welmenix.bocop.container.wave.bean;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;

public class WaveData extends BaseBean implements Serializable{
	private static final long serialVersionUID = 1L;
	/**
	 * The field names are capitalized, so the setters can assign without this.: their lower-case
	 * parameters do not shadow the fields.
	 */
	private String OldPass;
	private String OldPass_RC;
	private String rs;
	
	public String getOldPass() {
		return OldPass;
	}
	public void setOldPass(String oldPass) {
		OldPass = oldPass;
	}
	public String getOldPass_RC() {
		return OldPass_RC;
	}
	public void setOldPass_RC(String oldPass_RC) {
		OldPass_RC = oldPass_RC;
	}
	public String getRs() {
		return rs;
	}
	public void setRs(String rs) {
		this.rs = rs;
	}
	
}
