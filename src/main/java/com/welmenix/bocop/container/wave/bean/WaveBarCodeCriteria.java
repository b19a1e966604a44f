/*
 * Request bean that carries the user identifiers for fetching a dynamic payment code.
 * WaveOneDimenPayView.requestBarCode fills it before passing it to WaveApi.getBarCode.
 */
package com.welmenix.bocop.container.wave.bean;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;

/**
 * 获取用户动态支付码接口
 * 
 *
 */
public class WaveBarCodeCriteria extends BaseBean implements Serializable{

	private static final long serialVersionUID = 1L;
	private String UserOpenID;
	/**
	 * requestBarCode does not set this field, so it stays null in the requests that method builds.
	 */
	private String UserEquiNo;
	
	public String getUserOpenID() {
		return UserOpenID;
	}
	public void setUserOpenID(String userOpenID) {
		UserOpenID = userOpenID;
	}
	public String getUserEquiNo() {
		return UserEquiNo;
	}
	public void setUserEquiNo(String userEquiNo) {
		UserEquiNo = userEquiNo;
	}
	
}
