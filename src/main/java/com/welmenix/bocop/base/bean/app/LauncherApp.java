/*
 * Mutable description of one launcher entry: code, icon, name, package name, and installed and new
 * versions, plus flags for update state, last position, installation and login. String fields
 * start empty except onlyLogin, which starts null.
 */
package com.welmenix.bocop.base.bean.app;

import com.welmenix.bocop.base.bean.BaseBean;

public class LauncherApp extends BaseBean{
	private String appcode ="";
	private String icon ="";
	private String name ="";
	private String pakagename="";
	private String version="";
	private String newVersion="";
	
	private String onlyLogin;
	/**
	 * The update indicator is an int, not a boolean. The constructor assigns 0 here and false to
	 * isLast, matching the initializers, so a new instance always starts with no update and not
	 * last.
	 */
	private  int isUpdate = 0;
	private	boolean isLast = false;
	
	private boolean isInstall = true;
	public String getAppcode() {
		return appcode;
	}
	public void setAppcode(String appcode) {
		this.appcode = appcode;
	}
	public String getIcon() {
		return icon;
	}
	public void setIcon(String icon) {
		this.icon = icon;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getPakagename() {
		return pakagename;
	}
	public void setPakagename(String pakagename) {
		this.pakagename = pakagename;
	}
	public String getVersion() {
		return version;
	}
	public void setVersion(String version) {
		this.version = version;
	}
	
	public int getIsUpdate() {
		return isUpdate;
	}
	public void setIsUpdate(int isUpdate) {
		this.isUpdate = isUpdate;
	}
	/**
	 * Boolean accessors use the is/set form, so JavaBeans tools see properties named last and
	 * install.
	 */
	public boolean isLast() {
		return isLast;
	}
	public void setLast(boolean isLast) {
		this.isLast = isLast;
	}
	public String getNewVersion() {
		return newVersion;
	}
	public void setNewVersion(String newVersion) {
		this.newVersion = newVersion;
	}
	
	public LauncherApp(){
		isUpdate = 0;
		isLast = false;
	}
	public boolean isInstall() {
		return isInstall;
	}
	public void setInstall(boolean isInstall) {
		this.isInstall = isInstall;
	}
	public String getOnlyLogin() {
		return onlyLogin;
	}
	public void setOnlyLogin(String onlyLogin) {
		this.onlyLogin = onlyLogin;
	}
}
