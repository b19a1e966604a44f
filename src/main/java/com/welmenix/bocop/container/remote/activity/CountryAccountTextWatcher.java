package com.welmenix.bocop.container.remote.activity;

import com.dratania.ofa.ui.BaseTextWatcher;

/**
 * Marks the input complete when it has six characters and refreshes the submit button.
 */
class CountryAccountTextWatcher extends BaseTextWatcher {
    final CountryAccountInformationActivity activity;

    CountryAccountTextWatcher(CountryAccountInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence input, int start, int before, int count) {
        super.onTextChanged(input, start, before, count);
        // True only for exactly six characters; any other length, longer ones included, clears it.
        activity.isDepartmentChosen = input.length() == 6;
        activity.updateSubmitButton();
    }
}
