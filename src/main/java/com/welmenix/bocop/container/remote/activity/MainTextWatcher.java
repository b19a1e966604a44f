/*
 * Refreshes the main screen's confirm button after every text edit in a field this watcher is
 * attached to.
 */
package com.welmenix.bocop.container.remote.activity;

import android.text.Editable;

import com.dratania.ofa.ui.BaseTextWatcher;

class MainTextWatcher extends BaseTextWatcher{
	final CountryMainActivity activity;
	MainTextWatcher(CountryMainActivity activity){
		super();
		this.activity=activity;
	}
	public void afterTextChanged(Editable s) {
		activity.updateConfirmButton();
	}

}
