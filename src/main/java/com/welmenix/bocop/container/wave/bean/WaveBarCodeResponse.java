/*
 * Response bean holding the dynamic payment code string. WaveOneDimenPayView builds its
 * BarCodeQueryCallback with this class as the target type.
 */
package com.welmenix.bocop.container.wave.bean;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;

/**
 * 获取用户动态支付码应答对象
 * 
 *
 */
public class WaveBarCodeResponse extends BaseBean implements Serializable{

	private static final long serialVersionUID = 1L;
	private String UserDynamicPayCode;

	public String getUserDynamicPayCode() {
		return UserDynamicPayCode;
	}

	public void setUserDynamicPayCode(String userDynamicPayCode) {
		UserDynamicPayCode = userDynamicPayCode;
	}
	
	
}
