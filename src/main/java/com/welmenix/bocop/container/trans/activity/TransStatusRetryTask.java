/*
 * Timer task scheduled by TransStatusHandler that opens the success page through the handler's
 * activity.
 */
package com.welmenix.bocop.container.trans.activity;

import android.os.Looper;

import java.util.TimerTask;

class TransStatusRetryTask extends TimerTask {
    private final TransStatusHandler handler;

    TransStatusRetryTask(TransStatusHandler handler) {
        this.handler=handler;
    }

    @Override
    public void run() {
        // Prepares a Looper on the timer thread before calling into the activity; it throws if
        // that thread already has one.
        Looper.prepare();
        handler.activity.openSuccessPage();
    }
}
