/*
 * Holds one branch entry from a branch-location list: its name, branch number, coordinates,
 * address, type and distance, all stored as strings. The numeric getters parse the stored text on
 * each call. A field left unset or holding non-numeric text therefore makes them throw instead of
 * returning a default, while setType rejects bad values when they are set.
 */
package com.welmenix.bocop.container.bean.location.map;

import java.io.Serializable;

/**
 * @Title: BranchInfo.java
 * @Package com.welmenix.bocop.container.bean.location.map
 * @Description: 地址-地图工具类-网点地址列表信息结果
 */
 

public class BranchInfo implements Serializable {
	
	//支行名称
	private String brchname;
	//营业机构号
	private String brchno;
	//经度
	private String longitude;
	//纬度
	private String latitude;
	//地址
	private String addr;
	//营业网点标识，取值为1、2、3
	private String type;
	//距离
	private String distance;
	
	public BranchInfo() {
		super();
	}

	public String getBrchname() {
		return brchname;
	}
	
	public void setBrchname(String brchname) {
		this.brchname = brchname;
	}
	
	/**
	 * Parses on every call: a null longitude throws NullPointerException and non-numeric text
	 * throws NumberFormatException.
	 */
	public double getLongitude() {
		return Double.parseDouble(this.longitude);
	}
	
	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}
	
	public double getLatitude() {
		return Double.parseDouble(this.latitude);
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
	
	/**
	 * Once setType has accepted a value, this returns 1, 2 or 3; before that the field is null and
	 * Integer.valueOf throws NumberFormatException.
	 */
	public int getType() {
		return Integer.valueOf(type).intValue();
	}
	
	public void setType(String type) {
		// matches() requires the whole string to be one of the digits 1, 2 or 3, so "12" or " 1"
		// is rejected, and the field keeps its previous value when the exception is thrown.
		if(null==type || !type.matches("[123]")){
			throw new IllegalArgumentException("type 的值必须为1、2、3其中一个");
		}
		this.type = type;
	}
	
	public String getBrchno() {
		return brchno;
	}
		
	public void setBrchno(String brchno) {
		this.brchno = brchno;
	}

	/**
	 * Parses the same way as getLongitude, so "350.5" gives 350.5 and a null or non-numeric
	 * distance throws.
	 */
	public double getDistance() {
		return Double.valueOf(distance);
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}
	
	@Override
	public String toString() {
		// Prints the raw strings, so it works even when the numeric getters would throw.
		return "BranchInfo [brchno=" + brchno + ", brchname=" + brchname + ", longitude=" + longitude + ", latitude="
				+ latitude + ", addr=" + addr + ", type=" + type + ", distance=" + distance + "]";
	}
	
	
}
