/*
 * Click listener that closes PayNfcNotSupportActivity by calling finish, so any tap on its view
 * leaves that screen.
 */
package com.welmenix.bocop.container.pay.activity.nfc;

import android.view.View;

class PayNfcNotSupportFinishListener implements View.OnClickListener {
    final PayNfcNotSupportActivity activity;

    PayNfcNotSupportFinishListener(PayNfcNotSupportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
