/*
 * Request bean holding only a system flag, which starts at a fixed string and can be overwritten.
 */
package com.welmenix.bocop.container.remote.bean;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;

public class RemoteRandomCriteria extends BaseBean implements Serializable {
	private String systemFlag = "BOCOP";//系统标识

	public String getSystemFlag() {
		return systemFlag;
	}

	public void setSystemFlag(String systemFlag) {
		this.systemFlag = systemFlag;
	}
}
