/*
 * Serializable request for one AA collection's details, identified by a single flow-id string that
 * is set by the constructor or the setter.
 */
package com.welmenix.bocop.container.pay.bean.aa;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;

public class PayAaRecordCriteria extends BaseBean implements Serializable {
	/*
	 * 获得AA收款交易记录详情请求
	 */
	private static final long serialVersionUID = 1L;
	private String vgsflowid;
	public PayAaRecordCriteria() {
		
	}
	
	public PayAaRecordCriteria(String vgsflowid) {
		this.vgsflowid = vgsflowid;
	}
	
	public String getVgsflowid() {
		return vgsflowid;
	}

	public void setVgsflowid(String vgsflowid) {
		this.vgsflowid = vgsflowid;
	}

}
