/*
 * Shows the clear icon beside the bank mobile field only while the watched text is non-empty, and
 * hides it with GONE so it takes no layout space.
 */
package com.welmenix.bocop.container.wallet.activity;

import android.view.View;

import com.dratania.ofa.ui.BaseTextWatcher;

class BindCardHintWatcher extends BaseTextWatcher {
    BindCardHintWatcher(WalletAccountBindCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.clearBankMobileIcon.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
    }

    final WalletAccountBindCardActivity activity;
}
