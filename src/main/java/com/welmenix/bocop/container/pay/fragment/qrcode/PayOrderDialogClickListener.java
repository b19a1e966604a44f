/*
 * Sends the order request through requestOrderToPad whichever dialog button was pressed, because
 * which is never checked.
 */
package com.welmenix.bocop.container.pay.fragment.qrcode;

import android.content.DialogInterface;

class PayOrderDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * PayOrderFragment.this
     */
    final PayOrderFragment fragment;

    PayOrderDialogClickListener(PayOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.requestOrderToPad();
    }
}
