package com.welmenix.bocop.container.trans.mvp.view;

import android.text.Editable;
import android.text.TextWatcher;

import com.dratania.ofa.utils.StringUtils;

class TransAddContactCardWatcher implements TextWatcher {
    final TransAddContactActivity activity;
    private CharSequence lastText;

    TransAddContactCardWatcher(TransAddContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Do nothing.
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        lastText = s;
    }

    /**
     * Reads the input field, not s. "1234 5678 9012 3456" becomes 16 digits and triggers the
     * lookup. The presenter sees every change, and only 16 to 19 digits trigger the bank query.
     */
    @Override
    public void afterTextChanged(Editable s) {
        // Remove the spaces from the entered card number.
        String number = StringUtils.removeSpace(activity.cardNumberInput.getText().toString());
        // Pass the card number to the presenter.
        activity.presenter.setOrgCode(number);
        // Query only for card numbers of 16 to 19 digits.
        if (number.length() == 17 || number.length() == 16
                || number.length() == 18 || number.length() == 19) {
            // Query the bank.
            activity.presenter.queryIfBind(activity, number);
        }
    }
}
