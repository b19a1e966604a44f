/*
 * Click listener that passes any tap on its view to PayNfcActivity by calling exitPay, and does
 * nothing else.
 */
package com.welmenix.bocop.container.pay.activity.nfc;

import android.view.View;

class PayNfcActivityClickListener implements View.OnClickListener {
    final PayNfcActivity activity;

    PayNfcActivityClickListener(PayNfcActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.exitPay();
    }
}
