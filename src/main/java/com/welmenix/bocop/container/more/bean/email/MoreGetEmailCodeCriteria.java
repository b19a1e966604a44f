/*
 * Request bean for fetching an email code, carrying the target address and a transDes value;
 * neither field has a default.
 */
package com.welmenix.bocop.container.more.bean.email;

import com.welmenix.bocop.base.bean.BaseBean;

public class MoreGetEmailCodeCriteria extends BaseBean {
	private String email;
	private String transDes;
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public String getTransDes() {
		return transDes;
	}
	public void setTransDes(String transDes) {
		this.transDes = transDes;
	}
}
