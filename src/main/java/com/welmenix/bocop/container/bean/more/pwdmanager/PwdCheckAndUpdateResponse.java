/*
 * Groups three separate sub-results into one response: a CheckVrcode, a ResultOnlyResponse and a
 * PwdUpdateResponse. Each is stored by reference and left null until its setter is called, so a
 * reader must check each one for null when only some steps were filled in.
 */
package com.welmenix.bocop.container.bean.more.pwdmanager;

import com.welmenix.bocop.container.bean.ResultOnlyResponse;

public class PwdCheckAndUpdateResponse {

	private CheckVrcode checkVrcode;
	//两次密码一致检查
	private ResultOnlyResponse checktwopassword;
	//密码修改检查
	private PwdUpdateResponse updateuserpwd;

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
