/*
 * Holds one branch location as strings; the coordinate, type and distance getters parse that text
 * into numbers on each call. The map manager scales the parsed latitude and longitude into a
 * point. Only a single digit 1, 2 or 3 is accepted as the type.
 */
package com.welmenix.bocop.base.baidu.bean;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;

/**
 * 机构信息
 * 
 */
public class BranchInfo extends BaseBean implements Serializable{

	private String	brchno;			// 机构编号
	private String	brchname;		// 机构名称
	private String	longitude;	 	// 经度
	private String	latitude;	 	// 纬度
	private String	addr;			// 营业网点地址
	private String	type;			// 机构类型
	private String	distance;		// 距离我的距离
	
	public String getBrchname() {
		return brchname;
	}
	public void setBrchname(String brchname) {
		this.brchname = brchname;
	}
	/**
	 * Parses on every call, and the latitude getter does the same: an unset value throws
	 * NullPointerException and non-numeric text throws NumberFormatException.
	 */
	public double getLongitude() {
		return Double.parseDouble(longitude);
	}
	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}
	public double getLatitude() {
		return Double.parseDouble(latitude);
	}
	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}
	public String getAddr() {
		return addr;
	}
	public void setAddr(String addr) {
		this.addr = addr;
	}
	public int getType() {
		return Integer.valueOf(type);
	}
	public void setType(String type) {
		// String.matches needs the whole string to match, so only "1", "2" or "3" pass; "12", ""
		// or null throw and leave the old value in place.
		if(type ==null || !type.matches("[123]"))
			throw new IllegalArgumentException("type 的值必须为1、2、3其中一个");
		this.type = type;
	}
	public String getBrchno() {
		return brchno;
	}
	public void setBrchno(String brchno) {
		this.brchno = brchno;
	}
	public double getDistance() {
		return Double.valueOf(distance);
	}
	public void setDistance(String distance) {
		this.distance = distance;
	}
	@Override
	public String toString() {
		return "BranchInfo [brchno=" + brchno + ", brchname=" + brchname
				+ ", longitude=" + longitude + ", latitude=" + latitude
				+ ", addr=" + addr + ", type=" + type + ", distance="
				+ distance + "]";
	}
	
	
}
