/*
 * Keeps the popup's clear button visible only while the search text is non-empty, and caps the
 * text at 18 characters.
 */
package com.welmenix.bocop.container.loc.view;

import android.text.Editable;
import android.view.View;

import com.dratania.ofa.ui.BaseTextWatcher;

class SearchTextWatcher extends BaseTextWatcher {

    final LocationFilterPopup popup;

    SearchTextWatcher(LocationFilterPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() > 0) {
            popup.clearButton.setVisibility(View.VISIBLE);
        } else {
            popup.clearButton.setVisibility(View.INVISIBLE);
        }
    }

	@Override
	public void afterTextChanged(Editable s) {
		if(s.length() > 18){
			// Removes the character at index 18. The edit re-enters this method, so a paste that
			// brings the length to 20 is trimmed twice, down to 18.
			s.delete(18, 19);
		}
	}
}
