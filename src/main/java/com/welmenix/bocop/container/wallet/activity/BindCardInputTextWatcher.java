/*
 * Shows the activity's clearUserNameIcon while the watched field holds any text, and hides it with
 * GONE as soon as the field becomes empty.
 */
package com.welmenix.bocop.container.wallet.activity;

import android.view.View;

import com.dratania.ofa.ui.BaseTextWatcher;

class BindCardInputTextWatcher extends BaseTextWatcher {
    final WalletAccountBindCardActivity activity;

    BindCardInputTextWatcher(WalletAccountBindCardActivity walletAccountBindCardActivity) {
        this.activity = walletAccountBindCardActivity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.clearUserNameIcon.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
