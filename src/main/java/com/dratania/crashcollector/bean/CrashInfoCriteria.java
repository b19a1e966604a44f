package com.dratania.crashcollector.bean;

/** 崩溃信息领域类 */
public class CrashInfoCriteria {
	/** 手机型号 */
	private String phoneModel;
	/** 系统版本 */
	private String androidVersion;
	/** 网络类型 */
	private String networkType;
	/** 内存使用率 */
	private String ramUsage;
	/** 用户编号 */
	private String userId;
	/** 手机号 */
	private String phoneNo;
	/** 应用名称 */
	private String appName;
	/** 应用版本 */
	private String appVer;
	/** 崩溃时间 */
	private String crashTime;
	/** 崩溃信息 */
	private String crashInfo;

	public String getPhoneModel() {
		return phoneModel;
	}

	public void setPhoneModel(String phoneModel) {
		this.phoneModel = phoneModel;
	}

	public String getAndroidVersion() {
		return androidVersion;
	}

	public void setAndroidVersion(String androidVersion) {
		this.androidVersion = androidVersion;
	}

	public String getNetworkType() {
		return networkType;
	}

	public void setNetworkType(String networkType) {
		this.networkType = networkType;
	}

	public String getRamUsage() {
		return ramUsage;
	}

	public void setRamUsage(String ramUsage) {
		this.ramUsage = ramUsage;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getPhoneNo() {
		return phoneNo;
	}

	public void setPhoneNo(String phoneNo) {
		this.phoneNo = phoneNo;
	}

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String getAppVer() {
		return appVer;
	}

	public void setAppVer(String appVer) {
		this.appVer = appVer;
	}

	public String getCrashTime() {
		return crashTime;
	}

	public void setCrashTime(String crashTime) {
		this.crashTime = crashTime;
	}

	public String getCrashInfo() {
		return crashInfo;
	}

	public void setCrashInfo(String crashInfo) {
		this.crashInfo = crashInfo;
	}
}
