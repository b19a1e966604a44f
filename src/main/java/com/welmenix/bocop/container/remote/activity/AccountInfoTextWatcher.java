/*
 * Keeps the account-info screen's submit button in step with the typed text: after each change the
 * city counts as chosen only when the field holds exactly six characters.
 */
package com.welmenix.bocop.container.remote.activity;

import com.dratania.ofa.ui.BaseTextWatcher;

class AccountInfoTextWatcher extends BaseTextWatcher{
	final CountryAccountInformationActivity activity;
	AccountInfoTextWatcher(CountryAccountInformationActivity activity){
		super();
		this.activity=activity;
	}
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		super.onTextChanged(s, start, before, count);
		// Five or seven characters clear the flag again, so the flag is recomputed on every edit.
		activity.isCityChosen = s.length() == 6;
		activity.updateSubmitButton();
	}

}
