/*
 * Request bean holding one application name, null until setAppName runs.
 */
package com.welmenix.bocop.container.bean.hce;

public class HceRandomNumReq {
	private String AppName;

	public String getAppName() {
		return AppName;
	}

	public void setAppName(String appName) {
		AppName = appName;
	}

	
	
}
