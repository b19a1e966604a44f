/*
 * Serializable bean pairing two strings, typNo and typName, with plain getters and setters; both
 * fields start null and are never checked.
 */
package com.welmenix.bocop.base.bean.register;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;

public class CertificateTypeInfo extends BaseBean implements Serializable{

	private static final long serialVersionUID = 1L;
	private String typNo;
	private String typName;
	
	public String getTypNo() {
		return typNo;
	}
	public void setTypNo(String typNo) {
		this.typNo = typNo;
	}
	public String getTypName() {
		return typName;
	}
	public void setTypName(String typName) {
		this.typName = typName;
	}
}
