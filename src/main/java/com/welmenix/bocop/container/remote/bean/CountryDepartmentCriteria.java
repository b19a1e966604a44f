package com.welmenix.bocop.container.remote.bean;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;

/**
 * 查询开户行：所在省、市代码
 */
public class CountryDepartmentCriteria extends BaseBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String provinceCode;
	private String cityCode;

	public String getProvinceCode() {
		return provinceCode;
	}

	public void setProvinceCode(String provinceCode) {
		this.provinceCode = provinceCode;
	}

	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

}
