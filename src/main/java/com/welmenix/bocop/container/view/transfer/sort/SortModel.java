package com.welmenix.bocop.container.view.transfer.sort;

/**
 * 排序列表的一项：名称、所在分组的字母和图标资源（-1 为无图标）。
 */
public class SortModel {
	private String name;
	private String sortLetters;
	private int iconRes;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSortLetters() {
		return sortLetters;
	}

	public void setSortLetters(String sortLetters) {
		this.sortLetters = sortLetters;
	}

	public int getIconRes() {
		return iconRes;
	}

	public void setIconRes(int iconRes) {
		this.iconRes = iconRes;
	}
}
