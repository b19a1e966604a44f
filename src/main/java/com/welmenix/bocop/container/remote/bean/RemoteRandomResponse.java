/*
 * Response bean holding a serverRandom string, stored and returned unchanged, and null until set.
 */
package com.welmenix.bocop.container.remote.bean;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;

public class RemoteRandomResponse extends BaseBean implements Serializable{
	
	private String serverRandom;

	public String getServerRandom() {
		return serverRandom;
	}

	public void setServerRandom(String serverRandom) {
		this.serverRandom = serverRandom;
	}
}
