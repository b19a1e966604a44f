/*
 * Enables the transfer confirm button while the amount field holds at least one character and
 * disables it when the field is empty; the content itself is not checked.
 */
package com.welmenix.bocop.container.wallet.activity;

import com.dratania.ofa.ui.BaseTextWatcher;

class TransferAmountTextWatcher extends BaseTextWatcher {
    final WalletTransferActivity activity;

    TransferAmountTextWatcher(WalletTransferActivity walletTransferActivity) {
        this.activity = walletTransferActivity;
    }
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.confirmButton.setEnabled(s.length() > 0);
    }
}
