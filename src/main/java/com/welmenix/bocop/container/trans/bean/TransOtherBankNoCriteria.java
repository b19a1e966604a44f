/*
 * Holds one String request field, key, which starts as "01" and keeps that value until setKey
 * replaces it; there is no other state or logic.
 */
package com.welmenix.bocop.container.trans.bean;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;

/**
 * 跨行转帐查询区域联行号域封装
 * 
 */
public class TransOtherBankNoCriteria extends BaseBean implements Serializable {

	private static final long serialVersionUID = 436145130476332077L;

	public TransOtherBankNoCriteria() {
		super();
	}

	private String key= "01";// 请求类型

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

}
