/*
 * Wraps one LauncherApp with its placement, item and position, both starting at 0, and an int
 * install flag; the app reference is stored as given and starts null.
 */
package com.welmenix.bocop.base.bean.app;

import com.welmenix.bocop.base.bean.BaseBean;

public class LauncherAppInfo extends BaseBean{
	private LauncherApp app;
	private int item = 0;
	private int position = 0;
	private int installFlag = 0;	//本地已安装标志，0，未安装，1，已安装
	public LauncherApp getApp() {
		return app;
	}
	public void setApp(LauncherApp app) {
		this.app = app;
	}
	public int getItem() {
		return item;
	}
	public void setItem(int item) {
		this.item = item;
	}
	public int getPosition() {
		return position;
	}
	public void setPosition(int position) {
		this.position = position;
	}
	public int getInstallFlag() {
		return installFlag;
	}
	public void setInstallFlag(int installFlag) {
		this.installFlag = installFlag;
	}
	
}
