package com.welmenix.bocop.container.activity.ebank;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * 密码有内容时显示清除按钮
 */
class PasswordTextWatcher implements TextWatcher {
	final ConflictEasyPayLoginActivity activity;

	PasswordTextWatcher(ConflictEasyPayLoginActivity activity) {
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
		activity.mIbClearPassword.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
	}
}
