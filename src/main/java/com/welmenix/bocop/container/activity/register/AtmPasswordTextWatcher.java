package com.welmenix.bocop.container.activity.register;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * ATM 密码输入：有内容时完成按钮可用
 */
class AtmPasswordTextWatcher implements TextWatcher {
	final RegisterATMActivity activity;

	AtmPasswordTextWatcher(RegisterATMActivity activity) {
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
		activity.btnFinish.setEnabled(s.length() > 0);
	}
}
