/*
 * Handles a dialog button by asking the presenter of the held PayNfcWaitActivity to query the
 * default card, whichever button was pressed.
 */
package com.welmenix.bocop.container.pay.mvp.view.nfc;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    final PayNfcWaitActivity activity;

    CancelClickListener(PayNfcWaitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.presenter.queryDefaultCard();
    }
}
