package com.welmenix.bocop.container.activity.register;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 短信验证码输入：有内容时提交按钮可用
 */
class CheckCodeTextWatcher implements TextWatcher {
	final RegisterSMSActivity activity;

	CheckCodeTextWatcher(RegisterSMSActivity activity) {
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
		activity.btnSubmit.setEnabled(s.toString().trim().length() > 0);
	}
}
