/*
 * Toggles the clear icon of the bind-card activity's ATM password field as the text changes: the
 * icon shows while the field holds any character and hides again once it is empty.
 */
package com.welmenix.bocop.container.wallet.activity;

import android.view.View;

import com.dratania.ofa.ui.BaseTextWatcher;

/*package*/ class AccountBindCardTextWatcher extends BaseTextWatcher{
	
	final WalletAccountBindCardActivity activity;
	
	AccountBindCardTextWatcher(WalletAccountBindCardActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		int num = s.length();
		if (num > 0) {
			// 有输入时显示清除图标
			activity.clearAtmPwdIcon.setVisibility(View.VISIBLE);
		} else if (num == 0) {
			// 无输入时隐藏清除图标
			activity.clearAtmPwdIcon.setVisibility(View.GONE);
		}
	}
}
