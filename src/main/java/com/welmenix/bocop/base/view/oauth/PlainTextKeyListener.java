package com.welmenix.bocop.base.view.oauth;

import android.text.InputType;
import android.text.method.NumberKeyListener;

/**
 * 用户名输入：字母、数字以及邮箱地址用到的 @ . _ -
 */
class PlainTextKeyListener extends NumberKeyListener {
	final EditRowView owner;

	PlainTextKeyListener(EditRowView self) {
		this.owner = self;
	}

	@Override
	protected char[] getAcceptedChars() {
		return "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789@._-".toCharArray();
	}

	@Override
	public int getInputType() {
		return InputType.TYPE_CLASS_TEXT;
	}
}
