/*
 * Carries one string, picVersion, through a plain getter and setter; it is null until set.
 */
package com.welmenix.bocop.container.remote.bean;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;

public class CountryPhotoResponse  extends BaseBean implements Serializable {

	private String picVersion;

	public String getPicVersion() {
		return picVersion;
	}

	public void setPicVersion(String picVersion) {
		this.picVersion = picVersion;
	}
	
}
