/*
 * Enables the set-nickname button after each edit only while the nickname field holds text, so the
 * button is disabled whenever the field is emptied.
 */
package com.welmenix.bocop.container.wallet.activity;

import android.text.Editable;

import com.dratania.ofa.ui.BaseTextWatcher;

class CardNicknameWatcher extends BaseTextWatcher {
    CardNicknameWatcher(WalletCardNicknameSetActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.setNicknameButton.setEnabled(s.length() > 0);
    }

    final WalletCardNicknameSetActivity activity;
}
