/*
 * Holds seven string fields, two image/name pairs (imageA with imageNameA, imageB with imageNameB)
 * plus piCid, operType and metaData, each set and read through plain accessors with no checks.
 */
package com.welmenix.bocop.container.remote.bean;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;

public class CountryPhotoCriteria extends BaseBean implements Serializable {

	private String piCid;

	private String operType;

	private String metaData;

	/**
	 * Image data is held as a String and passed through unchanged; nothing ties imageA to
	 * imageNameA, so either may be set without the other.
	 */
	private String imageA;

	private String imageNameA;

	private String imageB;

	private String imageNameB;

	public String getMetaData() {
		return metaData;
	}

	public void setMetaData(String metaData) {
		this.metaData = metaData;
	}

	public String getOperType() {
		return operType;
	}

	public void setOperType(String operType) {
		this.operType = operType;
	}

	public String getPiCid() {
		return piCid;
	}

	public void setPiCid(String piCid) {
		this.piCid = piCid;
	}

	public String getImageNameA() {
		return imageNameA;
	}

	public void setImageNameA(String imageNameA) {
		this.imageNameA = imageNameA;
	}

	public String getImageNameB() {
		return imageNameB;
	}

	public void setImageNameB(String imageNameB) {
		this.imageNameB = imageNameB;
	}

	public String getImageA() {
		return imageA;
	}

	public void setImageA(String imageA) {
		this.imageA = imageA;
	}

	public String getImageB() {
		return imageB;
	}

	public void setImageB(String imageB) {
		this.imageB = imageB;
	}

}
