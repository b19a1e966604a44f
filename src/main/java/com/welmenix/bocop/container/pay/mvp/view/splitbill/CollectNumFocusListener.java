/*
 * When the people-count field gains focus, shows the receipt fragment's clear-count button and
 * hides its clear-amount button. Losing focus leaves both buttons as they are.
 */
package com.welmenix.bocop.container.pay.mvp.view.splitbill;

import android.view.View;

class CollectNumFocusListener implements View.OnFocusChangeListener {
    final PayAaReceiptFragment fragment;

    CollectNumFocusListener(PayAaReceiptFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            fragment.numButton.setVisibility(View.VISIBLE);
            fragment.moneyButton.setVisibility(View.GONE);
        }

    }
}
