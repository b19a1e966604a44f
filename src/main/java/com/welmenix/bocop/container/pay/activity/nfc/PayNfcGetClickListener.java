/*
 * Click listener that sends any tap on its view to PayNfcGetActivity.exitPay, whichever view was
 * tapped.
 */
package com.welmenix.bocop.container.pay.activity.nfc;

import android.view.View;

class PayNfcGetClickListener implements View.OnClickListener {
    final PayNfcGetActivity activity;

    PayNfcGetClickListener(PayNfcGetActivity activity) {
        this.activity = activity;
    }

 
    @Override
    public void onClick(View v) {
        activity.exitPay();
    }

}
