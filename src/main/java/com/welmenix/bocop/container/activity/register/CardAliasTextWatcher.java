package com.welmenix.bocop.container.activity.register;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * 卡别名输入：有内容时显示清除按钮
 */
class CardAliasTextWatcher implements TextWatcher {
	final RegisterBindCardActivity activity;

	CardAliasTextWatcher(RegisterBindCardActivity activity) {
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
		activity.ivClearCardAlias.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
	}
}
