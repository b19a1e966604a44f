/*
 * Keeps the receipt screen in step with the amount field. The finish button is enabled whenever
 * the field holds text, and after each non-empty change both fields are passed to the presenter,
 * which is then asked to recalculate.
 */
package com.welmenix.bocop.container.pay.mvp.view.splitbill;

import android.text.Editable;

import com.dratania.ofa.ui.BaseTextWatcher;

class MoneyTextWatcher extends BaseTextWatcher {
    final PayAaReceiptFragment fragment;

    MoneyTextWatcher(PayAaReceiptFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        fragment.finishButton.setEnabled(s.length() > 0);
    }

    @Override
    public void afterTextChanged(Editable s) {

        if (s.length() == 0) {
            // An emptied field resets the displayed amount to "0.00" and does not call the
            // presenter.
            fragment.moneyLabel.setText("0.00");
        } else if (!(s.toString() == null || "".equals(s.toString().trim()))) {

            // Both fields are re-read, so the presenter sees the current count together with the
            // new amount before calculating.
            fragment.presenter.setJoinNum(fragment.numInput.getText().toString());
            fragment.presenter.setTotalAmount(fragment.moneyInput.getText().toString());

            if (fragment.moneyInput.getText().toString().endsWith(".")) {
                fragment.moneyInput.getText().toString().replace(".", "");
            }
            fragment.presenter.calculateAmount();
        }
    }
}
