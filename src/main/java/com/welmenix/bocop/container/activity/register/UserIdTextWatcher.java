package com.welmenix.bocop.container.activity.register;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * 用户名输入：有内容时显示清除按钮，并重新判断下一步按钮是否可用
 */
class UserIdTextWatcher implements TextWatcher {
	final RegisterActivity activity;

	UserIdTextWatcher(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		activity.ivClearUserId.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
		activity.checkRegisterBtnEnable(s.toString(), activity.etPassword.getText().toString(),
				activity.etPasswordConfirm.getText().toString(), activity.isAcceptProtocol);
	}
}
