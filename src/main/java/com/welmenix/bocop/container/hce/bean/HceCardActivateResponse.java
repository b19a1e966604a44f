/*
 * Response holder for card activation. It carries a single status String through one accessor
 * pair, and callers decide what its values mean.
 */
package com.welmenix.bocop.container.hce.bean;

import com.welmenix.bocop.base.bean.BaseBean;
import java.io.Serializable;

/**
 * 卡激活
 * @apptype hce
 */
public class HceCardActivateResponse extends BaseBean implements Serializable{
	private static final long serialVersionUID = -3303083713343011075L;
	private	String activaOff;		//激活状态
	public String getActivaOff() {
		return activaOff;
	}

	public void setActivaOff(String activaOff) {
		this.activaOff = activaOff;
	}
		
	}
