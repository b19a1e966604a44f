/*
 * Plain holder that groups one user's click statistics for upload: the user id, a list of
 * ClickAction entries and an upload date string. Setters store the given references as they are,
 * and nothing is validated.
 */
package com.dratania.crashcollector.bean;

import java.util.List;

/** 点击事件统计领域类 */
public class ClickActionData {
    /** 用户编号 */
	private String userid;
	/** 点击事件数据 */
	private List<ClickAction> clickActionList;
    /** 上传日期 */
	private String uploaddate;
	public void setUserid(String userid) {
		this.userid = userid;
	}
	public void setClickActionList(List<ClickAction> clickActionList) {
		this.clickActionList = clickActionList;
	}
	public void setUploaddate(String uploaddate) {
		this.uploaddate = uploaddate;
	}
	public String getUserid() {
		return userid;
	}
	public List<ClickAction> getClickActionList() {
		return clickActionList;
	}
	public String getUploaddate() {
		return uploaddate;
	}
	
}
