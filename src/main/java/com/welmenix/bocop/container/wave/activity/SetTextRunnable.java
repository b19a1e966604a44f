/*
 * Puts a received SMS code into the code field of the activity held by the listener. It runs on
 * whichever thread the posting handler uses.
 */
package com.welmenix.bocop.container.wave.activity;

class SetTextRunnable implements Runnable {
    final String messageCode;
    final WaveAuthTextListener listener;

    SetTextRunnable(WaveAuthTextListener listener, String messageCode) {
        this.listener = listener;
        this.messageCode = messageCode;
    }

    public void run() {
        this.listener.activity.msgCodeEdit.setText(this.messageCode);
    }
}
