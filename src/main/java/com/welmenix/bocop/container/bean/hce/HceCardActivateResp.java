/*
 * Activation reply with a single string result. The class gives its values no meaning, and the
 * result is null until set.
 */
package com.welmenix.bocop.container.bean.hce;

import java.io.Serializable;

/**
 * HCE 卡激活回复类
 *
 */
public class HceCardActivateResp implements Serializable {

	private static final long serialVersionUID = -3303083713343011075L;
	private String activaOff;//激活结果

	public String getActivaOff() {
		return activaOff;
	}

	public void setActivaOff(String activaOff) {
		this.activaOff = activaOff;
	}


}
