package com.welmenix.bocop.container.remote.bean;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;

/**
 * 省市区县：distCode 代码，distName 名称，parDist 上级代码
 */
public class CountryGetCityBean extends BaseBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String distCode;
	private String distName;
	private String parDist;

	public String getDistCode() {
		return distCode;
	}

	public void setDistCode(String distCode) {
		this.distCode = distCode;
	}

	public String getDistName() {
		return distName;
	}

	public void setDistName(String distName) {
		this.distName = distName;
	}

	public String getParDist() {
		return parDist;
	}

	public void setParDist(String parDist) {
		this.parDist = parDist;
	}

}
