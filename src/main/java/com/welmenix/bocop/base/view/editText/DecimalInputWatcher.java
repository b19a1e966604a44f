/*
 * Trims each edit in AutoCheckCashEdit to a valid amount. Every branch removes at most one problem
 * and returns. Changing the Editable re-runs this watcher, so the next problem is handled on the
 * next pass.
 */
package com.welmenix.bocop.base.view.editText;

import android.text.Editable;

import com.dratania.ofa.ui.BaseTextWatcher;

class DecimalInputWatcher extends BaseTextWatcher {

	final AutoCheckCashEdit owner;

	DecimalInputWatcher(AutoCheckCashEdit owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (s.length() == 0) {
			return;
		}

		String str = s.toString();
		if (str.startsWith(".")) {
			// A leading "." is removed, e.g. ".5" becomes "5".
			s.delete(0, 1);
			return;
		}

		if ((str.startsWith("0.00")) && (s.length() == 4)) {
			// Example: "0.00" is cut back to "0.0".
			s.delete(3, 4);
			return;
		}
		// A leading zero before a digit is dropped, e.g. "05" becomes "5", while "0.5" is kept.
		if ((s.length() >= 2) && (str.startsWith("0")) && (!str.substring(1, 2).equals("."))) {
			s.delete(0, 1);
			return;
		}

		int index = str.indexOf(".");
		if (index > 0) {
			// Example: in "1.234" the dot is at 1, leaving three decimals, so the character at 4
			// is deleted and the text becomes "1.23".
			if (str.length() - index - 1 > 2) {
				s.delete(index + 3, index + 4);
				return;
			}
		}
		int dot = str.indexOf(".");
		this.owner.selectionStart = this.owner.getSelectionStart();
		this.owner.selectionEnd = this.owner.getSelectionEnd();
		// A dot at 0 cannot reach here because of the earlier check, so this branch means there is
		// no dot. Extra integer digits past maxIntegerLength are cut from the end.
		if (dot <= 0) {
			if (str.length() > this.owner.maxIntegerLength) {
				s.delete(this.owner.maxIntegerLength, s.length());
				return;
			}
		} else {
			if (dot > this.owner.maxIntegerLength) {
				// Too many integer digits before a dot means the just-typed character, the one
				// before the cursor, is removed.
				s.delete(this.owner.selectionStart - 1, this.owner.selectionEnd);
				return;
			}
		}
		// A maxValue of -1 turns the upper limit off. Otherwise a keystroke that pushes the value
		// over the limit is undone by deleting the character before the cursor.
		if (this.owner.maxValue != -1.0D) {
			if (Double.parseDouble(str) > this.owner.maxValue) {
				s.delete(this.owner.selectionStart - 1, this.owner.selectionEnd);
			}
		}
	}
}
