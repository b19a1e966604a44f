/*
 * Polls the receive screen through onPullEvent every 10000 ms while a flow id is set.
 */
package com.welmenix.bocop.container.wave.activity;

import com.welmenix.bocop.base.widget.TextHelper;

class PeriodicRefreshRunnable implements Runnable {
    final WaveGetActivity activity;

    PeriodicRefreshRunnable(WaveGetActivity activity) {
        this.activity = activity;
    }

    public void run() {
        // Once flowId is blank the runnable is not reposted, so the polling loop ends by itself.
        if (!TextHelper.isBlank(this.activity.flowId)) {
            this.activity.onPullEvent();
            this.activity.timerHandler.postDelayed(this, 10000);
        }
    }
}
