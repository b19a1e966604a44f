/*
 * On each change, checks whether the password box holds 8 to 15 characters, stores the result in
 * activity.emailValid and calls updateSendButton.
 */
package com.welmenix.bocop.container.more.activity;

import com.dratania.ofa.ui.BaseTextWatcher;
import com.dratania.ofa.utils.StringUtils;

/**
 * 邮箱地址修改
 */
class PasswordLengthWatcher extends BaseTextWatcher{
	
	final MoreChangeEmailActivity activity;
	
	PasswordLengthWatcher(MoreChangeEmailActivity activity){
		
		this.activity  = activity;
		
	}
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		String passwordStr = activity.passwordBox.getText().toString();
		
		if (!StringUtils.isEmpty(passwordStr)) {
			int length = passwordStr.length();
			// The bounds are inclusive: 7 characters gives false, 8 and 15 give true, and 16 gives
			// false.
			if (length >= 8 && length <= 15) {
				activity.emailValid = true;
			} else {
				activity.emailValid = false;
			}
		} else {
			activity.emailValid = false;
		}
		activity.updateSendButton();
	}
	
}
