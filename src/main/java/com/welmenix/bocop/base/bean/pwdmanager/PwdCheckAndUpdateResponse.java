/*
 * Groups three sub-results of a password check-and-change call in one response: a
 * ResultOnlyResponse under checktwopassword, a PwdUpdateResponse under updateuserpwd and a
 * CheckVrcode. Each part is null until its setter runs, so callers need a null check before
 * reading any part that was not filled in.
 */
package com.welmenix.bocop.base.bean.pwdmanager;

import com.welmenix.bocop.base.bean.ResultOnlyResponse;
import com.welmenix.bocop.base.bean.BaseBean;

/**
 * 密码安全检测和更改接口响应实体
 */
public class PwdCheckAndUpdateResponse extends BaseBean{

	/**
	 * Each part is a separate object, so setting one never touches the other two.
	 */
	private ResultOnlyResponse checktwopassword;
	private PwdUpdateResponse updateuserpwd;
	private CheckVrcode checkVrcode;

	public ResultOnlyResponse getChecktwopassword() {
		return checktwopassword;
	}

	public void setChecktwopassword(ResultOnlyResponse checktwopassword) {
		this.checktwopassword = checktwopassword;
	}

	public PwdUpdateResponse getUpdateuserpwd() {
		return updateuserpwd;
	}

	public void setUpdateuserpwd(PwdUpdateResponse updateuserpwd) {
		this.updateuserpwd = updateuserpwd;
	}

	public CheckVrcode getCheckVrcode() {
		return checkVrcode;
	}

	public void setCheckVrcode(CheckVrcode checkVrcode) {
		this.checkVrcode = checkVrcode;
	}
}
