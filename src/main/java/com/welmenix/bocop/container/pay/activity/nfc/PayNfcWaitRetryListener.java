/*
 * Confirm-dialog button listener for PayNfcWaitActivity; a click starts the payment chain by
 * querying the default card.
 */
package com.welmenix.bocop.container.pay.activity.nfc;

import android.content.DialogInterface;

class PayNfcWaitRetryListener implements DialogInterface.OnClickListener {
    final PayNfcWaitActivity activity;

    PayNfcWaitRetryListener(PayNfcWaitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.queryDefaultCard();
    }
}
