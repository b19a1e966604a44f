package com.welmenix.bocop.container.activity.register;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * 登录密码输入：有内容时显示清除按钮（收起强度图标），并重新判断下一步按钮是否可用
 */
class PasswordTextWatcher implements TextWatcher {
	final RegisterActivity activity;

	PasswordTextWatcher(RegisterActivity activity) {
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
		activity.ivClearPassword.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
		activity.ivPasswordRule.setVisibility(View.GONE);
		activity.checkRegisterBtnEnable(activity.etUserId.getText().toString(), s.toString(),
				activity.etPasswordConfirm.getText().toString(), activity.isAcceptProtocol);
	}
}
