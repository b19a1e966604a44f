package com.welmenix.bocop.container.activity.register;

import android.view.View;

/**
 * 用户名框：有焦点且有内容时显示清除按钮，失去焦点时隐藏
 */
class UserIdFocusListener implements View.OnFocusChangeListener {
	final RegisterActivity activity;

	UserIdFocusListener(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		boolean show = hasFocus && activity.etUserId.getText().length() > 0;
		activity.ivClearUserId.setVisibility(show ? View.VISIBLE : View.GONE);
	}
}
