/*
 * Listens to a text field on CountryBindMessageCodeActivity and, on every change, sets codeFilled
 * when the text is exactly six characters long, then asks the activity to refresh its next button.
 */
package com.welmenix.bocop.container.remote.activity;

import com.dratania.ofa.ui.BaseTextWatcher;

class CardCodeWatcher extends BaseTextWatcher {
    final CountryBindMessageCodeActivity activity;

    CardCodeWatcher(CountryBindMessageCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only the length is checked, so any six characters count as filled.
        this.activity.codeFilled = (s.length() == 6);
        this.activity.updateNextButton();
    }
}
