/*
 * Puts a received SMS code into the activity's code field when run, reaching the activity through
 * its InputTextListener.
 */
package com.welmenix.bocop.container.pay.activity.qrcode;

class SetTextRunnable implements Runnable {

    final InputTextListener listener;
    final String text;

    SetTextRunnable(InputTextListener listener, String text) {
        this.listener = listener;
        this.text = text;
    }

    @Override
    public void run() {
        listener.activity.msgCodeEdit.setText(text);
    }

}
