/*
 * Handles the keyboard's Done (6) and Next (5) actions for AutoCheckCashEdit. It hides the soft
 * keyboard and clears focus, which triggers the amount formatting. It then forwards the event to
 * the caller's listener.
 */
package com.welmenix.bocop.base.view.editText;

import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

class EditorActionDelegate implements TextView.OnEditorActionListener {
	final AutoCheckCashEdit owner;

	EditorActionDelegate(AutoCheckCashEdit owner) {
		this.owner = owner;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if ((actionId == 6) || (actionId == 5)) {
			InputMethodManager imm = (InputMethodManager) this.owner.getContext().getSystemService(
					"input_method");

			if (imm.isActive()) {
				imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
			}

			this.owner.clearFocus();
		}

		if (this.owner.editorActionListener != null) {
			this.owner.editorActionListener.onEditorAction(v, actionId, event);
		}

		// Returning false lets default editor handling continue. The caller's listener result is
		// ignored.
		return false;
	}
}
