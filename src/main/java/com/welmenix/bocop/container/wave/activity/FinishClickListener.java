/*
 * Closes the receive screen on click, calling stopGet first so the receive flow ends before finish
 * runs.
 */
package com.welmenix.bocop.container.wave.activity;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final WaveGetActivity activity;

    FinishClickListener(WaveGetActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.stopGet();
        this.activity.finish();
    }
}
