/*
 * Receives SMS codes read by SmsCodeReader. For non-empty codes it posts a SetTextRunnable on the
 * countdown handler, so the field is set on that handler's thread. Null or empty codes are
 * dropped.
 */
package com.welmenix.bocop.container.wave.activity;

import com.welmenix.bocop.base.widget.SmsCodeReader;

class WaveAuthTextListener implements SmsCodeReader.SmsCodeListener {
    final WaveAuthCodeActivity activity;

    WaveAuthTextListener(WaveAuthCodeActivity activity) {
        this.activity = activity;
    }

    public void onCodeReceived(String messageCode) {
        if (messageCode != null && !messageCode.isEmpty()) {
            this.activity.countdownHandler.post(new SetTextRunnable(this, messageCode));
        }
    }
}
