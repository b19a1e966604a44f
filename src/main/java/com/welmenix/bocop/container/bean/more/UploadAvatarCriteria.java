/*
 * Request input for changing the avatar: the user identifier, a comeFrom source value and the
 * image itself as a String, all passed through unchanged. Unlike GetAvatarCriteria, it adds
 * comeFrom and image to the identifier.
 */
package com.welmenix.bocop.container.bean.more;

/**
 * @Title: UploadAvatarCriteria.java
 * @Package com.welmenix.bocop.container.bean.more
 * @Description: 修改头像接口请求实体类
 */
 

public class UploadAvatarCriteria {
	private String pds_userid_usersid;
	private String comeFrom;
	// 头像图片
	private String image;

	public String getPds_userid_usersid() {
		return pds_userid_usersid;
	}
	public void setPds_userid_usersid(String pds_userid_usersid) {
		this.pds_userid_usersid = pds_userid_usersid;
	}
	
	public String getComeFrom() {
		return comeFrom;
	}
	public void setComeFrom(String comeFrom) {
		this.comeFrom = comeFrom;
	}
	public String getImage() {
		return image;
	}
	public void setImage(String image) {
		this.image = image;
	}
	
}
