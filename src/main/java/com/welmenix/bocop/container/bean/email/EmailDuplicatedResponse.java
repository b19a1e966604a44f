package com.welmenix.bocop.container.bean.email;

/**
 * <p>
 * Title: 邮箱重名校验
 * </p>
 * <p>
 * Description: 邮箱重名校验response
 * </p>
 */
public class EmailDuplicatedResponse {
	/**
	 * Result of the duplicate-email check; all four fields are strings that stay null until set,
	 * including errormsg.
	 */
	private String userid;// 用户id
	private String usersid;// 用户代码
	private String regtime;// 时间
	private String errormsg;// 错误信息提示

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
	 * @return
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
	 * @return
	 */
	public String getUsersid() {
		return usersid;
	}

	/**
	 * 设置时间
	 * 
	 * @param regtime
	 */
	public void setRegtime(String regtime) {
		this.regtime = regtime;
	}

	/**
	 * 获取时间
	 * 
	 * @return
	 */
	public String getRegtime() {
		return regtime;
	}

	/**
	 * 获取错误信息提示
	 * 
	 * @return
	 */
	public String getErrormsg() {
		return errormsg;
	}

	/**
	 * 设置错误信息提示
	 * 
	 * @param errormsg
	 */
	public void setErrormsg(String errormsg) {
		this.errormsg = errormsg;
	}
}
