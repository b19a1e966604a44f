package com.welmenix.bocop.container.activity.register;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * 卡号输入：有内容时显示清除按钮
 */
class CardNoTextWatcher implements TextWatcher {
	final RegisterBindCardActivity activity;

	CardNoTextWatcher(RegisterBindCardActivity activity) {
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
		activity.ivClearCardNo.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
	}
}
