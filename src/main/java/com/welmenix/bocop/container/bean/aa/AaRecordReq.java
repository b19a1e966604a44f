/*
 * Serializable request holding one value, vgsflowid, set through the constructor or the setter;
 * the no-argument constructor leaves it null.
 */
package com.welmenix.bocop.container.bean.aa;

import java.io.Serializable;

/**
 * AA交易记录请求参数类
 */
public class AaRecordReq implements Serializable {
	private static final long serialVersionUID = 1L;

	private String vgsflowid;

	public AaRecordReq() {
	}

	public AaRecordReq(String vgsflowid) {
		this.vgsflowid = vgsflowid;
	}

	public String getVgsflowid() {
		return vgsflowid;
	}

	public void setVgsflowid(String vgsflowid) {
		this.vgsflowid = vgsflowid;
	}

}
