/*
 * Fills the payer name line of PayShakePayActivity once the user info request from loadUserInfo
 * succeeds, showing the real name masked by TextHelper.maskName. Errors, failures and the finished
 * signal change nothing, so the line keeps its layout text.
 */
package com.welmenix.bocop.container.pay.activity.shake;

import com.welmenix.bocop.base.bean.user.UserInfoResponse;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.manager.UserInfoManager;
import com.welmenix.bocop.base.widget.TextHelper;

class PayShakeRealNameCallback implements UserInfoManager.UserInfoCallback {
	
	final PayShakePayActivity activity;

	PayShakeRealNameCallback(PayShakePayActivity act) {
		activity = act;
	}

	@Override
	public void onServerError(ResponseError error) {

	}

	@Override
	public void onFailure(String errMsg) {

	}

	@Override
	public void onUserInfoFinished() {

	}

	@Override
	public void onUserInfoLoaded(UserInfoResponse data) {
		String realName = data.getRealName();
		realName = TextHelper.maskName(activity, realName);
		activity.outerIdText.setText(realName);
	}
}
