package com.welmenix.bocop.container.activity.ebank;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 用户名框只收 username_filter 里的字符，总长不过 maxLenght
 */
class NameInputFilter implements InputFilter {
	final ConflictEasyPayLoginActivity activity;

	NameInputFilter(ConflictEasyPayLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
		CharSequence typed = source.subSequence(start, end);
		if (typed.length() == 0) {
			return null;
		}
		if (!typed.toString().matches(activity.username_filter)
				|| dest.length() - (dend - dstart) + typed.length() > activity.maxLenght) {
			return "";
		}
		return null;
	}
}
