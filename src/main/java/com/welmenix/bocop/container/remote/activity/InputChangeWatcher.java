/*
 * Text watcher that asks CountryBaseInformationActivity to refresh its confirm state after each
 * edit of a field it is attached to.
 */
package com.welmenix.bocop.container.remote.activity;

import android.text.Editable;

import com.dratania.ofa.ui.BaseTextWatcher;

class InputChangeWatcher extends BaseTextWatcher {
    final CountryBaseInformationActivity activity;

    InputChangeWatcher(CountryBaseInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        this.activity.refreshConfirmState();
    }
}
