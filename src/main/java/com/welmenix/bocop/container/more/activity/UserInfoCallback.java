/*
 * Fills MoreSelfMessageActivity's name views from the loaded user info, using the real name as the
 * nickname, then calls checkAccountState. The finished, server-error and failure callbacks do
 * nothing.
 */
package com.welmenix.bocop.container.more.activity;

import com.welmenix.bocop.base.bean.user.UserInfoResponse;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.manager.UserInfoManager;

/**
 * 个人基本信息
 */
class UserInfoCallback implements UserInfoManager.UserInfoCallback {
	final MoreSelfMessageActivity activity;

	UserInfoCallback(MoreSelfMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onUserInfoLoaded(UserInfoResponse userInfo) {
		// nickname is kept on the activity because DefaultCardQrCallback reads it when building
		// the QR payload.
		activity.nickname = userInfo.getRealName();

		activity.usernameView.setText(activity.userId);
		activity.nameView.setText(activity.nickname);
		activity.checkAccountState();
	}

	@Override
	public void onUserInfoFinished() {

	}

	@Override
	public void onServerError(ResponseError error) {

	}

	@Override
	public void onFailure(String reason) {

	}
}
