/*
 * Carries distMapping, a List of CountryGetCityBean entries; the setter stores the given list
 * reference, the getter returns it, and it is null until set.
 */
package com.welmenix.bocop.container.remote.bean;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 非货币-根据省Id获取城市
 */
public class CountryGetCityResponse extends BaseBean implements Serializable{

	private List<CountryGetCityBean> distMapping;

	public List<CountryGetCityBean> getDistMapping() {
		return distMapping;
	}

	public void setDistMapping(List<CountryGetCityBean> distMapping) {
		this.distMapping = distMapping;
	}
}
