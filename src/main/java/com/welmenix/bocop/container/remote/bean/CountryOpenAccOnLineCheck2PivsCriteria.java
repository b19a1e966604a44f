package com.welmenix.bocop.container.remote.bean;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;

/**
 * 联网核查比对：影像批次号与版本、证件号与姓名
 */
public class CountryOpenAccOnLineCheck2PivsCriteria extends BaseBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String piCid;
	private String picId;
	private String id;
	private String name;

	public String getPiCid() {
		return piCid;
	}

	public void setPiCid(String piCid) {
		this.piCid = piCid;
	}

	public String getPicId() {
		return picId;
	}

	public void setPicId(String picId) {
		this.picId = picId;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

}
