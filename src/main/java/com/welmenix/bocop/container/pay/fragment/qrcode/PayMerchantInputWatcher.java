/*
 * Enables the fragment's confirm button while the watched text is non-empty and disables it when
 * the text becomes empty.
 */
package com.welmenix.bocop.container.pay.fragment.qrcode;

import com.dratania.ofa.ui.BaseTextWatcher;

class PayMerchantInputWatcher extends BaseTextWatcher {
    /**
     * PayMerchantFragment.this
     */
    final PayMerchantFragment fragment;

    PayMerchantInputWatcher(PayMerchantFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int count, int after) {
        // Any length above zero counts, even text made only of spaces.
        fragment.confirmButton.setEnabled(text.length() > 0);
    }
}
