package com.welmenix.bocop.container.more.bean;

import com.welmenix.bocop.base.bean.BaseBean;

/**
 * 上传头像（image 为 Base64 的图片）
 */
public class MoreUploadHeadPortraitCriteria extends BaseBean {
	private String uid;
	private String comeFrom;
	private String image;

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setComeFrom(String comeFrom) {
		this.comeFrom = comeFrom;
	}

	public void setImage(String image) {
		this.image = image;
	}

}
