/*
 * Forwards every text edit to the owning WaveAuthCodeActivity by calling its updateSubmitEnabled
 * once each change has been applied.
 */
package com.welmenix.bocop.container.wave.activity;

import android.text.Editable;

import com.dratania.ofa.ui.BaseTextWatcher;

/**
 * 密码文本观察者
 */
class AuthCodeTextWatcher extends BaseTextWatcher {
	final WaveAuthCodeActivity activity;

	AuthCodeTextWatcher(WaveAuthCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {
		activity.updateSubmitEnabled();
	}

}
