package com.welmenix.bocop.base.baidu.bean;

import com.welmenix.bocop.base.bean.BaseBean;

/**
 * 查询周边机构的请求：当前位置的经纬度、查询半径（米）、机构类型和关键字
 */
public class BranchCriteria extends BaseBean {

	private String longitude;
	private String latitude;
	private int radius;
	private int type;
	private String keyword;

	public BranchCriteria(double longitude, double latitude, int radius, int type, String keyword) {
		this.longitude = String.valueOf(longitude);
		this.latitude = String.valueOf(latitude);
		this.radius = radius;
		this.type = type;
		this.keyword = keyword;
	}
}
