/*
 * Sets up MoreChangeEmailActivity from the loaded user info. An empty email switches the title and
 * input hint to the set-email texts. Otherwise the title reads change-email and the current
 * address is shown masked through maskEmail. The failure, finished and server-error callbacks do
 * nothing.
 */
package com.welmenix.bocop.container.more.activity;

import com.welmenix.bocop.base.bean.user.UserInfoResponse;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.manager.UserInfoManager;
import com.welmenix.bocop.container.more.R;

/**
 * 邮箱地址修改
 */
class EmailInfoCallback implements UserInfoManager.UserInfoCallback{
	
	final MoreChangeEmailActivity activity;
	
	EmailInfoCallback(MoreChangeEmailActivity activity){
		
		this.activity  = activity;
		
	}
	
	@Override
	public void onFailure(String reason) {
		
	}
	
	@Override
	public void onUserInfoFinished() {
		
	}
	
	@Override
	public void onUserInfoLoaded(UserInfoResponse userInfo) {
		
		// Only the exact empty string counts as no email; null takes the else branch.
		if ("".equals(userInfo.getEmail())) {
			activity.getTitlebarView().setTitle(R.string.more_set_email);
			activity.emailEdit.setHint(R.string.more_set_email_input_hint);
		} else {
			activity.getTitlebarView().setTitle(R.string.more_text_change_email);

			String maskedEmail = activity.maskEmail(userInfo.getEmail());
			activity.currentEmailText.setText(String.format(activity.getString(R.string.more_current_email), maskedEmail));
		}
		
	}
	
	@Override
	public void onServerError(ResponseError errorResult) {

	}
	
}
