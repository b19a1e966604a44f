package com.welmenix.bocop.container.activity.register;

import android.view.View;

/**
 * 完成：取随机数加密 ATM 密码后提交注册
 */
class FinishClickListener implements View.OnClickListener {
	final RegisterATMActivity activity;

	FinishClickListener(RegisterATMActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.vertifyPassword();
	}
}
