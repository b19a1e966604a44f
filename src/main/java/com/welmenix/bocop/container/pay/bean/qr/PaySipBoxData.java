/*
 * Holds OldPass, OldPass_RC and rs as three strings, stored and returned exactly as set with no
 * conversion.
 */
package com.welmenix.bocop.container.pay.bean.qr;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;

public class PaySipBoxData extends BaseBean implements Serializable{

	private static final long serialVersionUID = 1L;
	
	private String OldPass;
	private String OldPass_RC;
	private String rs;//返回值

	public String getOldPass() {
		return OldPass;
	}

	public void setOldPass(String oldPass) {
		// This assignment reaches the capitalized field only because Java names are
		// case-sensitive, so oldPass does not hide OldPass.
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

	public static long getSerialversionuid() {
		return serialVersionUID;
	}
}
