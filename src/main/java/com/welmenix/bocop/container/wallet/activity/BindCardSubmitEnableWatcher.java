/*
 * Keeps the binding confirm button enabled only while the watched field is non-empty, so clearing
 * it to zero characters disables the button again.
 */
package com.welmenix.bocop.container.wallet.activity;

import com.dratania.ofa.ui.BaseTextWatcher;

class BindCardSubmitEnableWatcher extends BaseTextWatcher {
    BindCardSubmitEnableWatcher(WalletAccountBindCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.confirmButton.setEnabled(s.length() > 0);
    }

    final WalletAccountBindCardActivity activity;
}
