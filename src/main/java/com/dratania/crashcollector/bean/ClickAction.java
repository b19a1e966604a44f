/*
 * Plain holder for one click statistic: a module name and its click count, both kept as strings
 * through setters.
 */
package com.dratania.crashcollector.bean;

/** 点击事件 */
public class ClickAction {
    /** 模块 */
	private String modulename;
    /** 点击次数 */
	private String clicktimes;
	public void setModulename(String modulename) {
		this.modulename = modulename;
	}
	public void setClicktimes(String clicktimes) {
		this.clicktimes = clicktimes;
	}
	public String getModulename() {
		return modulename;
	}
	public String getClicktimes() {
		return clicktimes;
	}
	
}
