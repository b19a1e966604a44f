package com.welmenix.bocop.base.view.oauth;

import android.text.InputType;
import android.text.method.NumberKeyListener;

/**
 * 密码输入：只接受可见的 ASCII 字符（字母、数字和符号），不接受空格和中文
 */
class PasswordKeyListener extends NumberKeyListener {
	final EditRowView owner;

	PasswordKeyListener(EditRowView self) {
		this.owner = self;
	}

	@Override
	protected char[] getAcceptedChars() {
		char[] chars = new char['~' - '!' + 1];
		for (char c = '!'; c <= '~'; c++) {
			chars[c - '!'] = c;
		}
		return chars;
	}

	@Override
	public int getInputType() {
		return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
	}
}
