/*
 * Toggles the activity's certificate-number clear icon on each text change: visible while the
 * field holds at least one character, and GONE once it is emptied.
 */
package com.welmenix.bocop.container.wallet.activity;

import android.view.View;

import com.dratania.ofa.ui.BaseTextWatcher;

class BindCardInputClearWatcher extends BaseTextWatcher {
    BindCardInputClearWatcher(WalletAccountBindCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.clearCertificateNoIcon.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
    }

    final WalletAccountBindCardActivity activity;
}
