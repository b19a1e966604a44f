/*
 * Runnable that writes a received code into the SMS code activity's security input, reaching the
 * activity through the listener that created it.
 */
package com.welmenix.bocop.container.trans.mvp.view;

class TransMsgCodeResultRunnable implements Runnable {
    final TransMsgCodeResultListener listener;
    final String text;

    TransMsgCodeResultRunnable(TransMsgCodeResultListener listener, String text) {
        this.listener = listener;
        this.text = text;
    }

    @Override
    public void run() {
        listener.activity.cardSecurityEdit.setText(text);
    }
}
