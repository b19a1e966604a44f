/*
 * Click listener that calls PayNfcPaySuccessActivity.exitAll on any tap of its view, whichever
 * view was tapped.
 */
package com.welmenix.bocop.container.pay.activity.nfc;

import android.view.View;

class PayNfcPaySuccessClickListener implements View.OnClickListener {
    final PayNfcPaySuccessActivity activity;

    PayNfcPaySuccessClickListener(PayNfcPaySuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.exitAll();
    }

}
