/*
 * Wraps a record count string and a list of BranchInfo entries, with both fields marked @Expose
 * for Gson. rcdcnt is kept as text, and nothing here checks it against the list size.
 */
package com.welmenix.bocop.container.bean.location.map;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

/**
 * @Title: BranchListInfo.java
 * @Package com.welmenix.bocop.container.bean.location.map
 * @Description: 地址-地图工具-符合条件的支行列表
 */
 

public class BranchListInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	@Expose
	private String rcdcnt;

	@Expose
	private List<BranchInfo> spalist;

	public String getRcdcnt() {
		return rcdcnt;
	}

	public void setRcdcnt(String rcdcnt) {
		this.rcdcnt = rcdcnt;
	}

	public List<BranchInfo> getSpalist() {
		return spalist;
	}

	public void setSpalist(List<BranchInfo> spalist) {
		this.spalist = spalist;
	}

	@Override
	public String toString() {
		// The list's own toString calls each BranchInfo.toString, so every entry's raw fields
		// appear, or "null" if no list is set.
		return "BranchListInfo [rcdcnt=" + rcdcnt + ", spalist=" + spalist + "]";
	}
	
}
