package com.welmenix.bocop.container.remote.bean;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;

/**
 * 可否开通电子卡：cifNo 客户号
 */
public class CountryCanOpenCardResponse extends BaseBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String cifNo;

	public String getCifNo() {
		return cifNo;
	}

	public void setCifNo(String cifNo) {
		this.cifNo = cifNo;
	}

}
