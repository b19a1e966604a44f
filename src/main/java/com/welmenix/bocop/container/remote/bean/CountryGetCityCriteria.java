package com.welmenix.bocop.container.remote.bean;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;

/**
 * 查询省市：distCode 上级代码（空为省级），distType，pageFlag
 */
public class CountryGetCityCriteria extends BaseBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String distCode;
	private String distType;
	private String pageFlag;

	public String getDistCode() {
		return distCode;
	}

	public void setDistCode(String distCode) {
		this.distCode = distCode;
	}

	public String getDistType() {
		return distType;
	}

	public void setDistType(String distType) {
		this.distType = distType;
	}

	public String getPageFlag() {
		return pageFlag;
	}

	public void setPageFlag(String pageFlag) {
		this.pageFlag = pageFlag;
	}

}
