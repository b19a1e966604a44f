package com.welmenix.bocop.container.remote.bean;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;

/**
 * 交易密码：data 内为密码控件加密结果
 */
public class CountryPasswordDto extends BaseBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private CountryData data;

	public CountryData getData() {
		return data;
	}

	public void setData(CountryData data) {
		this.data = data;
	}

}
