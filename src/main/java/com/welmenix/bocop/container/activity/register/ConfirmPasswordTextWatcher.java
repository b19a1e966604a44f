package com.welmenix.bocop.container.activity.register;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * 确认密码输入：有内容时显示清除按钮，并重新判断下一步按钮是否可用
 */
class ConfirmPasswordTextWatcher implements TextWatcher {
	final RegisterActivity activity;

	ConfirmPasswordTextWatcher(RegisterActivity activity) {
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
		activity.ivClearPasswordConfirm.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
		activity.checkRegisterBtnEnable(activity.etUserId.getText().toString(),
				activity.etPassword.getText().toString(), s.toString(), activity.isAcceptProtocol);
	}
}
