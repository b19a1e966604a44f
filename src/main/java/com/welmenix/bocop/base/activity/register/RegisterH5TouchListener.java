/*
 * Consumes every WebView touch while the progress bar is visible, so the page ignores input until
 * loading finishes.
 */
package com.welmenix.bocop.base.activity.register;

import android.view.MotionEvent;
import android.view.View;

class RegisterH5TouchListener implements View.OnTouchListener {
	final RegisterH5Activity activity;

	RegisterH5TouchListener(RegisterH5Activity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return activity.progressBar.getVisibility() == View.VISIBLE;
	}
}
