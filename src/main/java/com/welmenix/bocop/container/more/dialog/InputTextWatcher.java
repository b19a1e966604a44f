/*
 * Toggles the EditDialog clear icon from the input text: afterTextChanged shows it while the text
 * has at least one character and removes it from the layout with GONE when the text is empty; the
 * other two callbacks do nothing.
 */
package com.welmenix.bocop.container.more.dialog;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class InputTextWatcher implements TextWatcher {

	final EditDialog dialog;

	InputTextWatcher(EditDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		if (dialog.editText.getText().toString().length() > 0) {
			dialog.clearIcon.setVisibility(View.VISIBLE);
		} else {
			dialog.clearIcon.setVisibility(View.GONE);
		}
	}
}
