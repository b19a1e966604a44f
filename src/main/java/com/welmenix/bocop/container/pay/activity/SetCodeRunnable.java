/*
 * Writes an SMS code picked up by SmsCodeAutoFillListener into the code field; it is posted to the
 * activity's handler, so the view is changed on that handler's thread.
 */
package com.welmenix.bocop.container.pay.activity;

class SetCodeRunnable implements Runnable {
    final SmsCodeAutoFillListener listener;
    final String code;

    SetCodeRunnable(SmsCodeAutoFillListener listener, String code) {
        this.listener = listener;
        this.code = code;
    }

    @Override
    public void run() {
        listener.activity.cardSecurityEdit.setText(code);
    }
}
