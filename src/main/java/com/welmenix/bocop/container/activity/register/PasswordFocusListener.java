package com.welmenix.bocop.container.activity.register;

import android.view.View;

import com.welmenix.bocop.base.BocApiRequests;

/**
 * 登录密码框失去焦点且有内容时，取随机数加密密码后查询密码强度（flag 置 true）
 */
class PasswordFocusListener implements View.OnFocusChangeListener {
	final RegisterActivity activity;

	PasswordFocusListener(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (!hasFocus && activity.etPassword.getText().length() > 0) {
			activity.flag = true;
			BocApiRequests.getRandomResult(activity, activity.mRandomResponseHandler, true);
		}
	}
}
