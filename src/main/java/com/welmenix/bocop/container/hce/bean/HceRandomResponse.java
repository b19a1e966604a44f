/*
 * Response for the random-number call, carrying the server's random value as a single String with
 * one accessor pair.
 */
package com.welmenix.bocop.container.hce.bean;

import com.welmenix.bocop.base.bean.BaseBean;
import java.io.Serializable;

/**
 * 获取随机数
 * @apptype hce
 */
public class HceRandomResponse extends BaseBean implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	private String	serverRandom;

	public String getServerRandom() {
		return serverRandom;
	}

	public void setServerRandom(String serverRandom) {
		this.serverRandom = serverRandom;
	}
	
 
}
