/*
 * Recomputes the ID information screen's confirm state after each edit to a watched field; the
 * edited text itself is not used.
 */
package com.welmenix.bocop.container.remote.activity;

import android.text.Editable;

import com.dratania.ofa.ui.BaseTextWatcher;

class IdInfoTextWatcher extends BaseTextWatcher{
	final CountryIdInformationActivity activity;
	IdInfoTextWatcher(CountryIdInformationActivity activity){
		super();
		this.activity=activity;
	}
	public void afterTextChanged(Editable s) {
		activity.updateConfirmState();
	}

}
