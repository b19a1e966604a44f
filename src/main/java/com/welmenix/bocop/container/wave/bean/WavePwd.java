/*
 * Wraps a single WaveData payload for the security password change, exposed through one getter and
 * setter.
 */
package com.welmenix.bocop.container.wave.bean;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;

/**
 * 
 * 易付通-修改安全密码
 * 
 *
 */
public class WavePwd extends BaseBean implements Serializable{
	private static final long serialVersionUID = 1L;
	private WaveData data;

	public WaveData getData() {
		return data;
	}

	public void setData(WaveData data) {
		this.data = data;
	}
	
}
