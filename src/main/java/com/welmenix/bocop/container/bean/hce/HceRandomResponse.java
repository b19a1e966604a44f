/*
 * Serializable response carrying one server random string, null until set and returned unchanged
 * by its getter.
 */
package com.welmenix.bocop.container.bean.hce;

import java.io.Serializable;

public class HceRandomResponse implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private String  serverRandom;

	public String getServerRandom() {
		return serverRandom;
	}

	public void setServerRandom(String serverRandom) {
		this.serverRandom = serverRandom;
	}
	
	
}
