package com.welmenix.bocop.container.activity.transfer;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 搜索框内容变化时按输入过滤银行列表
 */
class FilterTextWatcher implements TextWatcher {
	final TransferBanksActivity activity;

	FilterTextWatcher(TransferBanksActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		activity.filterData(s.toString());
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
