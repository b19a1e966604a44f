/*
 * On a click, stores the trimmed text of the activity's input field in recipientName and passes
 * that same string to presenter.onAmountChanged.
 */
package com.welmenix.bocop.container.pay.mvp.view.nfc;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
    final PayNfcWaitActivity activity;

    ConfirmClickListener(PayNfcWaitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.recipientName = activity.inputField.getText().toString().trim();
        activity.presenter.onAmountChanged(activity.recipientName);
    }
}
