/*
 * Request for a random number, holding one AppName String. setAppName assigns the capitalised
 * field AppName directly.
 */
package com.welmenix.bocop.container.hce.bean;

import com.welmenix.bocop.base.bean.BaseBean;

/**
 * 获取随机数
 * @apptype hce
 */
public class HceRandomNumCriteria extends BaseBean {
	private String AppName;

	public String getAppName() {
		return AppName;
	}

	public void setAppName(String appName) {
		AppName = appName;
	}
	
	
}
