/*
 * Request for a single app's details, keyed only by its clientkey string.
 */
package com.welmenix.bocop.container.bean.favorate;

/* 获取指定应用信息
 */
public class GetOneAppInfoCriteria {
	
	private String clientkey;
	
	
	public String getClientkey() {
		return clientkey;
	}

	public void setClientkey(String clientkey) {
		this.clientkey = clientkey;
	}

}
