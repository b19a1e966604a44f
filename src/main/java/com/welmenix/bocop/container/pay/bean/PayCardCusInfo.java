package com.welmenix.bocop.container.pay.bean;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;

/**
 * 持卡人信息 (querycardcusinfo): the holder's mobile
 */
public class PayCardCusInfo extends BaseBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String mobleno;

	public String getMobleno() {
		return mobleno;
	}

	public void setMobleno(String mobleno) {
		this.mobleno = mobleno;
	}

}
