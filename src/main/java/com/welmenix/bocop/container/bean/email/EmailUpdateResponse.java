package com.welmenix.bocop.container.bean.email;

/**
 * <p>
 * Title: 邮箱更新
 * </p>
 * <p>
 * Description: 邮箱更新response
 * </p>
 */
public class EmailUpdateResponse {
	/**
	 * Holds only the two user identifiers; both are strings and stay null until the setters are
	 * called.
	 */
	private String userid;// 用户id
	private String usersid;// 用户代码

	/**
	 * 设置用户id
	 * 
	 * @param userid
	 */
	public void setUserid(String userid) {
		this.userid = userid;
	}

	/**
	 * 获取用户id
	 * 
	 * @return userid
	 */
	public String getUserid() {
		return userid;
	}

	/**
	 * 设置用户代码
	 * 
	 * @param usersid
	 */
	public void setUsersid(String usersid) {
		this.usersid = usersid;
	}

	/**
	 * 获取用户代码
	 * 
	 * @return usersid
	 */
	public String getUsersid() {
		return usersid;
	}

}
