/*
 * Listens to a text field on CountryBindMessageCodeActivity and, on every change, sets
 * passwordFilled when the text is exactly six characters long, then refreshes the next button.
 */
package com.welmenix.bocop.container.remote.activity;

import com.dratania.ofa.ui.BaseTextWatcher;

class MessageCodeWatcher extends BaseTextWatcher {
    final CountryBindMessageCodeActivity activity;

    MessageCodeWatcher(CountryBindMessageCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        this.activity.passwordFilled = (s.length() == 6);
        this.activity.updateNextButton();
    }
}
