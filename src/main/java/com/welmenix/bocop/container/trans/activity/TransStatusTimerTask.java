/*
 * Timer task that asks the status activity to query the transfer result again.
 */
package com.welmenix.bocop.container.trans.activity;

import android.os.Looper;

import java.util.TimerTask;

class TransStatusTimerTask extends TimerTask {
    private final TransStatusActivity activity;

    TransStatusTimerTask(TransStatusActivity activity) {
        this.activity = activity;
    }

    public void run() {
        // Prepares a Looper on the timer thread first, because queryResult runs here rather than
        // on the main thread.
        Looper.prepare();
        activity.queryResult();
    }
}
