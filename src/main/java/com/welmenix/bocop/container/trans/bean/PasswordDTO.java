/*
 * Holds one PassData as its data field, so the password fields sit one level down inside this
 * object, with only a getter and setter.
 */
package com.welmenix.bocop.container.trans.bean;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;

public class PasswordDTO extends BaseBean implements Serializable {

	/**
	 * 改密请求报文的密码部分
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * data	PassData	data	{}
	 * @required	true
	 */
	private PassData data;
	
	public PassData getData() {
		return data;
	}
	public void setData(PassData data) {
		this.data = data;
	}
	

}
