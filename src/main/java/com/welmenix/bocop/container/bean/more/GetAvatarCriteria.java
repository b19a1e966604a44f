/*
 * Request object for an image lookup whose only input is the string pds_userid_usersid, which is
 * stored and returned unchanged.
 */
package com.welmenix.bocop.container.bean.more;

/**
 * @Title: GetAvatarCriteria.java
 * @Package com.welmenix.bocop.container.bean.more
 * @Description: 获取图片信息接口请求实体类
 */
 

public class GetAvatarCriteria  {
	private String pds_userid_usersid;
	
	public String getPds_userid_usersid() {
		return pds_userid_usersid;
	}
	public void setPds_userid_usersid(String pds_userid_usersid) {
		this.pds_userid_usersid = pds_userid_usersid;
	}
}
