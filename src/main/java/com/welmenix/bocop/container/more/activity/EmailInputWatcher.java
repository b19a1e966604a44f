/*
 * On each change, re-checks the trimmed email text and stores the non-blank, valid-format result
 * in activity.passwordValid. It then lets updateSendButton recompute the button.
 */
package com.welmenix.bocop.container.more.activity;

import com.welmenix.bocop.base.widget.EmailValidator;
import com.welmenix.bocop.base.widget.TextHelper;
import com.dratania.ofa.ui.BaseTextWatcher;

/**
 * 邮箱地址修改
 */
class EmailInputWatcher extends BaseTextWatcher{
	
	final MoreChangeEmailActivity activity;
	
	EmailInputWatcher(MoreChangeEmailActivity activity){
		
		this.activity  = activity;
		
	}
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
		// The trimmed text is also kept in activity.email.
		activity.email = activity.emailEdit.getText().toString().trim();
		
		if (!TextHelper.isBlank(activity.email)
				&& EmailValidator.isValidEmail(activity.email)) {
			activity.passwordValid = true;
		} else {
			activity.passwordValid = false;
		}
		activity.updateSendButton();
		
	}
	
}
