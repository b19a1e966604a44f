/*
 * Identifies the wallet user in a self-transfer request by pairing the user id value with the name
 * of the parameter it is sent under.
 */
package com.welmenix.bocop.base.bean.selftransfer;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;

public class WalletUserInfo extends BaseBean implements Serializable {

	private static final long serialVersionUID = 7168553715109746543L;

	//钱包用户id
	private String userid_uid;
	
	//钱包用户id参数名称
	private String uid_param = "outCustNo";

	public String getUserid_uid() {
		return userid_uid;
	}

	public void setUserid_uid(String userid_uid) {
		this.userid_uid = userid_uid;
	}

	public String getUid_param() {
		return uid_param;
	}

	public void setUid_param(String uid_param) {
		this.uid_param = uid_param;
	}
}
