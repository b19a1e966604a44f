/*
 * Plain holder for user and device details: user id, app name and version, IMEI, login location
 * and time, and phone model, all as strings. Each field has a setter that stores the value as
 * given and a getter that returns it. No field is validated, so a field that was never set reads
 * as null.
 */
package com.dratania.crashcollector.bean;

/** 用户信息领域类 */
public class UserInfoData {
    /** 用户编号 */
	private String userid;
    /** 应用名称 */
    private String appname;
	 /** 应用版本 */
   	private String appversion;
	 /** imei标识 */
	private String imei;
	/** 登陆地址 */
	private String location;
	/** 登录时间 */
	private String logintime;
	/** 手机型号 */
	private String phonemodel;
	
	public void setAppname(String appname) {
		this.appname = appname;
	}
	public void setUserid(String userid) {
		this.userid = userid;
	}
	public void setAppversion(String appversion) {
		this.appversion = appversion;
	}
	public void setImei(String imei) {
		this.imei = imei;
	}
	public void setLocation(String location) {
		this.location = location;
	}
	public void setLogintime(String logintime) {
		this.logintime = logintime;
	}
	public void setPhonemodel(String phonemodel) {
		this.phonemodel = phonemodel;
	}
	public String getAppname() {
		return appname;
	}
	public String getAppversion() {
		return appversion;
	}
	public String getImei() {
		return imei;
	}
	public String getLocation() {
		return location;
	}
	public String getLogintime() {
		return logintime;
	}
	public String getPhonemodel() {
		return phonemodel;
	}
	public String getUserid() {
		return userid;
	}
	
}
