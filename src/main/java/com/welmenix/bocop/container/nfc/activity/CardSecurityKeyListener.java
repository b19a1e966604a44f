package com.welmenix.bocop.container.nfc.activity;

import android.text.InputType;
import android.text.method.NumberKeyListener;

/**
 * 短信验证码输入框只收数字
 */
class CardSecurityKeyListener extends NumberKeyListener {

	final NfcMsgCodeActivity activity;

	CardSecurityKeyListener(NfcMsgCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	protected char[] getAcceptedChars() {
		return "0123456789".toCharArray();
	}

	@Override
	public int getInputType() {
		return InputType.TYPE_CLASS_NUMBER;
	}
}
