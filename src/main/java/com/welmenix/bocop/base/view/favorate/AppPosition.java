package com.welmenix.bocop.base.view.favorate;

/**
 * 收藏夹中一个格子的位置信息（positionInfo表的一行）。
 * group 1 为应用，group 9 为“新增”按钮（appcode 999999）。
 */
public class AppPosition {
	private String appCode;
	private int position;
	private int group;

	public String getAppCode() {
		return appCode;
	}

	public void setAppCode(String appCode) {
		this.appCode = appCode;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public int getGroup() {
		return group;
	}

	public void setGroup(int group) {
		this.group = group;
	}
}
