/*
 * Sets activity.sendingCode to true exactly when the verification code field holds 6 characters (5
 * or 7 give false), then calls updateSendButton.
 */
package com.welmenix.bocop.container.more.activity;

import com.dratania.ofa.ui.BaseTextWatcher;

/**
 * 邮箱地址修改
 */
class VerifyCodeWatcher extends BaseTextWatcher{
	
	final MoreChangeEmailActivity activity;
	
	VerifyCodeWatcher(MoreChangeEmailActivity activity){
		
		this.activity  = activity;
		
	}
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
		activity.sendingCode = s.length() == 6;
		activity.updateSendButton();
		
	}
	
}
